/*
 * Fills a list widget from the first entity given to setData. Row 0 is a header that picks one
 * reading from that entity's first getJilu() record, chosen by the hour of its check-up time. Each
 * later row n shows history entry n-1 as a month-day plus seven time-slot values. Every row uses
 * one layout and shows either its head or its item section, with the found views cached in a
 * ViewHolder tag. Values that parse to zero appear as blank text, and three views per row send
 * taps to onClick, which starts one of three activities through the stored Context.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.XTDateMaps;
import cn.galvirix.myhealth.activity.XTInputActivity;
import cn.galvirix.myhealth.activity.XTNormalScopeActivity;
import cn.galvirix.myhealth.entities.XT_All_Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as the click listener for every row, so onClick must tell the views apart by
 * id alone.
 */
public class JktjXuetangAdapter extends BaseAdapter implements View.OnClickListener {

	private Context mContext;
	/**
	 * Starts as an empty list so getCount can run before setData and report the header row alone.
	 */
	private List<XT_All_Entity> listData = new ArrayList<XT_All_Entity>();

	public JktjXuetangAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Keeps the caller's list reference and does not call notifyDataSetChanged, so the caller must
	 * trigger the refresh.
	 */
	public void setData(List<XT_All_Entity> xtEntities) {
		this.listData = xtEntities;
	}

	/**
	 * One header row plus one row per history entry of the first entity. An empty list or a null
	 * history list gives just the header. For example, three history entries give 4 rows. Entities
	 * after index 0 are never counted.
	 */
	@Override
	public int getCount() {
		Log.e("xt_listdata", listData.toString());
		if(listData.size()==0){
			return 1;
		}else{
			if (listData.get(0).getXt_History_Entities()==null) {
				return 1;
			}
			return listData.get(0).getXt_History_Entities().size() + 1;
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

	/**
	 * Inflates and looks up the views only when no recycled view is passed in; otherwise it reuses
	 * the holder stored in the view's tag.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.jktj_xuetang_item, parent, false);
			holder = new ViewHolder();
			holder.ll_xt_head = (LinearLayout) view
					.findViewById(R.id.ll_xt_head);
			holder.ll_xt_time = (LinearLayout) view
					.findViewById(R.id.ll_xt_item);
			holder.iv_xt_data_map = (ImageView) view
					.findViewById(R.id.iv_xt_data_map);
			holder.iv_xt_input = (ImageView) view.findViewById(R.id.iv_xt_input);
			holder.tv_xt_price = (TextView) view.findViewById(R.id.tv_xt_price);
			holder.tv_xt_time = (TextView) view.findViewById(R.id.tv_xt_time);
			holder.tv_xt_normal_scope = (TextView) view
					.findViewById(R.id.tv_xt_normal_scope);
			holder.tv_xt_conclusion = (TextView) view
					.findViewById(R.id.tv_xt_conclusion);
			holder.jktj_item_time = (TextView) view
					.findViewById(R.id.jktj_item_time);
			holder.jktj_item_lingchen = (TextView) view
					.findViewById(R.id.jktj_item_lingchen);
			holder.jktj_item_zaoqian = (TextView) view
					.findViewById(R.id.jktj_item_zaoqian);
			holder.jktj_item_zaohou = (TextView) view
					.findViewById(R.id.jktj_item_zaohou);
			holder.jktj_item_wuqian = (TextView) view
					.findViewById(R.id.jktj_item_wuqian);
			holder.jktj_item_wuhou = (TextView) view
					.findViewById(R.id.jktj_item_wuhou);
			holder.jktj_item_wanqian = (TextView) view
					.findViewById(R.id.jktj_item_wanqian);
			holder.jktj_item_wanhou = (TextView) view
					.findViewById(R.id.jktj_item_wanhou);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Position 0 is the header, so the item section of the shared layout is hidden. Nothing is
		// filled in when the list is empty.
		if (position == 0) {
			holder.ll_xt_head.setVisibility(View.VISIBLE);
			holder.ll_xt_time.setVisibility(View.GONE);
			if(listData.size()!=0){
			// Reads only the first getJilu() record; an empty getJilu() list throws here.
			String time = listData.get(0).getJilu().get(0).getCHECKUP_TIME();
			// The hour is characters 11–12 of the check-up time, so a time whose hour part is "14"
			// gives 14. Non-digit characters make Integer.valueOf throw.
			int hour = Integer.valueOf(getSubHour(time));
		    // Hour buckets: 0–2 lingchen, 3–8 zaoqian, 9–10 zaohou, 11–12 wuqian, 13–15 wuhou,
		    // 16–17 wanqian, and 18 and above wanhou. Each bucket appends its own label to the
		    // full time. For example, hour 14 lands in 13–15, so getWuhou is shown. A negative
		    // hour matches no branch and leaves the price and time text unchanged.
		    if((hour>=0)&&(hour<3)){
		    	// A value equal to 0.0 after Double.valueOf is shown as an empty string, so "0"
		    	// and "0.00" are both blank. Any other value is shown as the raw string without
		    	// reformatting. A non-numeric string throws NumberFormatException.
		    	String lc = (Double.valueOf(listData.get(0).getJilu().get(0).getLingchen())==0.00)?
		    			"":listData.get(0).getJilu().get(0).getLingchen();
		    	holder.tv_xt_price.setText(lc);
		    	// The one-argument setTextSize uses scaled pixels (sp).
		    	holder.tv_xt_price.setTextSize(23);
		    	holder.tv_xt_time.setText(time+"凌晨");
		    }else if((3<=hour)&&(hour<9)){
		    	String zq = (Double.valueOf(listData.get(0).getJilu().get(0).getZaoqian())==0.00)?
		    			"":listData.get(0).getJilu().get(0).getZaoqian();
		    	holder.tv_xt_price.setText(zq);
		    	holder.tv_xt_price.setTextSize(23);
		    	holder.tv_xt_time.setText(time+"空腹");
		    }else if((9<=hour)&&(hour<11)){
		    	String zh = (Double.valueOf(listData.get(0).getJilu().get(0).getZaohou())==0.00)?
		    			"":listData.get(0).getJilu().get(0).getZaohou();
		    	holder.tv_xt_price.setText(zh);
		    	holder.tv_xt_price.setTextSize(23);
		    	holder.tv_xt_time.setText(time+"早餐后2小时");
		    }else if((11<=hour)&&(hour<13)){
		    	String wq = (Double.valueOf(listData.get(0).getJilu().get(0).getWuqian())==0.00)?
		    			"":listData.get(0).getJilu().get(0).getWuqian();
		    	holder.tv_xt_price.setText(wq);
		    	holder.tv_xt_price.setTextSize(23);
		    	holder.tv_xt_time.setText(time+"午餐前");
		    }else if((13<=hour)&&(hour<16)){
		    	String wh = (Double.valueOf(listData.get(0).getJilu().get(0).getWuhou())==0.00)?
		    			"":listData.get(0).getJilu().get(0).getWuhou();
		    	holder.tv_xt_price.setText(wh);
		    	holder.tv_xt_price.setTextSize(23);
		    	holder.tv_xt_time.setText(time+"午餐后2小时");
		    }else if((16<=hour)&&(hour<18)){
		    	String wq = (Double.valueOf(listData.get(0).getJilu().get(0).getWanqian())==0.00)?
		    			"":listData.get(0).getJilu().get(0).getWanqian();
		    	holder.tv_xt_price.setText(wq);
		    	holder.tv_xt_price.setTextSize(23);
		    	holder.tv_xt_time.setText(time+"晚餐前");
		    }else if((18<=hour)){
		    	String wh = (Double.valueOf(listData.get(0).getJilu().get(0).getWanhou())==0.00)?
		    			"":listData.get(0).getJilu().get(0).getWanhou();
		    	holder.tv_xt_price.setText(wh);
		    	holder.tv_xt_price.setTextSize(23);
		    	holder.tv_xt_time.setText(time+"晚餐后2小时");
		    }
			 // The conclusion is set whichever hour bucket matched, including when none did.
			 holder.tv_xt_conclusion.setText(listData.get(0).getMsg());   
		}
		
		} else {
			// History rows use index position-1, so position 1 shows entry 0. The head section is
			// hidden because both sections share one layout.
			holder.ll_xt_time.setVisibility(View.VISIBLE);
			holder.ll_xt_head.setVisibility(View.GONE);
			// getSubTime keeps only the MM-dd part of the check-up time.
			holder.jktj_item_time.setText(getSubTime(listData.get(0)
					.getXt_History_Entities().get(position - 1)
					.getCHECKUP_TIME()));
			// Each of the seven slot columns uses the same zero-as-blank rule as the header.
			holder.jktj_item_lingchen.setText((Double.valueOf(listData.get(0)
					.getXt_History_Entities().get(position - 1).getLingchen())==0.00)?
				"":listData.get(0)
					.getXt_History_Entities().get(position - 1).getLingchen());
			holder.jktj_item_zaoqian.setText((Double.valueOf(listData.get(0)
					.getXt_History_Entities().get(position - 1).getZaoqian())==0.00)?
				"":listData.get(0).getXt_History_Entities()
					.get(position - 1).getZaoqian());
			holder.jktj_item_zaohou.setText((Double.valueOf(listData.get(0)
					.getXt_History_Entities().get(position - 1).getZaohou())==0.00)?
				"":listData.get(0).getXt_History_Entities()
					.get(position - 1).getZaohou());
			holder.jktj_item_wuqian.setText((Double.valueOf(listData.get(0)
					.getXt_History_Entities().get(position - 1).getWuqian())==0.00)?
				"":listData.get(0).getXt_History_Entities()
					.get(position - 1).getWuqian());
			holder.jktj_item_wuhou.setText((Double.valueOf(listData.get(0)
					.getXt_History_Entities().get(position - 1).getWuhou())==0.00)?
				"":listData.get(0).getXt_History_Entities()
					.get(position - 1).getWuhou());
			holder.jktj_item_wanqian.setText((Double.valueOf(listData.get(0)
					.getXt_History_Entities().get(position - 1).getWanqian())==0.00)?
				"":listData.get(0).getXt_History_Entities()
					.get(position - 1).getWanqian());
			holder.jktj_item_wanhou.setText((Double.valueOf(listData.get(0)
					.getXt_History_Entities().get(position - 1).getWanhou())==0.00)?
				"":listData.get(0).getXt_History_Entities()
					.get(position - 1).getWanhou());
		}
		// Listeners are set on every bind, whichever section is visible. Setting them again just
		// replaces the same instance.
		holder.iv_xt_data_map.setOnClickListener(this);
		holder.iv_xt_input.setOnClickListener(this);
		holder.tv_xt_normal_scope.setOnClickListener(this);
		return view;
	}

	/**
	 * Each matched id starts its activity with an Intent that carries no extras. Any other id does
	 * nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_xt_data_map:
			Intent intent1 = new Intent(mContext, XTDateMaps.class);
			mContext.startActivity(intent1);
			break;
		case R.id.iv_xt_input:
			Intent intent2 = new Intent(mContext, XTInputActivity.class);
			mContext.startActivity(intent2);
			break;
		case R.id.tv_xt_normal_scope:
			Intent intent3 = new Intent(mContext, XTNormalScopeActivity.class);
			mContext.startActivity(intent3);
			break;
		}
	}

	/**
	 * Created once per inflated row and kept as the view's tag. ll_xt_time holds the view with id
	 * ll_xt_item.
	 */
	class ViewHolder {
		LinearLayout ll_xt_head;
		LinearLayout ll_xt_time;
		ImageView iv_xt_data_map;
		ImageView iv_xt_input;
		TextView tv_xt_price;
		TextView tv_xt_time;
		TextView tv_xt_normal_scope;
		TextView tv_xt_conclusion;

		TextView jktj_item_time;
		TextView jktj_item_lingchen;
		TextView jktj_item_zaoqian;
		TextView jktj_item_zaohou;
		TextView jktj_item_wuqian;
		TextView jktj_item_wuhou;
		TextView jktj_item_wanqian;
		TextView jktj_item_wanhou;
	}

	/**
	 * Returns the characters at index 5 to 9 (the month-day part of a
	 * "yyyy-MM-dd HH:mm:ss" time).
	 * 
	 * @param str
	 * @return
	 */
	public String getSubTime(String str) {
		// The input must be at least 10 characters long, or substring throws
		// StringIndexOutOfBoundsException.
		return str.substring(5, 10);
	}

	// Characters at index 11 to 12: the hour of a "yyyy-MM-dd HH:mm:ss" time
	public String getSubHour(String str) {
		// The input must be at least 13 characters long. getView passes the two-character result
		// straight to Integer.valueOf.
		return str.substring(11, 13);
	}
}
