/*
 * Shows a paged list of blood sugar readings (血糖) for the stored user, fetched from a remote list
 * service ten rows per request. xtEntities accumulates the rows across requests. Its size sets the
 * next page index in getXTInfoInput and is checked against the server's TotalCount to tell whether
 * anything is left to load. initviews fetches the first page, and later pages load each time the
 * footer view is tapped. Parsed rows are appended and passed to XTAdapter, which then redraws.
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
import cn.galvirix.myhealth.adapter.XTAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.XTEntity;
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
 * 血糖列表
 */
public class XTActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
	private ListView lv_bt_xt;
	/**
	 * Grows across requests and is never cleared; its size is the paging cursor.
	 */
	private List<XTEntity>xtEntities;
	private LinearLayout view;
	private XTAdapter adapter;
	private TextView tv_bt_bloodsugar, tv_bt_type, tv_bt_time;
	private SwipeRefreshLayout rtcf_swiperefreshlayout;
	/**
	 * Clears the swipe layout's refreshing state on a message with what == 1; no code in this
	 * class posts one.
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				rtcf_swiperefreshlayout.setRefreshing(false);
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_xtinfos);
		xtEntities = new ArrayList<XTEntity>();
		initviews();
	}

	private void initviews() {
		CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("倍泰血糖");
		lv_bt_xt = (ListView) findViewById(R.id.lv_bt_xt);
		// Called before setAdapter because older ListView versions do not allow adding footers
		// after an adapter is attached.
		initFootView();
		adapter = new XTAdapter(this);
		lv_bt_xt.setAdapter(adapter);
		getXTInfo();
	}

	// 血糖信息入参
	private JSONObject getXTInfoInput() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONObject object = new JSONObject();
		//查询开始时间，结束时间及数据起始位置
		object.put("B_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
		object.put("StartTime", "2016-01-01 22:41:44");
		// DateUtil.getTime() is concatenated with the fixed end-of-day time exactly as returned,
		// with no separator inserted here.
		object.put("EndTime", DateUtil.getTime()+ "23:59:59");
		obj.put("P_Obj", object);
		// The index follows from the number of rows already loaded, so consecutive requests move
		// forward one page at a time.
		obj.put("PageIndex", PagerUtil.getPager(xtEntities.size()));
		obj.put("PageSize", 10);
		obj.put("str_token", "");
		Log.e("血糖入参", obj.toString());
		return obj;
	}

	// 获取血糖信息
	private void getXTInfo() {
		getProgressDialog().show();
		try {
			HttpUtils.doPost(this, "http://203.0.113.1:8001/WcfRestFW_sysphp/tj_sheq/getBloodsugarList/",
					getXTInfoInput(), new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							// Cancelled before any parsing, so a malformed reply ends silently
							// with the dialog gone.
							getProgressDialog().cancel();
							Log.e("血糖", response.toString());
							try {
								boolean isSuccess = response
										.getBoolean("IsSuccess");
								if (isSuccess) {
									int TotalCount = response.getInt("TotalCount"); // 总条数
									// Equal counts mean nothing is left to fetch. Example:
									// TotalCount 12 with 12 rows held shows the no-more-data
									// toast, while 10 held lets this page be appended.
									if (TotalCount == xtEntities.size()) {
										ToastUtils.showToast(XTActivity.this,
												"暂无更多数据!");
									} else {
										JSONArray jsonArray = response
												.getJSONArray("t_object");
										for (int i = 0; i < jsonArray.length(); i++) {
											XTEntity xtEntity = new XTEntity();
											xtEntity.setBloodsugar(jsonArray.getJSONObject(i).getDouble("bloodsugar"));
											xtEntity.setTime(jsonArray.getJSONObject(i).getString("time"));
											// type is read as an int; XTActivityInfo later maps it
											// to a meal-state label.
											xtEntity.setType(jsonArray.getJSONObject(i).getInt("type"));
											xtEntities.add(xtEntity);
										}
										// The same accumulated list is handed over each time, so
										// the adapter shows every page loaded so far.
										adapter.setMlist(xtEntities);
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
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();
							// Only this JSON-object failure informs the user; the two overloads
							// below only dismiss the dialog.
							ToastUtils.showToast(XTActivity.this, "获取数据失败!");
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
				// Every tap fetches the page after the rows already held.
				getXTInfo();
			}
		});
		lv_bt_xt.addFooterView(view);
	}

	/**
	 * Left empty, so a pull gesture starts no reload.
	 */
	@Override
	public void onRefresh() {
	}

}
