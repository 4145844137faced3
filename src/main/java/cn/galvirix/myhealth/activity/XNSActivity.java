/*
 * Shows a paged list of uric acid readings (血尿酸) for the stored user, fetched from a remote list
 * service ten rows per request. xnsEntities collects every row loaded so far. Its size picks the
 * next page index in getXNSInfoInput and is compared with the server's TotalCount to decide
 * whether more rows exist. initviews loads the first page, and each tap on the footer under the
 * list loads the next one. New rows are appended and the whole list is handed to XNSAdapter, which
 * is then told to redraw.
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
import cn.galvirix.myhealth.adapter.XNSAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.XNSEntity;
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

/**
 * 血尿酸列表
 */
public class XNSActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	private ListView lv_bt_xns;
	/**
	 * Only ever appended to and never cleared, so it holds all pages fetched since the screen
	 * opened.
	 */
	private List<XNSEntity> xnsEntities;
	private LinearLayout view;
	private XNSAdapter adapter;
	private TextView tv_bt_time, tv_bt_uricacid;
	/**
	 * Stops the swipe layout's refresh indicator when a message with what == 1 arrives; no code in
	 * this class sends such a message.
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				rtcf_swiperefreshlayout.setRefreshing(false);
			}
		};
	};
	private SwipeRefreshLayout rtcf_swiperefreshlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_xnsinfos);
		xnsEntities = new ArrayList<XNSEntity>();
		initviews();
	}

	private void initviews() {
		CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("倍泰血尿酸");
		lv_bt_xns = (ListView) findViewById(R.id.lv_bt_xns);
		adapter = new XNSAdapter(this);
		// The footer is added before setAdapter because older ListView versions reject
		// addFooterView once an adapter is set.
		initFootView();
		lv_bt_xns.setAdapter(adapter);
		getXNSInfo();
	}
	
	

	// 血尿酸信息入参
	private JSONObject getXNSInfoInput() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONObject object = new JSONObject();
		//查询开始时间，结束时间及数据起始位置
		object.put("B_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
		object.put("StartTime", "2016-01-01 22:41:44");
		// The end-of-day clock time is appended directly to whatever DateUtil.getTime() returns;
		// no separator is added here.
		object.put("EndTime", DateUtil.getTime()+ "23:59:59");
		obj.put("P_Obj", object);
		// The page index is derived from how many rows are already held, so each request asks for
		// the page after the loaded ones.
		obj.put("PageIndex", PagerUtil.getPager(xnsEntities.size()));
		obj.put("PageSize", 10);
		obj.put("str_token", "");
		Log.e("血尿酸入参", obj.toString());
		return obj;
	}

	// 获取血尿酸信息
	private void getXNSInfo() {
		getProgressDialog().show();
		try {
			HttpUtils.doPost(this, "http://203.0.113.1:8001/WcfRestFW_sysphp/tj_sheq/getBuaList/",
					getXNSInfoInput(), new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							// The dialog is dismissed before parsing, so a parse error below ends
							// with no dialog and no message.
							getProgressDialog().cancel();
							Log.e("血尿酸", response.toString());
							try {
								boolean isSuccess = response
										.getBoolean("IsSuccess");
								if (isSuccess) {
									int TotalCount = response.getInt("TotalCount"); // 总条数
									// Nothing is appended when the local count already equals the
									// server's total. Example: TotalCount 25 with 25 rows held
									// shows the no-more-data toast, while 20 rows held lets this
									// page's rows be appended.
									if (TotalCount == xnsEntities.size()) {
										ToastUtils.showToast(XNSActivity.this,
												"暂无更多数据!");
									} else {
										JSONArray jsonArray = response
												.getJSONArray("t_object");
										for (int i = 0; i < jsonArray.length(); i++) {
											XNSEntity xnsEntity = new XNSEntity();
											xnsEntity.setTime(jsonArray
													.getJSONObject(i)
													.getString("time"));
											// getDouble throws if uricacid is missing or not
											// numeric; rows added before the failing one stay in
											// the list, but the adapter is not refreshed.
											xnsEntity.setUricacid(jsonArray.getJSONObject(i).getDouble("uricacid"));
											xnsEntities.add(xnsEntity);
										}
										// The same list instance is passed every time, so the
										// adapter always sees the accumulated rows.
										adapter.setMlist(xnsEntities);
										adapter.notifyDataSetChanged();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							// Only this JSON-object failure shows a toast; the array and text
							// variants below just dismiss the dialog.
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();
							ToastUtils.showToast(XNSActivity.this, "获取数据失败!");
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONArray errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, String responseString,
								Throwable throwable) {
							super.onFailure(statusCode, headers, responseString,
									throwable);
							getProgressDialog().cancel();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 接出加载更多的控件
	private void initFootView() {
		view = (LinearLayout) LayoutInflater
				.from(this)
				.inflate(R.layout.init_load_more, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap issues a new request, whose page index comes from the current row
				// count.
				getXNSInfo();
			}
		});
		lv_bt_xns.addFooterView(view);
	}

	/**
	 * Left empty, so a refresh gesture triggers no reload.
	 */
	@Override
	public void onRefresh() {
	}

}
