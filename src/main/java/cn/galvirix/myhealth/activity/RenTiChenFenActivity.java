/*
 * Shows the user's latest body composition reading. On creation and on each pull-to-refresh it
 * posts a one-record query built from the current user's party id. The success callback copies
 * that record into a ComPosition and hands it to mHandler, which fills the date and the ten value
 * labels. A progress dialog is shown before each request and cancelled in the success callback and
 * both failure callbacks. A second Handler stops the refresh spinner two seconds after each pull.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.ComPosition;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.HttpUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 人体成分界面
 */
public class RenTiChenFenActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
	/*****************************
	 * 右上角
	 */
	private TextView rtcf;
	private TextView rtcf_dates;// 日期
	private ImageView rtcf_bj;
	private TextView rtcf_report;

	/******************* 时间及代谢量 **********************/
	// 标题
	private CommonTitleView title_view;

	private TextView tv_adiposerate;
	private TextView tv_basalMetabolism;
	private TextView tv_bmi;
	private TextView tv_bone;
	private TextView tv_impedance;
	private TextView tv_metabolism;
	private TextView tv_moisture;
	private TextView tv_muscle;
	private TextView tv_thermal;
	private TextView tv_visceralfat;

	private SwipeRefreshLayout rtcf_swiperefreshlayout;
	private ScrollView rtcf_main_btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.composition);
		initview();
	}

	private void initview() {
		title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("人体成分");

		rtcf_bj = (ImageView) findViewById(R.id.rtcf_bj);
		rtcf_bj.setVisibility(View.GONE);
		rtcf_dates = (TextView) findViewById(R.id.rtcf_dates);

		tv_adiposerate = (TextView) findViewById(R.id.tv_adiposerate);
		tv_basalMetabolism = (TextView) findViewById(R.id.tv_basalMetabolism);
		tv_bmi = (TextView) findViewById(R.id.tv_bmi);
		tv_bone = (TextView) findViewById(R.id.tv_bone);
		tv_impedance = (TextView) findViewById(R.id.tv_impedance);
		tv_metabolism = (TextView) findViewById(R.id.tv_metabolism);
		tv_moisture = (TextView) findViewById(R.id.tv_moisture);
		tv_muscle = (TextView) findViewById(R.id.tv_muscle);
		tv_thermal = (TextView) findViewById(R.id.tv_thermal);

		tv_visceralfat = (TextView) findViewById(R.id.tv_visceralfat);

		rtcf_swiperefreshlayout=(SwipeRefreshLayout) findViewById(R.id.rtcf_swiperefreshlayout);
		rtcf_main_btn =(ScrollView) findViewById(R.id.rtcf_main_btn);
		// The same colour is passed four times, so the spinner shows a single colour.
		rtcf_swiperefreshlayout.setColorScheme(android.R.color.holo_blue_light,  
		 android.R.color.holo_blue_light, android.R.color.holo_blue_light,  
		 android.R.color.holo_blue_light);  
		rtcf_swiperefreshlayout.setOnRefreshListener(this);  
		// This first load has no pull gesture, so only the progress dialog shows for it, not the
		// spinner.
		refushRenTiChengFenData(3);
	}

	/**
	 * B_ID, the user's party id converted to an Integer, is wrapped as P_Obj with PageIndex 1 and
	 * PageSize 1, so a single record is requested. Any exception from the lookup or the conversion
	 * reaches the caller's catch and no request is sent.
	 */
	public JSONObject getRTCFData(int IsNormalOrAbnormal) throws Exception {

		JSONObject obj = new JSONObject();
		obj.put("B_ID", Integer.valueOf(DBDao.getInstance(RenTiChenFenActivity.this).queryUser().getUser_party_id()));
		JSONObject params = new JSONObject();
		params.putOpt("P_Obj", obj);
		params.put("PageIndex", "1");// 页面索引
		params.put("PageSize",1);// 页面大小
		params.putOpt("str_token", "");
		Log.e("rentichengfenparams", params.toString());
		return params;
	}

	/**
	 * The Handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs there and may write to the views; msg.obj must be a ComPosition.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			ComPosition obj=(ComPosition)msg.obj;
			
			rtcf_dates.setText(DateUtil.prase(obj.getTime()));

			// Each int is appended to an empty string first, because setText with a bare int would
			// treat it as a string resource id.
			tv_adiposerate.setText(obj.getAdiposerate()+"");

			tv_basalMetabolism.setText(obj.getBasalMetabolism()+"");

			tv_bmi.setText(obj.getBmi()+"");

			tv_bone.setText(obj.getBone()+"");

			tv_impedance.setText(obj.getImpedance()+"");

			tv_metabolism.setText(obj.getMetabolism()+"");

			tv_moisture.setText(obj.getMoisture()+"");

			tv_muscle.setText(obj.getMuscle()+"");

			tv_thermal.setText(obj.getThermal()+"");
			
			tv_visceralfat.setText(obj.getVisceralfat()+"");

		};
	};
	/**
	 * synchronized covers only starting the request, since the reply arrives later in the
	 * callback. The argument is passed on to getRTCFData.
	 */
	private synchronized void refushRenTiChengFenData(int IsNormalOrAbnormal) {
		getProgressDialog().show();
		try {
			HttpUtils.doPost(RenTiChenFenActivity.this,"http://203.0.113.20:8001/WcfRestFW_sysphp/tj_jkw/jkw_hbc_get/",  
			getRTCFData(IsNormalOrAbnormal), new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					getProgressDialog().cancel();
					Log.e("人体成分", response.toString());
					try {
						// Parsing happens only when IsSuccess is true and TotalCount is non-zero;
						// otherwise the labels keep their previous values. Only element 0 of
						// t_object is read, matching the page size of 1. A missing key or
						// non-integer value throws before the message is sent, so a partial record
						// never reaches the labels.
						if (response.getBoolean("IsSuccess") && response.getInt("TotalCount") != 0) {
							JSONArray array= response.getJSONArray("t_object");
							ComPosition composition=new ComPosition();
							composition.setAdiposerate(array.getJSONObject(0).getInt("adiposerate"));
							composition.setBasalMetabolism(array.getJSONObject(0).getInt("basalMetabolism"));
							composition.setBmi(array.getJSONObject(0).getInt("bmi"));
							composition.setBone(array.getJSONObject(0).getInt("bone"));
							composition.setImpedance(array.getJSONObject(0).getInt("impedance"));
							composition.setMetabolism(array.getJSONObject(0).getInt("metabolism"));
							composition.setMoisture(array.getJSONObject(0).getInt("moisture"));
							composition.setMuscle(array.getJSONObject(0).getInt("muscle"));
							composition.setThermal(array.getJSONObject(0).getInt("thermal"));
							composition.setTime(array.getJSONObject(0).getString("time"));
							composition.setVisceralfat(array.getJSONObject(0).getInt("visceralfat"));
							Message message=new Message();
							message.obj=composition;
							mHandler.sendMessage(message);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					getProgressDialog().cancel();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					getProgressDialog().cancel();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	// 停止下拉刷新动画
	Handler handler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// Only message 1, posted by onRefresh, stops the spinner. Returning false lets the
			// Handler fall through to its own handleMessage, which does nothing here.
			if (msg.what == 1) {
				rtcf_swiperefreshlayout.setRefreshing(false);  
				}  
				return false;  
			
		}
	});
		
	
	@Override
	public void onRefresh() {
		// The spinner stops on a fixed 2000 ms delay whether or not the reply has arrived, while
		// the progress dialog follows the actual request.
		handler.sendEmptyMessageDelayed(1,2000);
		refushRenTiChengFenData(3);
		
	}



}
