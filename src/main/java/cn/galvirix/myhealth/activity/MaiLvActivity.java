/*
 * Shows the latest pulse-rate reading. At creation, on every swipe refresh and on return from the
 * entry screen, refushMaiLvData posts the paged query built by getMLData. If the reply reports
 * code "104" with a non-zero count, the date, value and assessment of the first record fill the
 * three text views. The swipe spinner is stopped by a handler message two seconds after each
 * refresh, whether or not the request has finished.
 */
package cn.galvirix.myhealth.activity;

import android.content.Intent;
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
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.HttpUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class MaiLvActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	private ImageView ml_bj;// 脉率设置
	private TextView ml;
	private SwipeRefreshLayout ml_swiperefreshlayout;
	private ScrollView ml_main_btn;
	private TextView ml_dates;
	private TextView ml_report;
	private CommonTitleView title_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pulse);
		initview();
	}

	private void initview() {
		title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("脉率");
		ml_bj = (ImageView) findViewById(R.id.ml_bj);
		ml = (TextView) findViewById(R.id.ml);
		ml_dates = (TextView) findViewById(R.id.ml_dates);
		ml_report = (TextView) findViewById(R.id.ml_report);
		ml_bj.setOnClickListener(this);
		ml_swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.ml_swiperefreshlayout);
		ml_main_btn = (ScrollView) findViewById(R.id.ml_main_btn);
		ml_swiperefreshlayout.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_blue_light, android.R.color.holo_blue_light,
				android.R.color.holo_blue_light);
		ml_swiperefreshlayout.setOnRefreshListener(this);
		// Every load in this class passes 3 as IsNormalOrAbnormal.
		refushMaiLvData(3);
	}

	/**
	 * * 脉率历史数据 *
	 * 
	 * @param IsNormalOrAbnormal
	 * @return
	 * @throws Exception
	 */
	public JSONObject getMLData(int IsNormalOrAbnormal)
			throws Exception {
		JSONObject obj= new JSONObject();
		// The party id stored as text at login is parsed back to an int; a parse failure
		// propagates to the catch in refushMaiLvData.
		obj.put("B_ID", Integer.valueOf(DBDao.getInstance(this).queryUser().getUser_party_id()));//int型
		// The range runs from the date DateUtil.getTime2(3) gives at the start of the day to
		// today's date at the end of the day, so whole days are covered.
		obj.put("StartMonth",DateUtil.getTime2(3)+" 00:00:00");//string型
		obj.put("EndMonth",DateUtil.getTime()+" 23:59:59");//string型
		obj.put("IsNormalOrAbnormal",IsNormalOrAbnormal);//int型
		obj.put("Tj_Code","116");//string型
		JSONObject paras = new JSONObject();
		// Page 1 with a page size of 1 asks for a single record, which is why only index 0 of
		// t_object is ever read.
		paras.put("PageIndex", "1"); // 当前页
		paras.put("PageSize", 1); // 每页显示记录数
		paras.putOpt("P_Obj", obj); // 实体对象；json对象；
		paras.putOpt("str_token", "");
		Log.e("tiwenparas", paras.toString());
		return paras;
	}

	/**
	 * The lock covers only issuing the request; the reply arrives later in the handler, outside
	 * it.
	 */
	private synchronized void refushMaiLvData(int IsNormalOrAbnormal) {
		getProgressDialog().show();
		try {
			HttpUtils.doPost(MaiLvActivity.this,"http://203.0.113.2:8001/WcfRestFW_sysphp/InterCheck/GetCustomRecordOfPage/",getMLData(IsNormalOrAbnormal),new JsonHttpResponseHandler(){

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					getProgressDialog().cancel();
					Log.e("tiwen", response.toString());
						try {
							// If ErrorCode is not "104" or TotalCount is 0, the views keep their
							// previous text; missing keys throw and are only printed.
							if (response.getString("ErrorCode").equals("104")&&response.getInt("TotalCount")!=0){
								JSONArray array=response.getJSONArray("t_object");
						        ml_dates.setText(DateUtil.prase(array.getJSONObject(0).getString("EP_TestTime")));
						        // An EP_Value of "72" is shown on three lines as the label, 72 and
						        // bpm.
						        ml.setText("脉率"+"\n"+array.getJSONObject(0).getString("EP_Value")+"\n"+"bpm");
						        ml_report.setText(array.getJSONObject(0).getString("EP_PG"));
							}
						} catch (Exception e) {
								e.printStackTrace();
							}
							
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					// Both failure overloads only cancel the dialog, so the views keep their last
					// values.
					getProgressDialog().cancel();
					
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					getProgressDialog().cancel();
					
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only message 1 is handled; it ends the swipe spinner started by onRefresh.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				ml_swiperefreshlayout.setRefreshing(false);
			}
			return false;
		}
	});

	@Override
	public void onRefresh() {
		// The spinner is stopped on a fixed two-second timer rather than by the reply, while the
		// progress dialog follows the request itself.
		handler.sendEmptyMessageDelayed(1, 2000);
		refushMaiLvData(3);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ml_bj:
			Intent saveIntent = new Intent(MaiLvActivity.this, PulseSaveActivity.class);
			// Request code 15 is what onActivityResult matches to reload.
			startActivityForResult(saveIntent, 15);
			break;

		default:
			break;
		}

		
	}

	// 录入返回后刷新最新数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so leaving the entry screen in any way triggers a reload.
		if (requestCode == 15) {
			refushMaiLvData(3);
		}
	}
}
