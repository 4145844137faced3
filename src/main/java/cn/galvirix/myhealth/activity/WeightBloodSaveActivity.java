/*
 * Lets the user type one reading on a screen titled 血氧 (blood oxygen) and posts it as a single
 * record to a remote insert endpoint. initView stamps the screen with the current time in dateStr.
 * The save click reads the text field, wraps the value, the stored user's id and that timestamp
 * into the request body, and posts it while a progress dialog is shown. Every response callback
 * cancels the dialog, and only a reply whose IsSuccess is true closes the activity; every other
 * outcome leaves it open with a failure toast.
 */
package cn.galvirix.myhealth.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class WeightBloodSaveActivity extends BaseActivity implements View.OnClickListener{
	private CommonTitleView title_view;
	private Button bloodPressureDateBtns,bloodPressureSaves;
	private RelativeLayout dateRay;
	private Context mContext;
	/**
	 * Formatted as yyyy-MM-dd HH:mm:ss when the screen is built, and nothing in this class changes
	 * it afterwards, so the saved times always equal the moment the screen opened.
	 */
	private String dateStr;
	/**
	 * Request body, rebuilt from scratch on every save click.
	 */
	private JSONObject para;
	private EditText xueyang;
	private String XueYangData;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weight_blood_save);
		mContext = this;
		initView();
	}
	
	private void initView(){
		title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("血氧");
		bloodPressureDateBtns = (Button) findViewById(R.id.blood_pressure_date_btns);
		dateRay = (RelativeLayout) findViewById(R.id.dateRay);
		xueyang = (EditText) findViewById(R.id.xueyang);
		bloodPressureSaves = (Button) findViewById(R.id.blood_presure_save_btns);
		
		// The date button and the date row are routed to onClick, but the switch has no case for
		// them, so their clicks land in default and do nothing.
		bloodPressureDateBtns.setOnClickListener(this);
		bloodPressureSaves.setOnClickListener(this);
		dateRay.setOnClickListener(this);		
		//----获取时间
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(new Date().getTime());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateStr = dateFormat.format(c.getTime());
		bloodPressureDateBtns.setText(dateStr);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.blood_presure_save_btns:
			// trim() makes input of only spaces count as empty, so the check below rejects it.
			XueYangData = xueyang.getText().toString().trim();
			if(XueYangData==null||XueYangData.length()==0){
				ToastUtils.showToast(this, "请输入检测值!");
				return;
			}
			try {
				JSONObject jsonParams = new JSONObject();
				para = new JSONObject();
				JSONArray array=new JSONArray();
				// Body shape: {str_token, T_datavalue:[record]}, with the single record carried
				// inside a one-element array.
				para.put("str_token", "");
				jsonParams.put("C_Id", 0);
				jsonParams.put("B_ID", DBDao.getInstance(mContext).queryUser().getUser_party_id());
				jsonParams.put("Tj_Code", "114");
				// The value is sent as the trimmed text, not parsed to a number, so any non-empty
				// text passes the check above.
				jsonParams.put("C_Value", XueYangData);
				// Test time and record time are both derived from the same dateStr, so they are
				// always equal.
				jsonParams.put("C_TestTime", DateUtil.getSecodeTime(dateStr));
				jsonParams.put("C_RecordTime", DateUtil.getSecodeTime(dateStr));				
				array.put(jsonParams);
				para.put("T_datavalue", array);
				Log.e("para", para.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Shown before posting; each callback below cancels it.
			getProgressDialog().show();
			HttpUtils.doPost(mContext,
					"http://203.0.113.1:8001/WcfRestFW_sysphp/InterCheck/InsertRecord/", para, new JsonHttpResponseHandler() {
						
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							Log.e("baocunxueyang", response.toString());
							try {
								// getBoolean throws if IsSuccess is missing or not a boolean, and
								// the catch treats that the same as a false result.
								boolean isSuccess = response.getBoolean("IsSuccess");
								if(isSuccess==true){
									ToastUtils.showToast(WeightBloodSaveActivity.this, "保存成功!");
									getProgressDialog().cancel();
									// The only path that closes the screen; the dialog is
									// cancelled first.
									finish();
								} else {
									getProgressDialog().cancel();
									ToastUtils.showToast(WeightBloodSaveActivity.this, "保存失败!");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								getProgressDialog().cancel();
								ToastUtils.showToast(WeightBloodSaveActivity.this, "保存失败!");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							// Overload for a failure whose body is plain text; that raw text is
							// logged before the toast.
							getProgressDialog().cancel();
							Log.e("errorMessage", responseString);
							ToastUtils.showToast(WeightBloodSaveActivity.this, "保存失败!");
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							// Overload for a failure with a JSON error body; handled like the text
							// case, without logging.
							getProgressDialog().cancel();
							ToastUtils.showToast(WeightBloodSaveActivity.this, "保存失败!");
						}

					});
			
			break;

		default:
			break;
		}
	}

}
