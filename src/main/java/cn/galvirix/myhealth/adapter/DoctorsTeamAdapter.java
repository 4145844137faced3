/*
 * Lists team members with name, post and phone number in rows built from doctors_info_item, and
 * the rows have no click handling. Data comes in through setMlist. getView reads the entity at
 * each position on every bind and replaces a phone value stored as the text "null" with a fixed
 * placeholder string.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.DoctorsTeamEntity;

import java.util.ArrayList;
import java.util.List;

public class DoctorsTeamAdapter extends BaseAdapter {
	private List<DoctorsTeamEntity> mlist=new ArrayList<DoctorsTeamEntity>();
	private Context mContext;
	
	public DoctorsTeamAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * Only swaps the reference, so notifyDataSetChanged must follow for the view to refresh; a
	 * null list makes getCount throw.
	 */
	public void setMlist(List<DoctorsTeamEntity> mlist) {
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
	public View getView(int position, View convertView , ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			// Inflating with a null root drops the layout parameters of the item layout's own
			// root, so the ListView supplies defaults instead.
			convertView=LayoutInflater.from(mContext).inflate(R.layout.doctors_info_item, null);
			holder=new ViewHolder();
			holder.tv_doctors_name=(TextView) convertView.findViewById(R.id.tv_doctors_name);
			holder.tv_doctors_post=(TextView) convertView.findViewById(R.id.tv_doctors_post);
			holder.tv_doctors_tel=(TextView) convertView.findViewById(R.id.tv_doctors_tel);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.tv_doctors_name.setText(mlist.get(position).getB_Name());
		holder.tv_doctors_post.setText(mlist.get(position).getDoctorGw());
		// Compares against the literal four-letter text "null", not a Java null. getTel() must
		// return non-null, or the equals call throws NullPointerException.
		if(mlist.get(position).getTel().equals("null")){
			holder.tv_doctors_tel.setText("暂无");
		}else {
			holder.tv_doctors_tel.setText(mlist.get(position).getTel());
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_doctors_name;
		TextView tv_doctors_post;
		TextView tv_doctors_tel;
	}

}
