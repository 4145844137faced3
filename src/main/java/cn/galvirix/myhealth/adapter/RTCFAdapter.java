/*
 * Lists RTCFEntity records by time and opens RTCFActivityInfo with the tapped entity. It uses the
 * same item_rtcf layout and binding steps as NYAdapter. setMlist supplies the list. Each tap
 * places the entity in a Bundle as a Serializable under "rtcf".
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
import cn.galvirix.myhealth.activity.RTCFActivityInfo;
import cn.galvirix.myhealth.entities.RTCFEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RTCFAdapter extends BaseAdapter {
	private Context mContext;
	private List<RTCFEntity> mlist = new ArrayList<RTCFEntity>();

	public RTCFAdapter(Context context) {
		this.mContext = context;
	}

	public void setMlist(List<RTCFEntity> mlist) {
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
				Intent intent = new Intent(mContext, RTCFActivityInfo.class);
				Bundle mbundle = new Bundle();
				// The cast throws at click time unless RTCFEntity implements Serializable; the
				// receiver reads the object back under "rtcf".
				mbundle.putSerializable("rtcf", (Serializable) mlist.get(position));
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
