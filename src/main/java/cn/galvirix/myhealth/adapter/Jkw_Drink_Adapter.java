/*
 * Lists Jkw_Drink_Entity items with an image, a name, function text and a shop name, and opens
 * HealthTeaWeb with the item's COMMODITY_URL when a row is tapped. setmDrink_Entities supplies the
 * list that getView binds recycled rows from. Before loading the image through xUtils, getView
 * percent-encodes CJK characters in the image URL and writes the result back into the entity.
 * Later binds of the same item therefore start from the encoded URL.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.HealthTeaWeb;
import cn.galvirix.myhealth.entities.Jkw_Drink_Entity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class Jkw_Drink_Adapter extends BaseAdapter {
	private Context mContext;
	private List<Jkw_Drink_Entity> mlist = new ArrayList<Jkw_Drink_Entity>();

	public Jkw_Drink_Adapter(Context context) {
		this.mContext = context;

	}

	/**
	 * Holds the caller's list directly; the adapter does not notify its observers here.
	 */
	public void setmDrink_Entities(List<Jkw_Drink_Entity> mDrink_Entities) {
		this.mlist = mDrink_Entities;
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
			mViewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.jkw_drink, null);
			mViewHolder.rl_jkw_drink = (RelativeLayout) convertView.findViewById(R.id.rl_jkw_drink);
			mViewHolder.iv_jkw_drink_img = (ImageView) convertView.findViewById(R.id.iv_jkw_drink_img);
			mViewHolder.tv_jkw_drink_name = (TextView) convertView.findViewById(R.id.tv_jkw_drink_name);
			mViewHolder.tv_jkw_drink_state = (TextView) convertView.findViewById(R.id.tv_jkw_drink_state);
			mViewHolder.tv_jkw_drink_site = (TextView) convertView.findViewById(R.id.tv_jkw_drink_site);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// A null URL skips the image load, leaving the ImageView untouched.
		if (mlist.get(position).getUSER_IMAGE_URL() != null) {
			// 对netsite中含有中文，且是utf-8编码
			for (int i = 0; i <= mlist.get(position).getUSER_IMAGE_URL().length() -1; i++) {
				// Takes one char as a one-character String so that compareTo against the bounds
				// compares single code units.
				String imageurlstr = mlist.get(position).getUSER_IMAGE_URL().substring(i, i+1);
				// 中文字符范围：\u4e00−\u9fa5 ，unicode编码
				if (imageurlstr.compareTo("\u4e00") >= 0 && imageurlstr.compareTo("\u9fa5") <= 0) {
					try {
						// UTF-8 turns one such character into three bytes, so one char becomes
						// nine characters of the form %XX%XX%XX.
						String encodedChar = URLEncoder.encode(imageurlstr, "UTF-8"); // 把中文部分进行转码
						// replace swaps every occurrence of the character at once, so a repeated
						// character is handled on its first hit.
						String newstr = mlist.get(position).getUSER_IMAGE_URL().replace(imageurlstr, encodedChar); // 得到所有已经转码的新的netsite
						// Written back into the entity, so the encoded URL persists in the shared
						// list.
						mlist.get(position).setUSER_IMAGE_URL(newstr);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
			Log.e("url",mlist.get(position).getUSER_IMAGE_URL());
			// Default options, with no circular crop or size settings.
			ImageOptions options = new ImageOptions.Builder()
					.build();

			x.image().bind(mViewHolder.iv_jkw_drink_img,
					mlist.get(position).getUSER_IMAGE_URL(), options);
		}
		mViewHolder.tv_jkw_drink_name.setText(mlist.get(position)
				.getCOMMODITY_NAME());
		mViewHolder.tv_jkw_drink_state.setText(mlist.get(position)
				.getCOMMODITY_FUNCTION());
		mViewHolder.tv_jkw_drink_site.setText(mlist.get(position)
				.getSHOP_NAME());
		// Rebound each time so a recycled row opens the URL of its current item.
		mViewHolder.rl_jkw_drink.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mintent = new Intent(mContext,HealthTeaWeb.class);
				mintent.putExtra("tea_url", mlist.get(position).getCOMMODITY_URL());
				mContext.startActivity(mintent);
			}
		});
		return convertView;
	}
	class ViewHolder {
		RelativeLayout rl_jkw_drink;
		ImageView iv_jkw_drink_img;
		TextView tv_jkw_drink_name;
		TextView tv_jkw_drink_state;
		TextView tv_jkw_drink_site;
	}
}
