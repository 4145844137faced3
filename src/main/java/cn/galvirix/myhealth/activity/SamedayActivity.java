/*
 * When the screen opens, it posts the current user's party id to a query endpoint and shows a
 * progress dialog until the success callback or either failure callback cancels it. The reply is
 * only logged and inspected; no view is updated from it.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.util.Log;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.utils.HttpUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Description:当天查询界面
 */
public class SamedayActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sameday);
		initview();
	}

	private void initview() {
		refushDangTianChaXunData(3);
	}

	public JSONObject getDTCXData() throws Exception {

		JSONObject obj = new JSONObject();
		// The body is just the bare object holding B_ID, with no paging fields or token wrapper.
		// An exception from the lookup or the conversion reaches the caller's catch, so no request
		// is sent.
		obj.put("B_ID", Integer.valueOf(DBDao.getInstance(SamedayActivity.this).queryUser().getUser_party_id()));
		Log.e("rentichengfenparams", obj.toString());
		return obj;
	}

	private synchronized void refushDangTianChaXunData(int IsNormalOrAbnormal) {
		getProgressDialog().show();
		try {
			HttpUtils.doPost(SamedayActivity.this,"http://203.0.113.20:8001/WcfRestFW_sysphp/tj_jkw/jkw_all_get/",  
			getDTCXData(), new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					getProgressDialog().cancel();
					Log.e("当天查询", response.toString());
					try {
						// getString throws when ErrorCode is missing, and the catch absorbs it.
						// When the code equals "104", TotalCount is read, which also throws if
						// that key is absent.
						if (response.getString("ErrorCode").equals("104")) {
							response.getInt("TotalCount");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					getProgressDialog().cancel();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					getProgressDialog().cancel();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
