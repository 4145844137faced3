/*
 * Lists a user's blood-pressure records, fetched page by page from a remote service. onCreate
 * builds the list with a tappable footer and loads the first page. Each footer tap calls
 * getXYSInfo again, which derives the page index from the number of records already held and
 * appends the returned rows to xysEntities. When the server's total equals the loaded count, a
 * toast says there is no more data and nothing is loaded.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.XYSAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.XYSEntity;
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

public class XYSActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	private TextView tv_bt_time;
	private TextView tv_bt_systolic;
	private TextView tv_bt_pulse;
	private TextView tv_bt_diastolic;
	private ListView lv_bt_xys;
	private SwipeRefreshLayout rtcf_swiperefreshlayout;
	private List<XYSEntity> xysEntities;
	private XYSAdapter adapter;
	private LinearLayout view;
	/**
	 * Stops the swipe-refresh indicator when it receives a message whose what is 1; all other
	 * messages are ignored.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				rtcf_swiperefreshlayout.setRefreshing(false);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_xysinfos);
		xysEntities = new ArrayList<>();
		initviews();
	}

	private void initviews() {
		CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("倍泰血压");
		lv_bt_xys = (ListView) findViewById(R.id.lv_bt_xys);
		initFootView();
		adapter = new XYSAdapter(XYSActivity.this);
		lv_bt_xys.setAdapter(adapter);
		getXYSInfo();
	}

	/**
	 * Builds the request body: a nested P_Obj holding the user id and a time window, plus paging
	 * fields. PageIndex depends on xysEntities.size(), so the body must be rebuilt for every
	 * request after rows are appended.
	 */
	private JSONObject getXYSInfoInput() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONObject object = new JSONObject();
		object.put("B_ID", DBDao.getInstance(XYSActivity.this).queryUser()
				.getUser_party_id());
		object.put("StartTime", "2016-01-01 22:41:44");
		object.put("EndTime",
				DateUtil.getTime() + "23:59:59");
		obj.put("P_Obj", object);
		obj.put("PageIndex", PagerUtil.getPager(xysEntities.size()));
		obj.put("PageSize", 10);
		obj.put("str_token", "");
		Log.e("血压入参", obj.toString());
		return obj;
	}

	private void getXYSInfo() {
		getProgressDialog().show();
		try {
			HttpUtils
					.doPost(
							XYSActivity.this,
							"http://203.0.113.2:8001/WcfRestFW_sysphp/tj_sheq/getBloodPressureList/",
							getXYSInfoInput(), new JsonHttpResponseHandler() {
								@Override
								public void onSuccess(int statusCode,
										Header[] headers, JSONObject response) {
									super.onSuccess(statusCode, headers,
											response);
									// The dialog is cancelled on success and in both overridden
									// failure callbacks, so a reply through any of them clears it.
									getProgressDialog().cancel();
									Log.e("血压", response.toString());
									try {
										if (response.getBoolean("IsSuccess")) {
											// A TotalCount equal to the loaded count means every
											// record is already held, e.g. 20 of 20 gives the
											// no-more-data toast; otherwise the page rows are
											// appended. If IsSuccess is false, nothing changes.
											if (response.getInt("TotalCount") != xysEntities
													.size()) {
												JSONArray jsonArray = response
														.getJSONArray("t_object");
												for (int i = 0; i < jsonArray
														.length(); i++) {
													// Copies four keys of each row into a new entity.
													XYSEntity xysEntity = new XYSEntity();
													xysEntity
															.setDiastolic(jsonArray
																	.getJSONObject(
																			i)
																	.getDouble(
																			"diastolic"));
													xysEntity
															.setPulse(jsonArray
																	.getJSONObject(
																			i)
																	.getDouble(
																			"pulse"));
													xysEntity
															.setSystolic(jsonArray
																	.getJSONObject(
																			i)
																	.getDouble(
																			"systolic"));
													xysEntity
															.setTime(jsonArray
																	.getJSONObject(
																			i)
																	.getString(
																			"time"));
													xysEntities.add(xysEntity);
												}
												// Hands the whole, growing list to the adapter and
												// redraws it, so earlier pages stay visible.
												adapter.setMlist(xysEntities);
												adapter.notifyDataSetChanged();
											} else {
												ToastUtils.showToast(
														XYSActivity.this,
														"暂无更多数据!");
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onFailure(int statusCode,
										Header[] headers, Throwable throwable,
										JSONArray errorResponse) {
									super.onFailure(statusCode, headers,
											throwable, errorResponse);
									getProgressDialog().cancel();
								}

								@Override
								public void onFailure(int statusCode,
										Header[] headers,
										String responseString, Throwable throwable) {
									super.onFailure(statusCode, headers,
											responseString, throwable);
									getProgressDialog().cancel();
								}
							});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The footer acts as a load-more button. initviews adds it before setAdapter.
	 */
	private void initFootView() {
		view = (LinearLayout) LayoutInflater.from(XYSActivity.this).inflate(
				R.layout.init_load_more, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getXYSInfo();
			}
		});
		lv_bt_xys.addFooterView(view);
	}

	@Override
	public void onRefresh() {

	}
}
