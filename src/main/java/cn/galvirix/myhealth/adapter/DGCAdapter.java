/*
 * Binds a list of DGCEntity records to item_rtcf rows that each show the record's time. Tapping a
 * row opens DGCActivityInfo with the whole record in a Bundle. A caller hands over the data
 * through setMlist, and the ListView then pulls counts, items and row views from it. The click
 * handler reads mlist when the tap happens, so it sees whatever list is current at that moment.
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
import cn.galvirix.myhealth.activity.DGCActivityInfo;
import cn.galvirix.myhealth.entities.DGCEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DGCAdapter extends BaseAdapter {
	private List<DGCEntity> mlist=new ArrayList<DGCEntity>();
	private Context mContext;
	public DGCAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}
	/**
	 * Swaps the backing list without notifying, so the view redraws only after
	 * notifyDataSetChanged is called. Passing null makes getCount throw NullPointerException.
	 */
	public void setMlist(List<DGCEntity> mlist) {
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder as its tag, so findViewById runs only once
		// for each inflated row.
		if(convertView==null){
			convertView=View.inflate(mContext, R.layout.item_rtcf, null);
			holder=new ViewHolder();
			holder.ll_bt=(LinearLayout) convertView.findViewById(R.id.ll_bt);
			holder.tv_bt_time=(TextView) convertView.findViewById(R.id.tv_bt_time);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.tv_bt_time.setText(mlist.get(position).getTime());
		
		// A fresh listener is set on every bind, so a recycled row opens the record at the
		// position it now shows.
		holder.ll_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, DGCActivityInfo.class);
				Bundle mbundle=new Bundle();
				// The cast throws ClassCastException at tap time if a DGCEntity is not
				// Serializable.
				mbundle.putSerializable("dgc", (Serializable) mlist.get(position));
				intent.putExtras(mbundle);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	
	static class ViewHolder{
		LinearLayout ll_bt;
		TextView tv_bt_time;
	}

}
