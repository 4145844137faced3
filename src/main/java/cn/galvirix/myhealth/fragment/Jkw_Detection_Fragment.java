/*
 * Shows one health-check record. onCreateView reads EVENT_ID from the fragment arguments, posts it
 * together with the logged-in user's party id to the examination endpoint, and binds the views.
 * The asynchronous response fills in height, weight, a computed BMI, both blood pressures and
 * several text sections. It then hands the asset id and the constitution string to the host
 * HealthHouseInfoActivitys, where Jkw_Suggest_Fragment reads them. The host must be that activity
 * type, or the casts fail.
 */
package cn.galvirix.myhealth.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.HealthHouseInfoActivitys;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Jkw_Detection_Fragment extends BaseFragment {
	private View rootView;
	
	/**
	 * Static, so every instance shares it. A fragment created without arguments sends whatever an
	 * earlier instance stored, or the initial value.
	 */
	private static String EVENT_ID="";//检测信息依靠EVENT_ID获取

	private TextView tv_jkw_height_number;//身高数字
	private TextView tv_jkw_weight_number;//体重数字
	private TextView tv_jkw_bmi_number;//bmi数字
	private TextView tv_jkw_ssy_number;//收缩压
	private TextView tv_jkw_szy_number;//舒张压
	private TextView tv_jkw_zm_info;//证名
	private TextView tv_jkw_zmjs_info;//证名解析
	private TextView tv_jkw_bfjl_info;//病因病机
	private TextView tv_jkw_zqzz_info;//症候症状
	private TextView tv_jkw_tz_info;//体质
	private TextView tv_jkw_tztz_info;//体质调理
	private TextView tv_jkw_zybx_info;//中药保健
	private TextView tv_jkw_xttz_info;//心态调整
	private TextView tv_jkw_sm_info;//睡眠
	private TextView tv_jkw_pg_info;//风险评估


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.jkw_detection_fragment, container,
				false);
		Bundle bundle = getArguments(); // 从activity传过来的Bundle
		if (bundle != null) {
			EVENT_ID = bundle.getString("EVENT_ID");
		}
		// The post returns at once and xUtils runs the callback later on the main thread, so the
		// views that initView binds on the next line are ready before onSuccess uses them.
		get_Detection_Info();
		initView();
		return rootView;
	};

	private void initView() {
		tv_jkw_height_number=(TextView) rootView.findViewById(R.id.tv_jkw_height_number);//身高数字
		tv_jkw_weight_number=(TextView) rootView.findViewById(R.id.tv_jkw_weight_number);//体重数字
		tv_jkw_bmi_number=(TextView) rootView.findViewById(R.id.tv_jkw_bmi_number);//bmi数字
		tv_jkw_ssy_number=(TextView) rootView.findViewById(R.id.tv_jkw_ssy_number);//收缩压
		tv_jkw_szy_number=(TextView) rootView.findViewById(R.id.tv_jkw_szy_number);//舒张压
		tv_jkw_zm_info=(TextView) rootView.findViewById(R.id.tv_jkw_zm_info);//证名
		tv_jkw_zmjs_info=(TextView) rootView.findViewById(R.id.tv_jkw_zmjs_info);//证名解析
		tv_jkw_bfjl_info=(TextView) rootView.findViewById(R.id.tv_jkw_bfjl_info);//病因病机
		tv_jkw_zqzz_info=(TextView) rootView.findViewById(R.id.tv_jkw_zqzz_info);//症候症状
		tv_jkw_tz_info=(TextView) rootView.findViewById(R.id.tv_jkw_tz_info);//体质
		tv_jkw_tztz_info=(TextView) rootView.findViewById(R.id.tv_jkw_tztz_info);//体质调理
		tv_jkw_zybx_info=(TextView) rootView.findViewById(R.id.tv_jkw_zybx_info);//中药保健
		tv_jkw_xttz_info=(TextView) rootView.findViewById(R.id.tv_jkw_xttz_info);//心态调整
		tv_jkw_sm_info=(TextView) rootView.findViewById(R.id.tv_jkw_sm_info);//睡眠
		tv_jkw_pg_info=(TextView) rootView.findViewById(R.id.tv_jkw_pg_info);//风险评估
		
		
	}

	// 获取检测信息
	private void get_Detection_Info() {
		RequestParams params = new RequestParams(
				"http://203.0.113.10:80/trans/Incident/healthExaminationMsg");
		params.addBodyParameter("EVENT_ID", EVENT_ID);
		
		// The party id is read from the user row in the local database on each request.
		params.addBodyParameter("PartyId", DBDao.getInstance(getActivity()).queryUser().getUser_party_id());
		Log.e("检测信息入参", params.toString());
		x.http().post(params, new Callback.CommonCallback<JSONObject>() {

			// Cancellation, errors and completion are all ignored, so a failed request leaves
			// every view with its layout text and shows no message.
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
				Log.e("检测信息返回", jsObject.toString());
				try {
					// Only this result code fills the views. The two codes below show a no-data
					// toast, and any other code is dropped silently.
					if (jsObject.getString("result").equals(
							"200000001000")) {
						// Height is taken as centimetres and weight as kilograms. Both are also
						// parsed as doubles for the BMI below.
						tv_jkw_height_number.setText(jsObject.getString("Height_Value").trim()+"CM");
						tv_jkw_weight_number.setText(jsObject.getString("Weight_Value")+"KG");
						//计算bmi
						int BMI=(int)((Double.valueOf(jsObject.getString("Weight_Value").trim()))/(Double.valueOf(jsObject.getString("Height_Value").trim())/100*(Double.valueOf(jsObject.getString("Height_Value").trim())/100)));
						// BMI is weight / (height/100)^2, truncated by the int cast. For example,
						// 70 and 175 give 70 / 3.0625 = 22.86, shown as 22. A height of 0 yields
						// Infinity, which the cast turns into 2147483647. A non-numeric value
						// throws NumberFormatException, which the catch below does not handle.
						tv_jkw_bmi_number.setText(BMI+"Kg/M^2");
						
						tv_jkw_ssy_number.setText(jsObject.getString("SBP_Value")+"mmHg");
						tv_jkw_szy_number.setText(jsObject.getString("DBP")+"mmHg");
						tv_jkw_zm_info.setText(jsObject.getString("DISEASE_NAME").trim());
						tv_jkw_zmjs_info.setText(jsObject.getString("DISEASE_CATEGORY_MEMO").trim());
						tv_jkw_bfjl_info.setText(jsObject.getString("CAUSATION_DESC").trim());
						tv_jkw_zqzz_info.setText(jsObject.getString("SYMPTOM_DESC").trim());
						tv_jkw_tz_info.setText(jsObject.getString("habitus").trim());
						
						// LST needs at least four entries in this order: constitution care, herbal
						// care, mood, sleep. A shorter array throws JSONException, which skips the
						// remaining views and the values stored on the host.
						tv_jkw_tztz_info.setText(jsObject.getJSONArray("LST").getJSONObject(0).getString("SUGGESTION_VALUE"));
						tv_jkw_zybx_info.setText(jsObject.getJSONArray("LST").getJSONObject(1).getString("SUGGESTION_VALUE"));
						tv_jkw_xttz_info.setText(jsObject.getJSONArray("LST").getJSONObject(2).getString("SUGGESTION_VALUE"));
						tv_jkw_sm_info.setText(jsObject.getJSONArray("LST").getJSONObject(3).getString("SUGGESTION_VALUE"));
						// After the risk text, the asset id and the trimmed habitus string are
						// stored on the host. Jkw_Suggest_Fragment sends the first and maps the
						// second to a category code.
						tv_jkw_pg_info.setText(jsObject.getString("RiskAssessment").trim());
						//存储健康屋
						((HealthHouseInfoActivitys)getActivity()).setPHYSICAL_ASSET_ID(jsObject.getString("PHYSICAL_ASSET_ID").trim());
						//存储体质
						((HealthHouseInfoActivitys)getActivity()).setTZType(jsObject.getString("habitus").trim());
						
					} else if (jsObject.getString("result").equals(
							"200000001099")) {
						ToastUtils.showToast(getActivity(), "暂无数据!");
					} else if (jsObject.getString("result").equals(
							"2000000010003")) {
						ToastUtils.showToast(getActivity(), "暂无数据!");
					}
				} catch (JSONException e) {
					// Parse errors are only printed; the user sees no message and the views keep
					// whatever was already set.
					e.printStackTrace();
				}

			}
		});
	}

}
