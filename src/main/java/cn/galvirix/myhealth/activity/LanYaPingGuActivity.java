/*
 * Shows a blood-pressure evaluation for values handed over in the starting Intent. onCreate reads
 * the ssy, szy and ml string extras. initview binds the title and the two text views, then
 * immediately posts those values to the evaluation endpoint. On success the returned evaluate and
 * advise strings fill the two views.
 */
package cn.galvirix.myhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.LanYaPingGuEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.HttpUtils;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血压评估
 *
 */
public class LanYaPingGuActivity extends BaseActivity {

	/** 收缩压、舒张压、脉搏*/
	private String ssy,szy,ml;
	/** 评估实体、建议*/
	private TextView tv_entity,tv_suggest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lanyapinggu);
		
		Intent intent = getIntent();
		// Extras are read as strings, and a missing extra gives null. Android's JSONObject.put
		// removes a key whose value is null, so the request then leaves that key out.
		ssy = intent.getStringExtra("ssy");
		szy = intent.getStringExtra("szy");
		ml = intent.getStringExtra("ml");
		
		initview();
	}
	
	private void initview(){
		CommonTitleView titleView = (CommonTitleView)findViewById(R.id.title_view);
		titleView.setTitleStr("病种评估");
		tv_entity = (TextView)findViewById(R.id.tv_entity);
		tv_suggest = (TextView)findViewById(R.id.tv_suggest);
		
		// The request starts as soon as the views are bound, so it runs once each time the
		// activity is created.
		getLanYaPingGu();
		
	}
	
	/**
	 * 获取与服务器交互的对象
	 */
	private JSONObject getLanYaInfo()throws JSONException{
		JSONObject params = new JSONObject();
		params.put("ssy", ssy);
		params.put("szy", szy);
		params.put("ml", ml);
		return params;
	}
	
	/**
	 * 获取评估建议
	 */
	private void getLanYaPingGu(){
		try {
			getProgressDialog().show();
			HttpUtils.doPost(this, "http://203.0.113.10:8001/WcfRestFW_sysphp/tj_junwjk/EvaluateJkw/", getLanYaInfo(), new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					getProgressDialog().cancel();
					Log.e("蓝牙评估返回", response.toString());
					try {
						// When IsSuccess is false nothing is shown. B_ID is copied into the
						// entity, but only evaluate and advise reach the screen.
						if(response.getBoolean("IsSuccess")){
							JSONObject evaluation = response.getJSONObject("t_object");
							LanYaPingGuEntity lEntity = new LanYaPingGuEntity();
							lEntity.setB_ID(evaluation.getInt("B_ID"));
							lEntity.setAdvise(evaluation.getString("advise"));
							lEntity.setEvaluate(evaluation.getString("evaluate"));
							
							tv_entity.setText(lEntity.getEvaluate());
							tv_suggest.setText(lEntity.getAdvise());
							
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONArray errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					getProgressDialog().cancel();
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
			
					super.onFailure(statusCode, headers, responseString, throwable);
					getProgressDialog().cancel();
				}
				
				// Only this overload, for a JSON-object error body, tells the user the evaluation
				// failed; the other two just cancel the dialog.
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					getProgressDialog().cancel();
					ToastUtils.showToast(LanYaPingGuActivity.this, "获取评估失败!");
				}
				
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
