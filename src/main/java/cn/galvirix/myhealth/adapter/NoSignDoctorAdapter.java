/*
 * Lists NoSignDoctorListEntity doctor groups, each row with a circular image, a group name, a
 * hospital name and a description, and opens DoctorsTeamActivity for the tapped group. setList
 * supplies the list. getItem returns the entity type directly, so getView can read the image URL
 * without casting. A tap copies nine fields of the entity into intent extras, and
 * DoctorsTeamActivity receives the group's ids, image, doctor details and coordinates that way.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.DoctorsTeamActivity;
import cn.galvirix.myhealth.entities.NoSignDoctorListEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class NoSignDoctorAdapter extends BaseAdapter {
	private Context mContext;
	private List<NoSignDoctorListEntity> sList = new ArrayList<NoSignDoctorListEntity>();

	public NoSignDoctorAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Adopts the given list rather than copying it; a null list makes getCount throw.
	 */
	public void setList(List<NoSignDoctorListEntity> slist) {
		this.sList = slist;
	}

	@Override
	public int getCount() {
		return sList.size();
	}

	@Override
	public NoSignDoctorListEntity getItem(int position) {
		return sList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = View
					.inflate(mContext, R.layout.sign_doctor_item, null);
			mViewHolder.rl = (RelativeLayout) convertView
					.findViewById(R.id.rl);
			mViewHolder.iv_doctor_image = (ImageView) convertView
					.findViewById(R.id.iv_doctor_image);
			mViewHolder.tv_doctor_name = (TextView) convertView
					.findViewById(R.id.tv_doctor_name);
			mViewHolder.tv_doctor = (TextView) convertView
					.findViewById(R.id.tv_doctor);
			mViewHolder.tv_entity = (TextView) convertView
					.findViewById(R.id.tv_entity);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// Loading runs only when a URL exists; otherwise the ImageView is left unchanged.
		if (getItem(position).getUSER_IMAGE_URL_IP() != null) {
			// setCircular crops the loaded image to a circle; the options are built again on each
			// bind.
			ImageOptions options = new ImageOptions.Builder().setCircular(true).build();
			x.image().bind(mViewHolder.iv_doctor_image,
					getItem(position).getUSER_IMAGE_URL_IP(), options);
		}
		// The row title shows GROUP_NAME, while the DOCTOR_NAME extra below carries LAST_NAME.
		mViewHolder.tv_doctor_name.setText(sList.get(position).getGROUP_NAME());
		mViewHolder.tv_doctor.setText(sList.get(position).getHOSPITAL_NAME());
		mViewHolder.tv_entity.setText(sList.get(position).getMEMBER_DESC_2());
		// Attached on each bind so a recycled row acts on its current position.
		mViewHolder.rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, DoctorsTeamActivity.class);
				intent.putExtra("DOCTORPARTY_ID", sList.get(position)
						.getDOCTORPARTY_ID());
				intent.putExtra("GROUP_ID", sList.get(position).getGROUP_ID());
				intent.putExtra("GROUP_OWNER_ORG_ID", sList.get(position)
						.getGROUP_OWNER_ORG_ID());
				intent.putExtra("USER_IMAGE_URL_IP", sList.get(position)
						.getUSER_IMAGE_URL_IP());
				intent.putExtra("DOCTOR_NAME", sList.get(position)
						.getLAST_NAME());
				intent.putExtra("DOCTOR_LVL_TYPE_CODE", sList.get(position)
						.getDOCTOR_LVL_TYPE_CODE());
				intent.putExtra("MEMBER_DESC_2", sList.get(position)
						.getMEMBER_DESC_2());
				// Coordinates pass as whatever type their getters return, so the receiver must
				// read them with the matching extra getter.
				intent.putExtra("GROUP_GPS_LONGITUDE", sList.get(position)
						.getGROUP_GPS_LONGITUDE()); 
				intent.putExtra("GROUP_GPS_LATITUDE", sList.get(position)
						.getGROUP_GPS_LATITUDE());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		private ImageView iv_doctor_image;
		private TextView tv_doctor_name;
		private TextView tv_doctor;
		private TextView tv_entity;
		private RelativeLayout rl;
	}
}
