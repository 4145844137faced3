/*
 * Lists LanYaEntity readings, showing the input date, systolic, diastolic and pulse values in each
 * row. Tapping a row opens LanYaPingGuActivity with those three numbers. setMlist supplies the
 * list. getView recycles rows through the ViewHolder tag and rebinds the text and click handling
 * on every call.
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
import cn.galvirix.myhealth.activity.LanYaPingGuActivity;
import cn.galvirix.myhealth.entities.LanYaEntity;

import java.util.ArrayList;
import java.util.List;

public class LanYaAdapter extends BaseAdapter {
	private Context mcontext;
	private List<LanYaEntity> mlist = new ArrayList<LanYaEntity>();

	public LanYaAdapter(Context context) {
		this.mcontext = context;
	}

	/**
	 * Keeps a reference to the caller's list; changes appear only after the owner notifies the
	 * adapter.
	 */
	public void setMlist(List<LanYaEntity> mlist) {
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
		// Uses the position as the id, so ids shift whenever the list order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			// A null root means the layout's root attributes are not resolved against the list,
			// and the ListView supplies default params.
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.lanyashebei, null);
			mViewHolder = new ViewHolder();
			mViewHolder.ll_lanyapinggu = (LinearLayout) convertView
					.findViewById(R.id.ll_lanyapinggu);
			mViewHolder.tv_lanya_data = (TextView) convertView
					.findViewById(R.id.tv_lanya_data);
			mViewHolder.tv_lanyashousuoya = (TextView) convertView
					.findViewById(R.id.tv_lanyashousuoya);
			mViewHolder.tv_lanyashuzhangya = (TextView) convertView
					.findViewById(R.id.tv_lanyashuzhangya);
			mViewHolder.tv_lanyamailv = (TextView) convertView
					.findViewById(R.id.tv_lanyamailv);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		mViewHolder.tv_lanya_data.setText(mlist.get(position).getInputDate());
		// Appending "" turns the numeric value into text; a bare int passed to setText would be
		// read as a string resource id.
		mViewHolder.tv_lanyashousuoya.setText(mlist.get(position).getSystolic()
				+ "");
		mViewHolder.tv_lanyashuzhangya.setText(mlist.get(position)
				.getDiastolic()
				+ "");
		mViewHolder.tv_lanyamailv.setText(mlist.get(position).getPulse() + "");
		mViewHolder.ll_lanyapinggu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext, LanYaPingGuActivity.class);
				// Values travel as strings under ssy, szy and ml, so the receiver reads them as
				// string extras; the date is not passed.
				intent.putExtra("ssy", mlist.get(position).getSystolic() + "");
				intent.putExtra("szy", mlist.get(position).getDiastolic() + "");
				intent.putExtra("ml", mlist.get(position).getPulse() + "");
				mcontext.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		LinearLayout ll_lanyapinggu;
		TextView tv_lanya_data;
		TextView tv_lanyashousuoya;
		TextView tv_lanyashuzhangya;
		TextView tv_lanyamailv;
	}
}
