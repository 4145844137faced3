/*
 * Records one blood sugar reading for the stored user and posts it, with the time the screen
 * opened, to the same record-insert service used for blood pressure. initView builds the views and
 * fixes dateStr. onClick checks the date and the typed value, builds a one-record JSON body in
 * para and sends it through HttpUtils. The progress dialog is shown before the body is built and
 * is cancelled by every response callback; success closes the screen.
 */
package cn.galvirix.myhealth.activity;

import android.annotation.SuppressLint;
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
 * 血糖测量保存界面
 * 
 */
public class BloodSugarCheckActivity extends BaseActivity implements
		OnClickListener {

	public LinearLayout backLay;

	private Button bloodSugarDateBtn;

	private RelativeLayout bloodSugarRay;

	private EditText bloodResultEdit;

	public String dateStr, resultValue;

	private Button bloodSaveBtn;

	private Context mContext;

	private JSONObject para;
	
	private CommonTitleView title_view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blood_check_save);
		mContext = this;
		initView();
	}

	private void initView() {
		title_view=(CommonTitleView)findViewById(R.id.title_view);
		title_view.setTitleStr("血糖");

		bloodSaveBtn = (Button) findViewById(R.id.blood_check_save);

		// 初始化测量时间按钮
		bloodSugarDateBtn = (Button) findViewById(R.id.messure_date);

		bloodSugarRay = (RelativeLayout) findViewById(R.id.blood_sugar_ray);

		bloodSugarDateBtn.setOnClickListener(this);

		bloodResultEdit = (EditText) findViewById(R.id.blood_presure_result);

		bloodSaveBtn.setOnClickListener(this);

		bloodSugarRay.setOnClickListener(this);

		// The date is captured once when the view is built, so the saved test and record times are
		// those of the screen opening, not of the save tap.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(new Date().getTime());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		dateStr = dateFormat.format(c.getTime());
		bloodSugarDateBtn.setText(dateStr);
	}

	@Override
	public void onClick(View v) {
		// Taps on the date button and its row are registered but fall to the default case and do
		// nothing.
		switch (v.getId()) {

		case R.id.blood_check_save: {
			resultValue = bloodResultEdit.getText().toString().trim();
			// dateStr is filled in initView, so this branch only fires if the field was emptied
			// afterwards. The empty-value check follows, and either failure shows the same prompt.
			if (dateStr.length()==0) {
				ToastUtils.showToast(this, "请输入检测值!");
			} else {
				if (resultValue != null
						&& resultValue.length() != 0) {
					// The dialog appears before the JSON body is built; only the response
					// callbacks close it.
					getProgressDialog().show();
					try {
						JSONObject jsonParams=new JSONObject();
						para=new JSONObject();
						JSONArray array =new JSONArray();
						para.put("str_token","");
						// The single record has the same shape as the blood pressure records: C_Id
						// 0 and the stored user's party id. It also has Tj_Code 106, the trimmed
						// text as the value, and the converted opening time for both time fields.
						jsonParams.put("C_Id",0);
						jsonParams.put("B_ID", DBDao.getInstance(mContext).queryUser()
								.getUser_party_id());
						Log.e("bid", DBDao.getInstance(mContext).queryUser()
								.getUser_party_id());
						jsonParams.put("Tj_Code", "106");
						jsonParams.put("C_Value", resultValue);
						jsonParams.put("C_TestTime",DateUtil.getSecodeTime(dateStr));
						jsonParams.put("C_RecordTime",DateUtil.getSecodeTime(dateStr));
						// put appends the record and returns the same array, so T_datavalue holds
						// exactly one element.
						para.put("T_datavalue", array.put(jsonParams));
					
						Log.e("para", para.toString());

					} catch (JSONException e) {
						e.printStackTrace();
					}

					HttpUtils
							.doPost(
									mContext,
									"http://203.0.113.10:8001/WcfRestFW_sysphp/InterCheck/InsertRecord/",
									para, new JsonHttpResponseHandler() {
										@SuppressLint("NewApi")
										public void onSuccess(int statusCode,
												Header[] headers,
												JSONObject response) {

											Log.e("baocunxuetang",
													response.toString());
											Log.e("statusCode", statusCode+"");
											try {
												// ErrorCode and retrun are read, but only IsSuccess
												// decides: true finishes the activity and false
												// shows a failure toast. A missing IsSuccess throws
												// JSONException, which is handled as a failure.
												String errorCode = response
														.optString("ErrorCode");
												boolean isSuccess = response
														.getBoolean("IsSuccess");
												String retrun = response
														.optString("retrun");
												if(isSuccess)
												{
												ToastUtils.showToast(BloodSugarCheckActivity.this, "请输入检测值!");
												getProgressDialog().cancel();
												BloodSugarCheckActivity.this.finish();
												}
												else
												{
												getProgressDialog().cancel();
												ToastUtils.showToast(BloodSugarCheckActivity.this, "保存失败!");
												}
											} catch (JSONException e) {
												e.printStackTrace();
												getProgressDialog().cancel();
												ToastUtils.showToast(BloodSugarCheckActivity.this, "保存失败!");
											}
										}

										@Override
										public void onFailure(int statusCode,
												Header[] headers,
												String responseString,
												Throwable throwable) {
											// The plain-text failure path logs the raw response
											// body before cancelling the dialog; the JSON failure
											// path below only cancels and shows a failure toast.
											Log.e("errorMessage", responseString);
											ToastUtils.showToast(BloodSugarCheckActivity.this, "请输入检测值!");
											getProgressDialog().cancel();

										}

										@Override
										public void onFailure(int statusCode,
												Header[] headers,
												Throwable throwable,
												JSONObject errorResponse) {
											getProgressDialog().cancel();
											ToastUtils.showToast(BloodSugarCheckActivity.this, "保存失败!");
										}

									});

				} else {
					ToastUtils.showToast(this, "请输入检测值!");
				}
			}
		}
			break;
		default:
			break;

		}
	}

	public JSONObject getParams_2() {
		return null;
	}
}
