/*
 * Shows the user's cholesterol readings as a paged list. On creation it builds the list with a
 * tap-to-load footer and requests the first page, and each later footer tap requests the next one.
 * Every request sends the party id of the user stored in the local database and a page index
 * derived from how many readings are already held. Each successful response appends its readings
 * to the one shared list that backs the adapter.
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
import cn.galvirix.myhealth.adapter.DGCAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.DGCEntity;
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
 * 
 * 描述：倍体胆固醇类表
 */
public class DGCActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Readings loaded so far across all pages. Its size sets the next page index and drives the
	 * end-of-data check.
	 */
	private List<DGCEntity> dgcEntities;
	private ListView lv_bt_dgc;
	private TextView tv_bt_time, tv_bt_cholesterol;
	private LinearLayout view;
	private SwipeRefreshLayout rtcf_swiperefreshlayout;
	private DGCAdapter adapter;
	/**
	 * Stops the swipe refresh spinner on a message whose what is 1; any other message is ignored.
	 */
	private Handler mhandler=new Handler(){
		public void handleMessage(Message msg) {
			if (msg.what==1) {
				rtcf_swiperefreshlayout.setRefreshing(false);
			}
		};
	};
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_dgcinfos);
		// This list must exist before initviews runs, because the first request reads its size to
		// build the page index.
		dgcEntities = new ArrayList<DGCEntity>();
		initviews();
	}
	
	private void initviews() {
		CommonTitleView commonTitleView=(CommonTitleView) findViewById(R.id.title_view);
		commonTitleView.setTitleStr("倍泰胆固醇");
		lv_bt_dgc = (ListView) findViewById(R.id.lv_bt_dgc);
		adapter = new DGCAdapter(this);
		// The footer is added before setAdapter because older Android versions accept footer views
		// only before an adapter is set.
		initFootView();
		lv_bt_dgc.setAdapter(adapter);
		getDGCInfo();
	}

	// 获得胆固醇的数据---------------------------------------------------
	private JSONObject getDGCInfoInput() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONObject object = new JSONObject();
		object.put("B_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
		object.put("StartTime", "2016-01-01 22:41:44");
		object.put("EndTime",DateUtil.getTime()+"23:59:59");
		obj.put("P_Obj", object);
		// The page index is derived from the number of readings already loaded, and the page size
		// is ten.
		obj.put("PageIndex", PagerUtil.getPager(dgcEntities.size()));
		obj.put("PageSize", 10);
		obj.put("str_token", "");
		Log.e("胆固醇入参", obj.toString());
		return obj;
	}

	private void getDGCInfo() {
		// The dialog stays up until one of the callbacks below cancels it.
		getProgressDialog().show();
		try {
			HttpUtils.doPost(this, "http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getCholesterolList/", getDGCInfoInput(),
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							getProgressDialog().cancel();
							Log.e("胆固醇", response.toString());
							JSONArray jsonArray;
							try {
								// When IsSuccess is false, nothing is added and no message is
								// shown.
								if (response.getBoolean("IsSuccess")) {
									// Rows are parsed only while the server's TotalCount differs
									// from the number held. For example, TotalCount 25 with 20
									// held appends the response rows, while 25 held shows the
									// no-more-data toast instead.
									if(!(response.getInt("TotalCount")==dgcEntities.size())){
									jsonArray=response.getJSONArray("t_object");
									for (int i = 0; i < jsonArray.length(); i++) {
										DGCEntity dgcEntity = new DGCEntity();
										dgcEntity.setCholesterol(jsonArray
												.getJSONObject(i).getDouble(
														"cholesterol"));
										dgcEntity.setTime(jsonArray
												.getJSONObject(i).getString(
														"time"));
										dgcEntities.add(dgcEntity);
									}
									// The adapter is handed the same growing list each time and
									// then told to redraw.
									adapter.setMlist(dgcEntities);
									adapter.notifyDataSetChanged();
									}else{
										ToastUtils.showToast(DGCActivity.this, "暂无更多数据!");
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						// Both failure overloads only close the progress dialog, and the list
						// keeps its current rows.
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
							super.onFailure(statusCode, headers, responseString,
									throwable);
							getProgressDialog().cancel();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void initFootView() {
		view = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.init_load_more, null);
		// Each tap on the footer fetches again, with the page index taken from the current list
		// size.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDGCInfo();
			}
		});
		lv_bt_dgc.addFooterView(view);
	}

	@Override
	public void onRefresh() {
	}
}
