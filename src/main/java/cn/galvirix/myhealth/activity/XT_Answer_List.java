/*
 * Lists the user's diabetes assessment records in a pull-to-refresh list and opens a new
 * assessment from a button. initView configures the list, loads once, then registers the refresh
 * listener. Each later pull runs onRefresh, which stamps the last-updated label and reloads
 * through getXTInfoList. The request callbacks end the refresh animation so the list can be pulled
 * again.
 */
package cn.galvirix.myhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//血糖健康评估记录
public class XT_Answer_List extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>,View.OnClickListener {
	private PullToRefreshListView lv_xt_list_answer;
	private ImageButton ib_xt_answer;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xt_detection);
		
		initView();
	}
	private void initView() {
			CommonTitleView title = (CommonTitleView) findViewById(R.id.title_view);
			title.setTitleStr("糖尿病健康评估");

			ib_xt_answer = (ImageButton) findViewById(R.id.ib_xt_answer);
			lv_xt_list_answer = (PullToRefreshListView) findViewById(R.id.lv_xt_list_answer);
			ib_xt_answer.setOnClickListener(this);
			// Only a pull from the top triggers a refresh. The label set next goes to the end
			// loading layouts of the proxy (false, true).
			lv_xt_list_answer.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			lv_xt_list_answer.getLoadingLayoutProxy(false, true)
					.setPullLabel(getString(R.string.pull_to_load));
			// This first load runs before the listener is attached, so it does not pass through
			// onRefresh.
			getXTInfoList();
			lv_xt_list_answer.setOnRefreshListener(this);
	}
	private void getXTInfoList() {
		RequestParams params = new RequestParams(
				"http://203.0.113.10:80/trans/QnA/SearchList");//获取血糖评估列表记录入参
		// Party_Id is read from the stored user record through DBDao at request time.
		params.addBodyParameter("Party_Id", DBDao.getInstance(XT_Answer_List.this).queryUser().getUser_party_id());
		Log.e("血糖评估历史记录入参", params.toString());
		x.http().post(params, new Callback.CommonCallback<JSONObject>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// The error path also ends the refresh, so a failed pull does not stay in the
				// refreshing state.
				lv_xt_list_answer.onRefreshComplete();
				ToastUtils.showToast(XT_Answer_List.this, "请联接网络");
			}

			@Override
			public void onFinished() {
			}

			@SuppressWarnings("unused")
			@Override
			public void onSuccess(JSONObject response) {
				getProgressDialog().dismiss();
				Log.e("血糖评估历史记录返回", response.toString());
				try {
					// The reply status is read from the key "request", and onRefreshComplete
					// follows once that read succeeds.
					String request = response.getString("request");
					if (request.equals("200000001000")) {
						
					}
					lv_xt_list_answer.onRefreshComplete();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Formats the current time with abbreviated date and time and shows it as the last-updated
		// label before reloading.
		String label = DateUtils.formatDateTime(XT_Answer_List.this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		getXTInfoList();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_xt_answer:
		// Opens XT_Choice_Activity on top of this list to start a new assessment.
		Intent intent = new Intent(XT_Answer_List.this,XT_Choice_Activity.class);
		startActivity(intent);	
			break;
		}
	}
}
