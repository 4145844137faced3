/*
 * Shows the current user's doctor suggestions in a pull-to-refresh list. initView sets up the list
 * and adapter, clears the entity list and fetches once, and only then registers the refresh
 * listener. Each pull from the top also clears the list and fetches again. The fetch posts the
 * user's party id with xUtils, parses the returned array with Gson into the shared entity list,
 * then passes that list to the adapter and ends the refresh animation.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.ListView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.DoctorSuggestListAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.DoctorSuggestEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 
 * @描述：医生建议列表界面
 */
public class DoctorSuggestListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	private PullToRefreshListView doctor_suggest_pull_to_refresh_listview;
	private DoctorSuggestListAdapter doctorSuggestListAdapter;
	/**
	 * initView, onRefresh and the request callback all use this list. Each fetch is preceded by a
	 * clear, so a response replaces the rows instead of adding to them.
	 */
	private List<DoctorSuggestEntity> doctorSuggestEntities;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_suggest_list);
		doctorSuggestEntities=new ArrayList<DoctorSuggestEntity>();
		initView();
	}

	private void initView() {
		CommonTitleView titleView=(CommonTitleView) findViewById(R.id.title_view);
		titleView.setTitleStr("医生建议");
		doctor_suggest_pull_to_refresh_listview=(PullToRefreshListView) findViewById(R.id.doctor_suggest_pull_to_refresh_listview);
		// A refresh is triggered only by pulling down from the top of the list.
		doctor_suggest_pull_to_refresh_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START); 
		doctor_suggest_pull_to_refresh_listview.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load)); 
		ListView actualListView = doctor_suggest_pull_to_refresh_listview .getRefreshableView();
		doctorSuggestListAdapter=new DoctorSuggestListAdapter(this);
		actualListView.setAdapter(doctorSuggestListAdapter);
		doctorSuggestEntities.clear();
		getDoctor_Suggest_List();
		// The listener is attached after the first fetch starts, so that first load is started
		// directly and not through onRefresh.
		doctor_suggest_pull_to_refresh_listview.setOnRefreshListener(this);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The last updated label shows the current date and time with abbreviated names.
		String label = DateUtils.formatDateTime(DoctorSuggestListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		doctorSuggestEntities.clear();
		getDoctor_Suggest_List();
		
	}
	
	private void getDoctor_Suggest_List() {
		getProgressDialog().show();
		RequestParams params=new RequestParams("http://203.0.113.11:80/trans/DoctorSuggest/SearchList");
		params.addBodyParameter("PARTY_ID", DBDao.getInstance(this).queryUser().getUser_party_id());//用户的ID
		Log.e("医生建议列表入参", params.toString());
		 x.http().post(params, new Callback.CommonCallback<JSONObject>() {
			 @Override
			 public void onSuccess(JSONObject jsonObject) {
				 getProgressDialog().dismiss();
				 Log.e("医生建议列表返回", jsonObject.toString());
				 try {
					// Rows are parsed only for this result code. Each LST element is turned back
					// into text, and Gson maps it onto DoctorSuggestEntity.
					if(jsonObject.getString("result").equals("200000001000")){
						Gson gson=new Gson();
						JSONArray jsonArray=jsonObject.getJSONArray("LST");
						for (int i = 0; i < jsonArray.length(); i++) {
							DoctorSuggestEntity doctorSuggestEntity=gson.fromJson(jsonArray.getJSONObject(i).toString(), DoctorSuggestEntity.class);
							doctorSuggestEntities.add(doctorSuggestEntity);
						}
					}else if(jsonObject.getString("result").equals("200000001099")){
						ToastUtils.showToast(DoctorSuggestListActivity.this, "暂无信息!");
					}
					 // This runs for every result code that was read, so the list is redrawn and
					 // the pull animation ends even when nothing was added.
					 doctorSuggestListAdapter.setMlist(doctorSuggestEntities);
					 doctorSuggestListAdapter.notifyDataSetChanged();
					 doctor_suggest_pull_to_refresh_listview.onRefreshComplete();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			 }

			 @Override
			 public void onError(Throwable throwable, boolean b) {
				 // On an error the list is redrawn with whatever it holds. After a pull the list
				 // is empty, because onRefresh cleared it first.
				 getProgressDialog().dismiss();
				 doctorSuggestListAdapter.notifyDataSetChanged();
				 doctor_suggest_pull_to_refresh_listview.onRefreshComplete();
				 ToastUtils.showToast(DoctorSuggestListActivity.this, "请联接网络");
			 }

			 @Override
			 public void onCancelled(Callback.CancelledException e) {
	
			 }

			 @Override
			 public void onFinished() {
	
			 }
			});
	}
	

}
