/*
 * Collects high pressure, low pressure and pulse readings, stamps them with the time the screen
 * opened, and posts them to the record-insert service as one request holding three records.
 * initView wires the views and fixes dateStr once. onClick validates the three fields, builds the
 * JSON body into the para field and sends it through HttpUtils, while a progress dialog is shown
 * that every callback cancels. A successful response closes the screen; any failure leaves the
 * inputs in place for another try.
 */
package cn.galvirix.myhealth.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.HttpUtils;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血压保存界面
 *
 */
public class BloodPressureSaveActivity extends BaseActivity implements
		OnClickListener {


	private LinearLayout backLay;

	private Button bloodPressureDateBtn;

	private RelativeLayout dateRay;

	private EditText mHeighPressure, mLowPressure ,pulse_rate;

	private Button bloodPressureSave;

	private Context mContext;

	private String heighPressureStr, lowPressureStr,pulse_rate_str,dateStr;

	private JSONObject para;   
	
	private CommonTitleView title_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blood_measure_save);

		mContext = this;
		initView();
	}

	private void initView() {

		title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("血压");
		
		// 初始化测量日期按钮
		bloodPressureDateBtn = (Button) findViewById(R.id.blood_pressure_date_btn);

		dateRay = (RelativeLayout) findViewById(R.id.dateRay);


		// 初始化高压输入框
		mHeighPressure = (EditText) findViewById(R.id.heigh_presure_range);

		// 初始化低压输入框
		mLowPressure = (EditText) findViewById(R.id.low_presure_range);
		
		//初始化脉冲
		pulse_rate=(EditText) findViewById(R.id.pulse_rate);
		// 初始化保存按钮
		bloodPressureSave = (Button) findViewById(R.id.blood_presure_save_btn);

		bloodPressureDateBtn.setOnClickListener(this);
		bloodPressureSave.setOnClickListener(this);


		dateRay.setOnClickListener(this);

		// The timestamp is taken once when the view is built and is not refreshed before saving,
		// so every record sent from this screen carries the time the screen opened.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(new Date().getTime());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		dateStr = dateFormat.format(c.getTime());
		bloodPressureDateBtn.setText(dateStr);
	}

	@Override
	public void onClick(View v) {
		// Only the save button has a branch; taps on the date button and the date row, which are
		// also registered, reach the default case and change nothing.
		switch (v.getId()) {
		case R.id.blood_presure_save_btn: {
			heighPressureStr = mHeighPressure.getText().toString().trim();
			lowPressureStr = mLowPressure.getText().toString().trim();
			pulse_rate_str = pulse_rate.getText().toString().trim();
			// The nested checks require each trimmed field to be non-empty, tested in the order
			// high, low, pulse. Any empty one shows the same prompt, and nothing is sent.
			if (heighPressureStr != null
					&& heighPressureStr.length() != 0) {
				if (lowPressureStr != null
						&& lowPressureStr.length() != 0) {
					if (pulse_rate != null
							&& pulse_rate_str.length() != 0) {
					try {
						// A new body is built on every save, so values from a previous attempt do
						// not carry over into para.
						para=new JSONObject();
						JSONArray array =new JSONArray();
						JSONObject highParams=new JSONObject();
						JSONObject lowParams=new JSONObject();
						JSONObject pulseParams=new JSONObject();
						para.put("str_token","");
						// Each record uses C_Id 0 and the party id of the locally stored user from
						// DBDao. It also carries its own Tj_Code, the raw text typed as the value,
						// and the same converted time for both test and record time.
						highParams.put("C_Id",0);
						highParams.put("B_ID", DBDao.getInstance(mContext).queryUser()
								.getUser_party_id());
						highParams.put("Tj_Code", "108");
						highParams.put("C_Value", heighPressureStr);
						highParams.put("C_TestTime",DateUtil.getSecodeTime(dateStr));
						highParams.put("C_RecordTime",DateUtil.getSecodeTime(dateStr));
						
						lowParams.put("C_Id",0);
						lowParams.put("B_ID", DBDao.getInstance(mContext).queryUser()
								.getUser_party_id());
						lowParams.put("Tj_Code", "107");
						lowParams.put("C_Value", lowPressureStr);
						lowParams.put("C_TestTime",DateUtil.getSecodeTime(dateStr));
						lowParams.put("C_RecordTime",DateUtil.getSecodeTime(dateStr));
						
						pulseParams.put("C_Id",0);
						pulseParams.put("B_ID", DBDao.getInstance(mContext).queryUser()
								.getUser_party_id());
						pulseParams.put("Tj_Code", "116");
						pulseParams.put("C_Value", pulse_rate_str);
						pulseParams.put("C_TestTime",DateUtil.getSecodeTime(dateStr));
						pulseParams.put("C_RecordTime",DateUtil.getSecodeTime(dateStr));

						 
						// All three puts store the same JSONArray under one key, each after
						// appending another record, so the final T_datavalue holds high, low and
						// pulse in that order. The later puts only replace the key with the same,
						// now longer, array.
						para.put("T_datavalue", array.put(highParams));
						para.put("T_datavalue", array.put(lowParams));
						para.put("T_datavalue", array.put(pulseParams));
					
						Log.e("para", para.toString());

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The dialog is shown before the request starts, and each response callback
					// cancels it whether the save succeeded or not.
					getProgressDialog().show();
					HttpUtils
							.doPost(
									mContext,
									"http://203.0.113.10:8001/WcfRestFW_sysphp/InterCheck/InsertRecord/",
									para, new JsonHttpResponseHandler() {
										public void onSuccess(int statusCode,
												Header[] headers,
												JSONObject response) {

											super.onSuccess(statusCode,
													headers, response);
											Log.e("baocunxueya",
													response.toString());
											try {
												// Only the IsSuccess flag decides the outcome: true
												// finishes the activity and false keeps it open with
												// a failure toast. A missing flag throws
												// JSONException, which is handled as a failure.
												boolean isSuccess = response
														.getBoolean("IsSuccess");
												if(isSuccess)
												{
												ToastUtils.showToast(BloodPressureSaveActivity.this, "请输入检测值!");
												getProgressDialog().cancel();
												BloodPressureSaveActivity.this.finish();
												}
												else
												{
												getProgressDialog().cancel();
												ToastUtils.showToast(BloodPressureSaveActivity.this, "保存失败!");
												}
											} catch (JSONException e) {
												e.printStackTrace();
												getProgressDialog().cancel();
												ToastUtils.showToast(BloodPressureSaveActivity.this, "保存失败!");
											}
										}

										// Both failure overloads behave the same, so a transport
										// error and an error response with a JSON body look
										// identical to the user.
										@Override
										public void onFailure(int statusCode,
												Header[] headers,
												String responseString,
												Throwable throwable) {
											getProgressDialog().cancel();
											ToastUtils.showToast(BloodPressureSaveActivity.this, "保存失败!");
										}

										@Override
										public void onFailure(int statusCode,
												Header[] headers,
												Throwable throwable,
												JSONObject errorResponse) {
											getProgressDialog().cancel();
											ToastUtils.showToast(BloodPressureSaveActivity.this, "保存失败!");
										}

									});

				}else{
					ToastUtils.showToast(this, "请输入检测值!");
				}
			}else{
				ToastUtils.showToast(this, "请输入检测值!");
				}
			}else{
				ToastUtils.showToast(this, "请输入检测值!");
			}

		}
			break;

		default:
			break;
		}
	}
}
