/*
 * Shows a paged list of urine test records fetched from a remote service for the user stored in
 * the local database. onCreate sets the layout and an empty record list, then initviews wires the
 * title, the adapter and a "load more" footer, and requests the first page. Each call to getNYInfo
 * builds its request from getNYInfoInput, whose page index depends on how many records nyEntities
 * already holds. The success handler appends the parsed page to that same list before the adapter
 * redraws, and tapping the footer repeats the request for the next page.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.NYAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.NYEntity;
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

public class NYActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	

	private TextView tv_bt_BIL, tv_bt_BLD, tv_bt_GLU, tv_bt_KET, tv_bt_LEU,
			tv_bt_NIT, tv_bt_PH, tv_bt_PRO, tv_bt_SG, tv_bt_UBG, tv_bt_VC,
			tv_bt_time;
	private SwipeRefreshLayout rtcf_swiperefreshlayout;
	private LinearLayout view;
	private List<NYEntity> nyEntities;
	private NYAdapter adapter;
	private ListView lv_bt_ny;
	/**
	 * Hides the swipe-to-refresh spinner when a message whose what is 1 arrives; other message
	 * codes are ignored.
	 */
	private Handler mhandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.what==1){
				rtcf_swiperefreshlayout.setRefreshing(false);
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_nyinfos);
		// Must exist before initviews runs, because getNYInfoInput reads its size to choose the
		// page to request.
		nyEntities=new ArrayList<NYEntity>();
		initviews();
	}

	private void initviews() {
		
		CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);

		title_view.setTitleStr("倍泰尿液");

		this.lv_bt_ny = (ListView) this.findViewById(R.id.lv_bt_ny);
	
		adapter=new NYAdapter(this);
		// The footer is added before setAdapter because older Android versions throw if a footer
		// view is added after the adapter is set.
		initFootView();
		lv_bt_ny.setAdapter(adapter);
		getNYInfo();
	}

	/**
	 * Wraps the filter (the user's party id plus a time window) in P_Obj and adds paging fields;
	 * the page index comes from PagerUtil using the number of records loaded so far, and the page
	 * size is fixed at 10.
	 */
	private JSONObject getNYInfoInput() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONObject object = new JSONObject();
		object.put("B_ID", DBDao.getInstance(NYActivity.this).queryUser()
				.getUser_party_id());
		object.put("StartTime","2015-01-01 22:41:44");
		// The end of the window is the text returned by DateUtil.getTime with an end-of-day clock
		// time appended.
		object.put("EndTime",DateUtil.getTime()+"23:59:59");
		obj.put("P_Obj", object);
		obj.put("PageIndex",PagerUtil.getPager(nyEntities.size()));
		obj.put("PageSize", 10);
		obj.put("str_token", "");
		Log.e("尿液入参", obj.toString());
		return obj;
	}
	

	/**
	 * Shows the progress dialog and then posts the request asynchronously; every failure callback
	 * cancels the dialog, but only the JSON-object failure also shows a toast to the user.
	 */
	private void getNYInfo() {
		getProgressDialog().show();
		try {
			HttpUtils.doPost(
				NYActivity.this,
					"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getUrineList/",
					getNYInfoInput(), new JsonHttpResponseHandler() {
						public void onSuccess(int statusCode,
								Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							getProgressDialog().cancel();
							Log.e("尿液",response.toString());
							try {
								if (response.getBoolean("IsSuccess")) {
									// New rows are parsed only when the server's TotalCount
									// differs from the number already loaded. For example,
									// TotalCount 25 with 20 loaded appends the next page, while 25
									// loaded shows the no-more-data toast. When IsSuccess is
									// false, nothing is shown.
									if( response.getInt("TotalCount")!=nyEntities.size()){
										JSONArray jsonArray=response.getJSONArray("t_object");
										for(int i=0;i<jsonArray.length();i++){
											NYEntity nyEntity=new NYEntity();
											nyEntity.setTime(jsonArray.getJSONObject(i).getString("time"));
											nyEntity.setBIL(jsonArray.getJSONObject(i).getDouble("BIL"));
											nyEntity.setBID(jsonArray.getJSONObject(i).getDouble("BLD"));
											nyEntity.setGLU(jsonArray.getJSONObject(i).getDouble("GLU"));
											nyEntity.setKET(jsonArray.getJSONObject(i).getDouble("KET"));
											nyEntity.setLEU(jsonArray.getJSONObject(i).getDouble("LEU"));
											nyEntity.setNIT(jsonArray.getJSONObject(i).getDouble("NIT"));
											nyEntity.setPH(jsonArray.getJSONObject(i).getDouble("PH"));
											nyEntity.setPRO(jsonArray.getJSONObject(i).getDouble("PRO"));
											nyEntity.setSG(jsonArray.getJSONObject(i).getDouble("SG"));
											nyEntity.setUBG(jsonArray.getJSONObject(i).getDouble("UBG"));
											nyEntity.setVC(jsonArray.getJSONObject(i).getDouble("VC"));
											nyEntities.add(nyEntity);
										}
										// The whole accumulated list, not just this page, is
										// handed to the adapter before it redraws.
										adapter.setMlist(nyEntities);
										adapter.notifyDataSetChanged();
								}else{
									ToastUtils.showToast(NYActivity.this, "暂无更多数据!");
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
							ToastUtils.showToast(NYActivity.this, "获取数据失败!");
						}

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
		// Each footer tap requests another page, chosen by the current list length.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getNYInfo();
			}
		});
		lv_bt_ny.addFooterView(view);
	}


	@Override
	public void onRefresh() {
	}
}
