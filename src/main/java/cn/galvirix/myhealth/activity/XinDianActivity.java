/*
 * Shows the ECG screen: on creation it binds the views, sets up swipe-to-refresh and posts one
 * request for the current user's ECG data, and each swipe posts it again. getXDData builds the
 * request body from the stored user's party id. refushXinDianData shows the progress dialog before
 * the POST and cancels it in the success callback and in both failure callbacks. The handler stops
 * the swipe spinner on its own timer, separate from the request.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.HttpUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class XinDianActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private CommonTitleView title_view;
    private ImageView xd_bj;
    private TextView xd, xd_dates, xd_report;
    private SwipeRefreshLayout xd_swiperefreshlayout;
    private ScrollView xd_main_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecg);
        initview();

    }

    private void initview() {
        title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("心电");
        xd_bj = (ImageView) findViewById(R.id.xd_bj);
        xd = (TextView) findViewById(R.id.xd);
        xd_dates = (TextView) findViewById(R.id.xd_dates);
        xd_report = (TextView) findViewById(R.id.xd_report);
        // The background image is hidden and gets no click listener on this screen.
        xd_bj.setVisibility(View.GONE);

        xd_swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.xd_swiperefreshlayout);
        xd_main_btn = (ScrollView) findViewById(R.id.xd_main_btn);
        // Passing the same colour four times makes the refresh spinner a single steady blue.
        xd_swiperefreshlayout.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_blue_light, android.R.color.holo_blue_light, android.R.color.holo_blue_light);
        xd_swiperefreshlayout.setOnRefreshListener(this);
        // Loads once on open; the argument 3 is passed on to getXDData.
        refushXinDianData(3);
    }

    @Override
    public void onClick(View v) {


    }

    /**
     * Builds a body whose P_Obj holds only B_ID, and asks for one record on page 1.
     * Integer.valueOf throws NumberFormatException if the party id is not numeric, and
     * refushXinDianData catches it before any request is sent.
     */
    public JSONObject getXDData(int IsNormalOrAbnormal) throws Exception {
        JSONObject obj = new JSONObject();
        obj.put("B_ID", Integer.valueOf(DBDao.getInstance(XinDianActivity.this).queryUser().getUser_party_id()));
        JSONObject params = new JSONObject();
        params.putOpt("P_Obj", obj);
        params.put("PageIndex", "1");
        params.put("PageSize", 1);
        params.putOpt("str_token", "");
        Log.e("xindianparams", params.toString());
        return params;
    }

    private synchronized void refushXinDianData(int IsNormalOrAbnormal) {

        // Shown before the params are built; each of the three callbacks below cancels it.
        getProgressDialog().show();
        try {
            HttpUtils.doPost(this, "http://203.0.113.10:8001/WcfRestFW_sysphp/tj_jkw/jkw_ecg_get/", getXDData(IsNormalOrAbnormal), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    getProgressDialog().cancel();
                    Log.e("心电", response.toString());
                    try {
                        // getString throws JSONException when ErrorCode is missing, and that or
                        // any other parse error is caught and only logged.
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

    @Override
    public void onRefresh() {
        // Message what=1 stops the spinner 2000 ms after the swipe, on a fixed timer rather than
        // when the response arrives.
        handler.sendEmptyMessageDelayed(1, 2000);
        refushXinDianData(3);
    }

    /**
     * Created as a field while the activity is built on the main thread, so its callback runs on
     * the UI thread and may touch the refresh layout.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                xd_swiperefreshlayout.setRefreshing(false);
            }
            return false;
        }
    });
}
