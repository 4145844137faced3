/*
 * Shows doctor suggestion records as rows of date, doctor name and code name, and opens
 * DoctorSuggestInfoActivity when a row is tapped. setMlist supplies the data, and getView binds
 * each row and installs a click listener. That listener copies four string fields into Intent
 * extras rather than passing the entity, so the detail screen reads them by key. The row shows a
 * date shortened by gettime, while the extra carries the full SUGGEST_TIME.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.DoctorSuggestInfoActivity;
import cn.galvirix.myhealth.entities.DoctorSuggestEntity;

import java.util.ArrayList;
import java.util.List;

//医生建议信息adapter
public class DoctorSuggestListAdapter extends BaseAdapter {
	private List<DoctorSuggestEntity> mlist=new ArrayList<DoctorSuggestEntity>();
	private Context context;
	public DoctorSuggestListAdapter(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Replaces the list reference only, so callers must call notifyDataSetChanged for the ListView
	 * to pick up the change.
	 */
	public void setMlist(List<DoctorSuggestEntity> mlist) {
		this.mlist = mlist;
	}

	@Override
	public int getCount() {
		// Both branches give mlist.size(), so an empty list yields 0 rows.
		return mlist.size()==0?0:mlist.size();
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
			convertView=View.inflate(context, R.layout.doctor_suggesr_item, null);
			holder=new ViewHolder();
			holder.rl_doctor_suggesr_item=(RelativeLayout) convertView.findViewById(R.id.rl_doctor_suggesr_item);
			holder.tv_doctor_suggest_time=(TextView) convertView.findViewById(R.id.tv_doctor_suggest_time);
			holder.tv_doctor_suggest_name=(TextView) convertView.findViewById(R.id.tv_doctor_suggest_name);
			holder.tv_doctor_suggest_type=(TextView) convertView.findViewById(R.id.tv_doctor_suggest_type);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// This runs on every bind, so each SUGGEST_TIME must be non-null and at least ten
		// characters long.
		holder.tv_doctor_suggest_time.setText(gettime(mlist.get(position).getSUGGEST_TIME()));
		holder.tv_doctor_suggest_name.setText(mlist.get(position).getDOCTOR_NAME());
		holder.tv_doctor_suggest_type.setText(mlist.get(position).getCODE_NAME());
		
		// Set anew on each bind so that a recycled row's listener reads the position the row now
		// shows, and it looks up mlist at tap time.
		holder.rl_doctor_suggesr_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,DoctorSuggestInfoActivity.class);
				intent.putExtra("CODE_NAME",mlist.get(position).getCODE_NAME());
				intent.putExtra("SUGGEST_TIME",mlist.get(position).getSUGGEST_TIME());
				intent.putExtra("SUGGEST",mlist.get(position).getSUGGEST());
				intent.putExtra("PHARMACY_SUGGEST",mlist.get(position).getPHARMACY_SUGGEST());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	//处理时间
	private String gettime(String time) {
		// Keeps characters 0 to 9, so a 19-character value returns its first 10. A shorter value
		// throws StringIndexOutOfBoundsException and null throws NullPointerException.
		return time.substring(0,10);
	}
	
	class ViewHolder{
		RelativeLayout rl_doctor_suggesr_item;
		TextView tv_doctor_suggest_time;
		TextView tv_doctor_suggest_name;
		TextView tv_doctor_suggest_type;
		
	}

}
