/*
 * Binds JBQEntity records to item_rtcf rows that show each record's time. On tap, a row opens
 * JBQActivityInfo with the whole record serialized into a Bundle under the key "jbq". Apart from
 * the entity type, target activity and key, it works like DGCAdapter. setMlist supplies the data,
 * getView reuses rows through the ViewHolder held in the tag, and the click handler looks up mlist
 * at tap time.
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
import cn.galvirix.myhealth.activity.JBQActivityInfo;
import cn.galvirix.myhealth.entities.JBQEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JBQAdapter extends BaseAdapter {
	private List<JBQEntity> mlist=new ArrayList<JBQEntity>();
	private Context mContext;
	public JBQAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}
	/**
	 * Swaps the list without notifying, so call notifyDataSetChanged afterwards. Never pass null,
	 * since getCount calls size() on it.
	 */
	public void setMlist(List<JBQEntity> mlist) {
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
		
		// Replaced on every bind so that a recycled row opens the record at its current position.
		holder.ll_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, JBQActivityInfo.class);
				Bundle mbundle=new Bundle();
				// The cast fails with ClassCastException at tap time if a JBQEntity is not
				// Serializable.
				mbundle.putSerializable("jbq", (Serializable) mlist.get(position));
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
