/*
 * Lists CommonBean measurements as rows of formatted test time and value. On tap, a row opens
 * Item_tz_Info with the extras "time" (raw EP_TestTime), "tz" (EP_Value as text) and "jl" (EP_PG).
 * setData hands over the list and the ListView pulls rows through getView. Each bind replaces the
 * row's click listener, so a recycled row opens the record it now shows, and the listener reads
 * listData at tap time.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.Item_tz_Info;
import cn.galvirix.myhealth.entities.CommonBean;
import cn.galvirix.myhealth.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class JktjTiZhongAdapter extends BaseAdapter {

	private Context mContext;
	private List<CommonBean> listData=new ArrayList<CommonBean>();

	public JktjTiZhongAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * Only the reference changes, so the ListView refreshes after notifyDataSetChanged is called;
	 * null makes getCount throw.
	 */
	public void setData(List<CommonBean> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from each bean's B_ID.
		return listData.get(position).getB_ID();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row reuses the ViewHolder stored in its tag, so lookups happen once for each
		// inflated view.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.jktj_xuetang_item, parent, false);
			holder = new ViewHolder();
			holder.ll_xt_item=(LinearLayout) convertView.findViewById(R.id.ll_xt_item);
			holder.tvTime = (TextView) convertView
					.findViewById(R.id.jktj_item_time);
			holder.tvValue = (TextView) convertView
					.findViewById(R.id.jktj_item_lingchen);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// DateUtil.prase formats the time for display, while the extra below keeps the raw value.
		holder.tvTime.setText(DateUtil.prase(listData.get(position)
				.getEP_TestTime()));
		holder.tvValue.setText(listData.get(position).getEP_Value()+"");
		
		holder.ll_xt_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, Item_tz_Info.class);
				intent.putExtra("time", listData.get(position).getEP_TestTime());
				// Appending "" converts the result of EP_Value to text, which is what the extra
				// carries.
				intent.putExtra("tz", listData.get(position).getEP_Value()+"");
				intent.putExtra("jl", listData.get(position).getEP_PG());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder  {
		LinearLayout ll_xt_item;
		TextView tvValue, tvTime;

	}
}
