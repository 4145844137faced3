/*
 * Lists recommended commodities for the health house loaded by Jkw_Detection_Fragment.
 * get_Suggest_Info reads the constitution string and asset id stored on the host
 * HealthHouseInfoActivitys, turns the string into a category code and posts both. The response's
 * LST entries are parsed with Gson into Jkw_Drink_Entity objects and handed to the adapter that
 * initView attached to the ListView.
 */
package cn.galvirix.myhealth.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.HealthHouseInfoActivitys;
import cn.galvirix.myhealth.adapter.Jkw_Drink_Adapter;
import cn.galvirix.myhealth.entities.Jkw_Drink_Entity;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Jkw_Suggest_Fragment extends BaseFragment {
	private View rootView;
	private ListView lv_jkw_drink;
	/**
	 * Collects every parsed entry. It is not cleared here, so each successful response appends to
	 * it.
	 */
	private List<Jkw_Drink_Entity> drink_Entities = new ArrayList<>();
	private Jkw_Drink_Adapter drink_Adapter;
	/**
	 * Category code sent as COMMODITY_TC_ID. It is set only when the host's constitution string
	 * matches one of the known labels.
	 */
	private String tz_type;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.jkw_suggest_fragment, container,
				false);
		
		// This runs before initView, but the response arrives later on the main thread, so
		// drink_Adapter exists by the time onSuccess uses it.
		get_Suggest_Info();
		initView();
		return rootView;
	};

	private void initView() {
		lv_jkw_drink = (ListView) rootView.findViewById(R.id.lv_jkw_drink);
		drink_Adapter = new Jkw_Drink_Adapter(getActivity());
		lv_jkw_drink.setAdapter(drink_Adapter);
	}
	// 获取饮食推荐信息
	private void get_Suggest_Info() {
		// Nothing is requested until the host holds a constitution string, which the detection
		// fragment stores after a successful load.
		if(((HealthHouseInfoActivitys) getActivity()).getTZType()!=null){
			String TZType=((HealthHouseInfoActivitys) getActivity()).getTZType();
		// Each known label maps to one fixed code. An unmatched label leaves tz_type as it was,
		// null for a new fragment, and the request is still sent.
		if(TZType.equals("未输入")){
			tz_type="100000010275";
		}else if(TZType.equals("平和")){
			tz_type="100000010276";
		}else if(TZType.equals("阳虚")){
			tz_type="100000010277";
		}else if(TZType.equals("阴虚")){
			tz_type="100000010278";
		}else if(TZType.equals("气虚")){
			tz_type="100000010279";
		}else if(TZType.equals("气郁")){
			tz_type="100000010280";
		}else if(TZType.equals("血瘀")){
			tz_type="100000010281";
		}else if(TZType.equals("湿热")){
			tz_type="100000010282";
		}else if(TZType.equals("痰湿")){
			tz_type="100000010283";
		}else if(TZType.equals("特禀")){
			tz_type="100000010284";
		}else if(TZType.equals("其它")){
			tz_type="100000010285";
		}else if(TZType.equals("错误")){
			tz_type="100000010286";
		}
		RequestParams jkw_params = new RequestParams(
				"http://203.0.113.10:80/trans/Commodity/getAllCommodity");
		
		
		jkw_params.addBodyParameter("COMMODITY_PHYSICAL_ASSET_ID", ((HealthHouseInfoActivitys) getActivity()).getPHYSICAL_ASSET_ID());
		jkw_params.addBodyParameter("COMMODITY_TC_ID",tz_type);
		jkw_params.addBodyParameter("COMMODITY_NAME","");
		Log.e("饮食推荐入参", jkw_params.toString());
		x.http().post(jkw_params, new Callback.CommonCallback<JSONObject>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(JSONObject jsObject) {
				Log.e("饮食推荐返回", jsObject.toString());
				try {
					// Only this code fills the list. The no-data code shows a toast, and other
					// codes do nothing.
					if (jsObject.getString("result").equals(
							"200000001000")) {
						Gson gson =new Gson();
						JSONArray array= jsObject.getJSONArray("LST");
						for (int i = 0; i < array.length(); i++) {
							Jkw_Drink_Entity drink_Entity=gson.fromJson(array.getJSONObject(i).toString(), Jkw_Drink_Entity.class);
							
							drink_Entities.add(drink_Entity);
						}
						// The adapter is handed the accumulating list itself and then told to
						// redraw.
						drink_Adapter.setmDrink_Entities(drink_Entities);
						drink_Adapter.notifyDataSetChanged();
					} else if (jsObject.getString("result").equals(
							"200000001099")) {
						ToastUtils.showToast(getActivity(), "暂无数据!");
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			

			}
		});
		} 
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only asks the VM to collect garbage; the call is a hint, not a guarantee.
		System.gc();
	}

}
