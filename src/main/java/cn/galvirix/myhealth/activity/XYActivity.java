/*
 * Shows the user's blood-oxygen readings page by page in a ListView. getXYInfo posts the JSON
 * built by getXYInfoInput, whose page index depends on how many entries xyEntities already holds.
 * The success callback appends the returned items to that same list and passes it to the adapter.
 * The footer view calls getXYInfo again to load the next page. The progress dialog shown at the
 * start of each request is cancelled in the success callback and in each failure callback.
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
import cn.galvirix.myhealth.adapter.XYAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.XYEntity;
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

public class XYActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	private TextView tv_bt_bloodoxygen;
	private TextView tv_bt_pulse;
	private TextView tv_bt_time;
	private XYAdapter adapter;
	/**
	 * Readings accumulated across all loaded pages. Its size drives both the requested page index
	 * and the end-of-data check.
	 */
	private List<XYEntity> xyEntities;
	private ListView lv_bt_xy;
	private LinearLayout view;
	private SwipeRefreshLayout rtcf_swiperefreshlayout;

	/**
	 * Stops the swipe-refresh indicator when a message with what equal to 1 arrives.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				rtcf_swiperefreshlayout.setRefreshing(false);
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_xyinfos);
		xyEntities = new ArrayList<XYEntity>();
		initviews();
	}

	private void initviews() {
		CommonTitleView title = (CommonTitleView) findViewById(R.id.title_view);
		title.setTitleStr("倍泰血氧");
		lv_bt_xy = (ListView) findViewById(R.id.lv_bt_xy);
		adapter = new XYAdapter(this);
		// The footer is added before setAdapter, which ListView requires on older Android
		// versions.
		initFootView();
		lv_bt_xy.setAdapter(adapter);
		getXYInfo();

	}

	private JSONObject getXYInfoInput() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONObject object = new JSONObject();
		object.put("B_ID", DBDao.getInstance(XYActivity.this).queryUser()
				.getUser_party_id());
		// The range starts at a fixed moment and ends with the string from DateUtil.getTime()
		// followed directly by "23:59:59".
		object.put("StartTime", "2016-01-01 22:41:44");
		object.put("EndTime", DateUtil.getTime() + "23:59:59");
		obj.put("P_Obj", object);
		// PageIndex comes from PagerUtil.getPager given the count already loaded, and each page
		// asks for 10 items.
		obj.put("PageIndex", PagerUtil.getPager(xyEntities.size()));
		obj.put("PageSize", 10);
		obj.put("str_token", "");
		Log.e("血氧入参", obj.toString());
		return obj;
	}

	private void getXYInfo() {

		getProgressDialog().show();

		try {
			HttpUtils.doPost(this,
					"http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getBloodoxygenList/",
					getXYInfoInput(), new JsonHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode,
								Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							getProgressDialog().cancel();
							Log.e("血氧", response.toString());
							try {
								// When IsSuccess is false, nothing is shown. When TotalCount
								// differs from the loaded count, the items are appended; otherwise
								// a toast reports no more data. With TotalCount 25, pages of 10
								// bring the list to 10, then 20, then 25, and the next footer
								// click shows the toast.
								if (response.getBoolean("IsSuccess")) {
									if (response.getInt("TotalCount") != xyEntities
											.size()) {
										JSONArray jsonArray = response
												.getJSONArray("t_object");
										// Each item supplies bloodoxygen and pulse as doubles and
										// time as a string.
										for (int i = 0; i < jsonArray.length(); i++) {
											XYEntity xyEntity = new XYEntity();
											xyEntity.setBloodoxygen(jsonArray
													.getJSONObject(i).getDouble(
															"bloodoxygen"));
											xyEntity.setPulse(jsonArray
													.getJSONObject(i).getDouble(
															"pulse"));
											xyEntity.setTime(jsonArray
													.getJSONObject(i).getString(
															"time"));
											xyEntities.add(xyEntity);
										}
										// The whole accumulated list is passed, not only the new
										// page, followed by a refresh of the rows.
										adapter.setMlist(xyEntities);
										adapter.notifyDataSetChanged();
									} else {
										ToastUtils.showToast(XYActivity.this,
												"暂无更多数据!");
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						};

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();
							ToastUtils.showToast(XYActivity.this, "获取数据失败!");
						}

						// The JSON array and string failure variants only cancel the dialog; only
						// the JSON object variant shows a toast.
						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONArray errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							getProgressDialog().cancel();
						};

					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化ListView底部"加载更多"视图
	 */
	private void initFootView() {
		// Clicking the footer requests the next page through getXYInfo, based on the current list
		// size.
		view = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.init_load_more, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getXYInfo();
			}
		});
		lv_bt_xy.addFooterView(view);
	}

	@Override
	public void onRefresh() {

	}
}
