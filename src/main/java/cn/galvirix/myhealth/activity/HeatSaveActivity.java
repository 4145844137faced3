/*
 * Records one typed measurement and sends it to the same remote InsertRecord service as a
 * one-record T_datavalue array under Tj_Code 117. The time captured in initView when the screen
 * opens is reused for both timestamps at save time, alongside the party id of the user held in the
 * local database. Save shows a progress dialog and each server callback cancels it. Only a
 * response with IsSuccess true shows a success toast and closes the activity.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

public class HeatSaveActivity extends BaseActivity implements
		View.OnClickListener {
	
	private HeatSaveActivity mContext;
	
	//标题栏信息
	
	private CommonTitleView title_view;
	
	private LinearLayout backLays;
	
	private Button bloodPressureDateBtns;
	private Button bloodPressureSaves;
	private RelativeLayout dateRay;

	/**
	 * Set only in initView, so a long wait before saving still uploads the time the screen opened.
	 */
	private String dateStr;
	private EditText tiwen;
	private String TiWenData;
	/**
	 * Built fresh inside onClick; the POST sends whatever this field holds after the try block.
	 */
	private JSONObject para;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hest_save);
		mContext=this;
		initView();

	}

	private void initView() {
		
		title_view=(CommonTitleView)findViewById(R.id.title_view);
		title_view.setTitleStr("体温");
		bloodPressureDateBtns = (Button) findViewById(R.id.blood_pressure_date_btns);
		dateRay = (RelativeLayout) findViewById(R.id.dateRay);
		tiwen = (EditText)findViewById(R.id.tiwen);
		bloodPressureSaves = (Button) findViewById(R.id.blood_presure_save_btns);
		
		bloodPressureDateBtns.setOnClickListener(this);
		bloodPressureSaves.setOnClickListener(this);
		dateRay.setOnClickListener(this);
		//获取系统时间
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(new Date().getTime());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// Second-precision timestamp, shown on the date button and kept for the upload.
		dateStr = dateFormat.format(c.getTime());
		bloodPressureDateBtns.setText(dateStr);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.blood_presure_save_btns:
				TiWenData = tiwen.getText().toString().trim();
				// Empty or blank input shows a prompt and returns without touching the network or
				// the dialog.
				if(TiWenData==null||TiWenData.length()==0){
					ToastUtils.showToast(this, "请输入检测值");
					return;
				}
				try {
					JSONObject jsonParams = new JSONObject();
					 para=new JSONObject();
					JSONArray array=new JSONArray();
					para.put("str_token", "");
					jsonParams.put("C_Id", 0);
					// queryUser() supplies the locally stored user whose party id becomes B_ID.
					jsonParams.put("B_ID",
							DBDao.getInstance(mContext).queryUser().getUser_party_id());
					jsonParams.put("Tj_Code", "117");
					jsonParams.put("C_Value", TiWenData);
					jsonParams.put("C_TestTime", DateUtil.getSecodeTime(dateStr));
					jsonParams.put("C_RecordTime", DateUtil.getSecodeTime(dateStr));
					// array.put(jsonParams) returns the same array, wrapping the single record
					// before it is stored under T_datavalue.
					para.put("T_datavalue",array.put(jsonParams));
					Log.e("para", para.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Shown here and cancelled in whichever of the three callbacks fires.
				getProgressDialog().show();

				HttpUtils.doPost(mContext, "http://203.0.113.1:8001/WcfRestFW_sysphp/InterCheck/InsertRecord/",
						para, new JsonHttpResponseHandler(){
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
								super.onSuccess(statusCode, headers, response);
								Log.e("baocun", response.toString());
							try {
								// A missing or non-boolean IsSuccess throws JSONException and
								// lands in the failure branch of the catch.
								boolean isSuccess=response.getBoolean("IsSuccess");
								if(isSuccess){
									ToastUtils.showToast(HeatSaveActivity.this, "保存成功");
									getProgressDialog().cancel();
									// Closes the screen after the success toast; failures keep it
									// open so the user can retry.
									finish();
								} else {
									getProgressDialog().cancel();
									ToastUtils.showToast(HeatSaveActivity.this, "保存失败!");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								getProgressDialog().cancel();
								ToastUtils.showToast(HeatSaveActivity.this, "保存失败!");
							}
							}
							@Override
							public void onFailure(int statusCode, Header[] headers,
									String responseString, Throwable throwable) {
								getProgressDialog().cancel();
								Log.e("errorMessage", responseString);
								ToastUtils.showToast(HeatSaveActivity.this, "保存失败!");
							}
							// The JSON error body is ignored, and the user sees the same failure
							// message as for a text error.
							@Override
							public void onFailure(int statusCode, Header[] headers,
									Throwable throwable, JSONObject errorResponse) {
								getProgressDialog().cancel();
								ToastUtils.showToast(HeatSaveActivity.this, "保存失败!");
							}
				});
				break;
			default:
				break;
			}
		}

	

}
