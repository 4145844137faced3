/*
 * Lists JKWInfoEntity checkup records and opens HealthHouseInfoActivitys for the tapped record.
 * Each row shows a one-based number, the checkup time and a location name. setMlist supplies the
 * list that getCount, getItem and getView read by position. Each tap rereads the list at that
 * position to pass the time and EVENT_ID.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.HealthHouseInfoActivitys;
import cn.galvirix.myhealth.entities.JKWInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class Jkw_adapter extends BaseAdapter {
	private Context context;
	private List<JKWInfoEntity> mlist = new ArrayList<JKWInfoEntity>();

	public Jkw_adapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the given list itself; a null list makes getCount throw.
	 */
	public void setMlist(List<JKWInfoEntity> mlist) {
		this.mlist = mlist;
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_layout, null);
			mViewHolder = new ViewHolder();
			mViewHolder.ll_jkw_adapter_item = (LinearLayout) convertView
					.findViewById(R.id.ll_jkw_adapter_item);
			mViewHolder.tv_jkw_adapter_number = (TextView) convertView
					.findViewById(R.id.tv_jkw_adapter_number);
			mViewHolder.tv_jkw_adapter_examine_info = (TextView) convertView
					.findViewById(R.id.tv_jkw_adapter_examine_info);
			mViewHolder.tv_jkw_adapter_location_info = (TextView) convertView
					.findViewById(R.id.tv_jkw_adapter_location_info);
			mViewHolder.tv_jkw_adapter_state_info = (TextView) convertView
					.findViewById(R.id.tv_jkw_adapter_state_info);
			convertView.setTag(mViewHolder);

		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// Evaluated left to right, the 1 is added as a number before the empty string turns the
		// sum into text, so a NUMBER of 0 shows "1" and 9 shows "10".
		mViewHolder.tv_jkw_adapter_number.setText(Integer.valueOf(mlist
				.get(position).getNUMBER())
				+ 1 + "");
		mViewHolder.tv_jkw_adapter_examine_info.setText(mlist.get(position)
				.getCHECKUP_TIME());
		mViewHolder.tv_jkw_adapter_location_info.setText(mlist.get(position)
				.getFISRT_NAME());
		// Reset on each bind so a recycled row's click follows its current position.
		mViewHolder.ll_jkw_adapter_item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context,
						HealthHouseInfoActivitys.class);
				// Only the time and EVENT_ID travel to the detail screen; the location shown in
				// the row is not passed.
				intent.putExtra("time", mlist.get(position).getCHECKUP_TIME());
				intent.putExtra("EVENT_ID", mlist.get(position).getEVENT_ID());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		LinearLayout ll_jkw_adapter_item;
		TextView tv_jkw_adapter_number;
		TextView tv_jkw_adapter_examine_info;
		TextView tv_jkw_adapter_location_info;
		TextView tv_jkw_adapter_state_info;
	}

}
