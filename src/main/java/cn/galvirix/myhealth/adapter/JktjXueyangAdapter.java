/*
 * Shows a list of CommonBean readings, one row per entry with a formatted test time and the value,
 * and opens Item_xys_Info for a tapped row. The owner hands over a list through setData, and
 * getCount, getItem and getItemId read it by position. getView fills recycled rows from the same
 * list. Each tap reads the list again at click time, so a list swapped in later is the one whose
 * entry the detail screen receives.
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
import cn.galvirix.myhealth.activity.Item_xys_Info;
import cn.galvirix.myhealth.entities.CommonBean;
import cn.galvirix.myhealth.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class JktjXueyangAdapter extends BaseAdapter {
	private List<CommonBean> listData = new ArrayList<CommonBean>();
	private Context mContext;

	public JktjXueyangAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Keeps the caller's list itself, not a copy, and does not call notifyDataSetChanged; a null
	 * list makes getCount throw.
	 */
	public void setData(List<CommonBean> list) {
		this.listData = list;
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
		// The bean's B_ID becomes the row id rather than the position.
		return listData.get(position).getB_ID();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing parent with attachToRoot false lets the row take layout params from the list
			// without adding it to the list.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.jktj_xuetang_item, parent, false);
			holder = new ViewHolder();
			
			holder.ll_xt_item = (LinearLayout) convertView.findViewById(R.id.ll_xt_item);
			holder.tvTime = (TextView) convertView.findViewById(R.id.jktj_item_time);
			holder.tvValue = (TextView) convertView.findViewById(R.id.jktj_item_lingchen);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvTime.setText(DateUtil.prase(listData.get(position).getEP_TestTime()));
		holder.tvValue.setText(listData.get(position).getEP_Value()+"");
		// Set on every bind, replacing a recycled row's old listener so the tap follows the
		// current position.
		holder.ll_xt_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,Item_xys_Info.class);
				// Sends the raw test time, not the DateUtil text shown in the row.
				intent.putExtra("time", listData.get(position).getEP_TestTime());
				intent.putExtra("xys", listData.get(position).getEP_Value()+"");
				intent.putExtra("jl", listData.get(position).getEP_PG());
				
				mContext.startActivity(intent);
				
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView tvTime;
		TextView tvValue;
		LinearLayout ll_xt_item;
	}
}
