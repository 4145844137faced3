/*
 * Fills a list widget from the first entity given to setData. Row 0 is a header with that entity's
 * SBP, DBP and pulse values, its message, and a state label. The label's text and color come from
 * the integer in the risk-evaluation string. Each later row n shows history entry n-1 as a
 * month-day-time plus its three values. Both kinds of row share one layout: the head or item
 * section is shown by visibility, and the found views are cached in a ViewHolder tag. Two views
 * per row send taps to onClick, which starts one of two activities through the stored Context.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.XYDataMap;
import cn.galvirix.myhealth.activity.XYNormalScopeActivity;
import cn.galvirix.myhealth.entities.XY_All_Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is the click listener for every row, and onClick tells the views apart by id.
 */
public class JktjXueyaAdapter extends BaseAdapter implements View.OnClickListener {

	private Context mContext;
	/**
	 * Empty by default, so getCount reports only the header row before setData.
	 */
	private List<XY_All_Entity> listData = new ArrayList<XY_All_Entity>();

	public JktjXueyaAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Stores the reference as given and does not notify the widget, so the caller must refresh it.
	 */
	public void setData(List<XY_All_Entity> xyEntities) {
		this.listData = xyEntities;
	}

	/**
	 * The header plus one row per history entry of the first entity. An empty list or a null
	 * history list gives 1, and five entries give 6. Entities after index 0 are ignored.
	 */
	@Override
	public int getCount() {
		Log.e("xy_listdata", listData.toString());
		if (listData.size() == 0) {
			return 1;
		} else {
			if (listData.get(0).getXy_History_Entities() == null) {
				return 1;
			}
			return listData.get(0).getXy_History_Entities().size() + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	/**
	 * Every row reports id 0.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.jktj_item,
					parent, false);
			holder = new ViewHolder();
			holder.ll_xy_head = (LinearLayout) view
					.findViewById(R.id.ll_xy_head);
			holder.ll_xy_item = (LinearLayout) view.findViewById(R.id.ll_xy_item);
			holder.iv_xy_data_map = (ImageView) view
					.findViewById(R.id.iv_xy_data_map);
			holder.iv_xy_normal_scope = (ImageView) view
					.findViewById(R.id.iv_xy_normal_scope);
			holder.tv_xy_state = (TextView) view.findViewById(R.id.tv_xy_state);
			holder.tv_xy_gy = (TextView) view.findViewById(R.id.tv_xy_gy);
			holder.tv_xy_dy = (TextView) view.findViewById(R.id.tv_xy_dy);
			holder.tv_xy_xl = (TextView) view.findViewById(R.id.tv_xy_xl);
			holder.tv_xy_conclusion = (TextView) view
					.findViewById(R.id.tv_xy_conclusion);
			holder.jktj_item_time = (TextView) view
					.findViewById(R.id.jktj_item_time);
			holder.jktj_item_szy = (TextView) view
					.findViewById(R.id.jktj_item_szy);
			holder.jktj_item_ssy = (TextView) view
					.findViewById(R.id.jktj_item_ssy);
			holder.jktj_item_ml = (TextView) view
					.findViewById(R.id.jktj_item_ml);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Header row: the item section is hidden, and the fields are filled only when the list is
		// non-empty.
		if (position == 0) {
			holder.ll_xy_head.setVisibility(View.VISIBLE);
			holder.ll_xy_item.setVisibility(View.GONE);
			if (listData.size() != 0) {
				// A null value shows "--". Otherwise the unit is appended after two spaces, so
				// "120" becomes "120  mmHg".
				holder.tv_xy_gy.setText(listData.get(0).getSBP_Value()==null?
										"--":listData.get(0).getSBP_Value()+"  mmHg");
				holder.tv_xy_dy.setText(listData.get(0).getDBP_VALUE()==null?
										"--":listData.get(0).getDBP_VALUE()+"  mmHg");
				holder.tv_xy_xl.setText(listData.get(0).getPULSE_VALUE()==null?
										"--":listData.get(0).getPULSE_VALUE()+"  MBP");
				holder.tv_xy_conclusion.setText(listData.get(0).getMsg());
				// A null or empty risk string skips the label and coloring. A non-numeric one
				// makes Integer.valueOf throw.
				if(!TextUtils.isEmpty(listData.get(0).getHypertensionRiskEvaluation())){
				int riskLevel = Integer.valueOf(listData.get(0).getHypertensionRiskEvaluation());
				 // Codes 0 to 5 each have their own label and color, and 6 through 9 share one.
				 // Any other code matches no case, so the state view and the three value views
				 // keep the text and color they already had.
				 switch (riskLevel) {
				case 0:
					holder.tv_xy_state.setText("暂无");
					holder.tv_xy_state.setTextSize(23);
					// The risk color goes on the state view and all three value views, so the
					// whole header reads in one color. Color.parseColor takes "#RRGGBB" here.
					holder.tv_xy_state.setTextColor(Color.parseColor("#CCCCCC"));
					holder.tv_xy_gy.setTextColor(Color.parseColor("#CCCCCC"));
					holder.tv_xy_dy.setTextColor(Color.parseColor("#CCCCCC"));
					holder.tv_xy_xl.setTextColor(Color.parseColor("#CCCCCC"));
					break;
				case 1:
					holder.tv_xy_state.setText("偏低");
					holder.tv_xy_state.setTextSize(23);
					holder.tv_xy_state.setTextColor(Color.parseColor("#47B7DF"));
					holder.tv_xy_gy.setTextColor(Color.parseColor("#47B7DF"));
					holder.tv_xy_dy.setTextColor(Color.parseColor("#47B7DF"));
					holder.tv_xy_xl.setTextColor(Color.parseColor("#47B7DF"));
					break;
				case 2:
					holder.tv_xy_state.setText("正常");
					holder.tv_xy_state.setTextSize(23);
					holder.tv_xy_state.setTextColor(Color.parseColor("#A4E146"));
					holder.tv_xy_gy.setTextColor(Color.parseColor("#A4E146"));
					holder.tv_xy_dy.setTextColor(Color.parseColor("#A4E146"));
					holder.tv_xy_xl.setTextColor(Color.parseColor("#A4E146"));
					break;
				case 3:
					holder.tv_xy_state.setText("偏高");
					holder.tv_xy_state.setTextSize(23);
					holder.tv_xy_state.setTextColor(Color.parseColor("#F4EE3E"));
					holder.tv_xy_gy.setTextColor(Color.parseColor("#F4EE3E"));
					holder.tv_xy_dy.setTextColor(Color.parseColor("#F4EE3E"));
					holder.tv_xy_xl.setTextColor(Color.parseColor("#F4EE3E"));
					break;
				case 4:
					holder.tv_xy_state.setText("轻度");
					holder.tv_xy_state.setTextSize(23);
					holder.tv_xy_state.setTextColor(Color.parseColor("#F4D52C"));
					holder.tv_xy_gy.setTextColor(Color.parseColor("#F4D52C"));
					holder.tv_xy_dy.setTextColor(Color.parseColor("#F4D52C"));
					holder.tv_xy_xl.setTextColor(Color.parseColor("#F4D52C"));
					break;
				case 5:
					holder.tv_xy_state.setText("中度");
					holder.tv_xy_state.setTextSize(23);
					holder.tv_xy_state.setTextColor(Color.parseColor("#FCB239"));
					holder.tv_xy_gy.setTextColor(Color.parseColor("#FCB239"));
					holder.tv_xy_dy.setTextColor(Color.parseColor("#FCB239"));
					holder.tv_xy_xl.setTextColor(Color.parseColor("#FCB239"));
					break;
				case 6:
				case 7:
				case 8:
				case 9:
					holder.tv_xy_state.setText("重度");
					holder.tv_xy_state.setTextSize(23);
					holder.tv_xy_state.setTextColor(Color.parseColor("#FC3839"));
					holder.tv_xy_gy.setTextColor(Color.parseColor("#FC3839"));
					holder.tv_xy_dy.setTextColor(Color.parseColor("#FC3839"));
					holder.tv_xy_xl.setTextColor(Color.parseColor("#FC3839"));
					break;}
				}
			}
		} else {
			// History row: position-1 indexes the first entity's history list, so position 1 shows
			// entry 0.
			holder.ll_xy_head.setVisibility(View.GONE);
			holder.ll_xy_item.setVisibility(View.VISIBLE);
			// getTime keeps the "MM-dd HH:mm" part of the check-up time.
			holder.jktj_item_time.setText(getTime(listData.get(0)
					.getXy_History_Entities().get(position - 1).getCHECKUP_TIME()));
			// History values are shown raw, with no "--" placeholder and no unit, unlike the
			// header. jktj_item_ssy gets SBP_VALUE and jktj_item_szy gets DBP_VALUE.
			holder.jktj_item_ssy.setText(listData.get(0).getXy_History_Entities().get(position - 1).getSBP_VALUE());
			holder.jktj_item_szy.setText(listData.get(0).getXy_History_Entities().get(position - 1).getDBP_VALUE());
			holder.jktj_item_ml.setText(listData.get(0).getXy_History_Entities().get(position - 1).getPULSE_VALUE());
		}
		// Set on every bind, whichever section is visible. Repeating the call replaces the same
		// listener.
		holder.iv_xy_data_map.setOnClickListener(this);
		holder.iv_xy_normal_scope.setOnClickListener(this);
		return view;
	}

	/**
	 * Each matched id starts an activity with an Intent that carries no extras. Other ids are
	 * ignored.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_xy_data_map:
			Intent intent1 = new Intent(mContext, XYDataMap.class);
			mContext.startActivity(intent1);
			break;
		case R.id.iv_xy_normal_scope:
			Intent intent2 = new Intent(mContext, XYNormalScopeActivity.class);
			mContext.startActivity(intent2);
			break;
		}
	}

	/**
	 * Created once per inflated row and stored as its tag. jktj_item_xy is never assigned in
	 * getView.
	 */
	class ViewHolder {
		LinearLayout ll_xy_head;
		LinearLayout ll_xy_item;
		ImageView iv_xy_data_map;
		ImageView iv_xy_normal_scope;
		TextView tv_xy_state;
		TextView tv_xy_gy;
		TextView tv_xy_dy;
		TextView tv_xy_xl;
		TextView tv_xy_conclusion;

		TextView jktj_item_time;
		TextView jktj_item_ssy;
		TextView jktj_item_szy;
		TextView jktj_item_ml;
		TextView jktj_item_xy;
	}

	
	  // Characters at index 5 to 15: "MM-dd HH:mm" of a "yyyy-MM-dd HH:mm:ss" time
	  private String getTime(String time) { 
		  // The input must be at least 16 characters long, or substring throws
		  // StringIndexOutOfBoundsException.
		  return time.substring(5, 16);
	   }
}
