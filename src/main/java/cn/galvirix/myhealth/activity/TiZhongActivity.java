/*
 * Shows the signed-in user's latest weight record, fetched from a remote service, and lets the
 * user pull to refresh or tap a button to open the weight entry screen. Each load goes through
 * refushTiZhongData, which builds its request body with getTZData, posts it, and fills the date,
 * value and report views from the response. A progress dialog is shown before each request and is
 * cancelled in each response callback. After a pull to refresh, a delayed handler message hides
 * the spinner, and returning from the entry screen triggers another load.
 */
package cn.galvirix.myhealth.activity;

import android.content.Intent;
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
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.HttpUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体重界面
 */
public class TiZhongActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private CommonTitleView title_view;// 标题控件
    private ImageView tz_bj;
    private TextView tz_dates;
    private TextView tz;
    private TextView tz_report;
    private SwipeRefreshLayout tz_swiperefreshlayout;// 下拉刷新控件
    private ScrollView tz_main_btn;

    /**
     * Only message 1 is acted on, to hide the pull-to-refresh spinner. Returning false lets the
     * Handler's own empty handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                tz_swiperefreshlayout.setRefreshing(false);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight);
        initview();
    }

    private void initview() {
        title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("体重");
        tz_bj = (ImageView) findViewById(R.id.tz_bj);
        tz = (TextView) findViewById(R.id.tz);
        tz_dates = (TextView) findViewById(R.id.tz_dates);
        tz_report = (TextView) findViewById(R.id.tz_report);
        tz_bj.setOnClickListener(this);
        tz_swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.tz_swiperefreshlayout);
        tz_main_btn = (ScrollView) findViewById(R.id.tz_main_btn);
        // The same colour is passed four times, so the refresh spinner shows a single colour.
        tz_swiperefreshlayout.setColorScheme(android.R.color.holo_blue_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_blue_light);

        tz_swiperefreshlayout.setOnRefreshListener(this);

        // Loads the data once when the screen opens, with the same argument that is used for later
        // reloads.
        refushTiZhongData(3);
    }

    public JSONObject getTZData(int IsNormalOrAbnormal) throws Exception {
        JSONObject obj = new JSONObject();
        // The user's party id is parsed with Integer.valueOf. A non-numeric id throws, and
        // refushTiZhongData catches the exception, so no request is sent.
        obj.put("B_ID",
                Integer.valueOf(DBDao.getInstance(TiZhongActivity.this).queryUser()
                        .getUser_party_id()));

        // The time suffixes are appended directly, so DateUtil.getTime2 and getTime must return
        // date-only strings. The window runs from the start of the first day to the last second of
        // the second day.
        obj.put("StartMonth", DateUtil.getTime2(3) + " 00:00:00");

        obj.put("EndMonth", DateUtil.getTime() + " 23:59:59");
        obj.put("IsNormalOrAbnormal", IsNormalOrAbnormal);
        obj.put("Tj_Code", "101");

        JSONObject params = new JSONObject();
        // Asks for one record on page 1, which matches the success handler reading only index 0 of
        // t_object.
        params.put("PageIndex", "1");
        params.put("PageSize", 1);
        params.putOpt("P_Obj", obj);
        params.putOpt("str_token", "");

        Log.e("tizhongparas", params.toString());
        return params;
    }

    /**
     * Every call shows the progress dialog first. Only the success and failure callbacks cancel
     * it, so an exception thrown while building or posting the request is printed and nothing else
     * happens.
     */
    private synchronized void refushTiZhongData(int IsNormalOrAbnormal) {
        getProgressDialog().show();
        try {
            HttpUtils.doPost(
                    TiZhongActivity.this,
                    "http://203.0.113.10:8001/WcfRestFW_sysphp/InterCheck/GetCustomRecordOfPage/",
                    getTZData(IsNormalOrAbnormal),

                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              JSONObject response) {
                            super.onSuccess(statusCode, headers, response);
                            getProgressDialog().cancel();
                            Log.e("tizhong", response.toString());

                            try {
                                // Views are updated only when ErrorCode is the string "104" and
                                // TotalCount is non-zero. In any other case they keep their
                                // previous text. A missing key throws a JSONException, which is
                                // caught below.
                                if (response.getString("ErrorCode")
                                        .equals("104") && response.getInt("TotalCount") != 0) {
                                    JSONArray array = response.getJSONArray("t_object");
                                    // The test time passes through DateUtil.prase before it is
                                    // displayed.
                                    tz_dates.setText(DateUtil.prase(array.getJSONObject(0).getString("EP_TestTime")));
                                    // The weight view shows three lines: the label, the value and
                                    // the unit.
                                    tz.setText("体重\n" +
                                            array.getJSONObject(0).getString("EP_Value") + "\nkg");
                                    tz_report.setText(array.getJSONObject(0).getString("EP_PG"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            // This overload handles a response body that is not JSON.
                            super.onFailure(statusCode, headers, responseString,
                                    throwable);
                            getProgressDialog().cancel();

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONObject errorResponse) {
                            // This overload handles an error response that carries a JSON body.
                            // Both failure paths only cancel the dialog and leave the views
                            // unchanged.
                            super.onFailure(statusCode, headers, throwable,
                                    errorResponse);
                            getProgressDialog().cancel();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // stop the refresh indicator after two seconds
        handler.sendEmptyMessageDelayed(1, 2000);
        // The spinner is stopped by the two-second timer, not by this request, so it can disappear
        // before or after the data arrives.
        refushTiZhongData(3);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, WeightSaveActivity.class);
        // Request code 15 is the value onActivityResult checks before reloading.
        startActivityForResult(intent, 15);
    }

    // 录入返回后刷新最新数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the screen reloads even when the user leaves the entry
        // screen without saving.
        if (requestCode == 15) {
            refushTiZhongData(3);
        }
    }
}
