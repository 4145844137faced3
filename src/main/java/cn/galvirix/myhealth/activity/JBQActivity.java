/*
 * Shows a paged list of pedometer records for the stored user. onCreate builds the list, a
 * clickable load-more footer and the adapter, then fetches the first page; each footer click
 * fetches the next one. Each request is JSON whose page index is computed from how many records
 * jbqEntities already holds. Each successful response appends its records to that same list and
 * hands it to the adapter, so the list is both the display data and the paging cursor.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.JBQAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.JBQEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.HttpUtils;
import cn.galvirix.myhealth.utils.PagerUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JBQActivity extends BaseActivity implements OnRefreshListener {

	private ListView lv_bt_jbq;
	private JBQAdapter adapter;
	private TextView tv_bt_caloric, tv_bt_kilometres, tv_bt_steps,tv_bt_time;
	/**
	 * Grows with every page loaded and is never cleared here; its size feeds both the page index
	 * of the next request and the end-of-data check.
	 */
	private List<JBQEntity> jbqEntities;
	private LinearLayout view;
	private SwipeRefreshLayout  rtcf_swiperefreshlayout;

	/**
	 * Stops the swipe-refresh spinner when it receives a message whose what is 1; other messages
	 * are ignored.
	 */
	private Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==1){
				rtcf_swiperefreshlayout.setRefreshing(false);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_jbqinfos);
		// Created before initviews because getJBQInfo reads its size to build the first request.
		jbqEntities = new ArrayList<JBQEntity>();
		initviews();
	
	
	}

	private void initviews() {
		((CommonTitleView) findViewById(R.id.title_view)).setTitleStr("倍泰计步器");
		lv_bt_jbq = (ListView) findViewById(R.id.lv_bt_jbq);
		adapter = new JBQAdapter(this);
		initFootView();
		lv_bt_jbq.setAdapter(adapter);
		getJBQInfo();
	}

	private JSONObject getJBQInfoInput() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONObject object = new JSONObject();
		object.put("B_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
		object.put("StartTime", "2015-01-01 22:41:44");
		object.put("EndTime", DateUtil.getTime()+"23:59:59");
		obj.put("P_Obj", object);
		// The page index is computed from the number of records already loaded, so repeating the
		// request before a response arrives asks for the same page again.
		obj.put("PageIndex", PagerUtil.getPager(jbqEntities.size()));
		obj.put("PageSize", 10);
		obj.put("str_token", "");
		Log.e("计步器入参", obj.toString());
		return obj;
	}

	private void getJBQInfo() {
		// The dialog is cancelled in onSuccess and in both onFailure overloads, so every completed
		// request hides it.
		getProgressDialog().show();
		try {
			HttpUtils.doPost(this, "http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getPedometerList/",
					getJBQInfoInput(), new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							
							getProgressDialog().cancel();
							Log.e("计步器", response.toString());
							try {
								// When IsSuccess is false, nothing is added and no message is
								// shown; a missing key or a wrong type throws JSONException, which
								// is caught below.
								if (response.getBoolean("IsSuccess")) {
									// all records already loaded
									if(response.getInt("TotalCount")==jbqEntities.size()){
										ToastUtils.showToast(JBQActivity.this, "暂无更多数据!");
									}else{
										// With TotalCount 25 and 20 records held, this branch
										// parses the returned array and appends it, making 25; the
										// next footer click then hits the equality check and only
										// shows the toast.
										JSONArray jsonArray = response.getJSONArray("t_object");
										for(int i=0;i<jsonArray.length();i++){
											JBQEntity jbqEntity = new JBQEntity();
											jbqEntity.setTime(jsonArray.getJSONObject(i).getString("time"));
											jbqEntity.setCaloric(jsonArray.getJSONObject(i).getDouble("caloric"));
											jbqEntity.setKilometres(jsonArray.getJSONObject(i).getDouble("kilometres"));
											jbqEntity.setSteps(jsonArray.getJSONObject(i).getDouble("steps"));
											jbqEntities.add(jbqEntity);
										}
										// Passes the same list instance the activity keeps
										// appending to, then refreshes the view.
										adapter.setMlist(jbqEntities);
										adapter.notifyDataSetChanged();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable,
								JSONArray errorResponse) {
							super.onFailure(statusCode, headers, throwable, errorResponse);
							getProgressDialog().cancel();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString,
								Throwable throwable) {
							super.onFailure(statusCode, headers, responseString, throwable);
							getProgressDialog().cancel();
						}
					});
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
	
	}
	
	private void initFootView() {
		view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.init_load_more, null);
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getJBQInfo();
			}
		});

		// The footer is added before initviews calls setAdapter, which older ListView versions
		// require.
		lv_bt_jbq.addFooterView(view);
	}
}
