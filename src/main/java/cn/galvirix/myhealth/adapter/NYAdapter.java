/*
 * Lists NYEntity records by time only and opens NYActivityInfo with the whole tapped entity.
 * setMlist supplies the list, and getView reuses item_rtcf rows through the ViewHolder tag. Each
 * tap packs the entity into a Bundle as a Serializable under "ny".
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.NYActivityInfo;
import cn.galvirix.myhealth.entities.NYEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NYAdapter extends BaseAdapter {
	private Context mContext;
	private List<NYEntity> mlist = new ArrayList<NYEntity>();

	public NYAdapter(Context context) {
		this.mContext = context;
	}

	public void setMlist(List<NYEntity> mlist) {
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_rtcf, null);
			mViewHolder = new ViewHolder();
			mViewHolder.ll_bt = (LinearLayout) convertView
					.findViewById(R.id.ll_bt);
			mViewHolder.tv_bt_time = (TextView) convertView
					.findViewById(R.id.tv_bt_time);
			convertView.setTag(mViewHolder);

		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		mViewHolder.tv_bt_time.setText(mlist.get(position).getTime());
		// Rebound on every call so reused rows open their current entry.
		mViewHolder.ll_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NYActivityInfo.class);
				Bundle mbundle = new Bundle();
				// The cast throws ClassCastException at click time unless NYEntity implements
				// Serializable; the whole object, not selected fields, goes into the intent.
				mbundle.putSerializable("ny", (Serializable) mlist.get(position));
				intent.putExtras(mbundle);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		LinearLayout ll_bt;
		TextView tv_bt_time;

	}
}
