/*
 * Shows the user's latest heart-rate reading and lets them enter a new one. On creation, initview
 * binds the views and posts a query built by getXLData, and the success callback fills the date,
 * value and report views from the first returned record. Tapping the image opens HeartSaveActivity
 * for a result. Coming back from it posts the same query again, and so does a swipe. Every POST
 * shows the progress dialog and every callback cancels it, while a two-second handler timer stops
 * the swipe spinner.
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
 * 心率
 */
public class XinLvActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private CommonTitleView title_view;
    private ImageView xl_bj;
    private TextView xl, xl_dates, xl_report;
    private SwipeRefreshLayout xl_swiperefreshlayout;
    private ScrollView xl_main_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart);
        initview();
    }

    private void initview() {
        title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("心率");
        xl_bj = (ImageView) findViewById(R.id.xl_bj);
        xl = (TextView) findViewById(R.id.xl);
        xl_dates = (TextView) findViewById(R.id.xl_dates);
        xl_report = (TextView) findViewById(R.id.xl_report);
        // Only the image registers this activity as its click listener, so onClick does not check
        // which view was clicked.
        xl_bj.setOnClickListener(this);

        xl_swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.xl_swiperefreshlayout);
        xl_main_btn = (ScrollView) findViewById(R.id.xl_main_btn);
        xl_swiperefreshlayout.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_blue_light, android.R.color.holo_blue_light, android.R.color.holo_blue_light);
        xl_swiperefreshlayout.setOnRefreshListener(this);
        refushXinLvData(3);
    }


    @Override
    public void onClick(View v) {
        // Request code 15 ties this launch to the reload in onActivityResult.
        Intent intent = new Intent(this,HeartSaveActivity.class);
        startActivityForResult(intent,15);
    }

    /**
     * The query window runs from 00:00:00 on the day DateUtil.getTime2(3) returns to 23:59:59 on
     * DateUtil.getTime(). It also carries the caller's filter value and record code "115", and
     * asks for one row on page 1. Integer.valueOf throws on a non-numeric party id, and
     * refushXinLvData catches that before anything is sent.
     */
    public JSONObject getXLData(int IsNormalOrAbnormal) throws Exception {
        JSONObject obj = new JSONObject();
        obj.put("B_ID", Integer.valueOf(DBDao.getInstance(this).queryUser().getUser_party_id()));
        obj.put("StartMonth", DateUtil.getTime2(3) + " 00:00:00");
        obj.put("EndMonth", DateUtil.getTime() + " 23:59:59");
        obj.put("IsNormalOrAbnormal", IsNormalOrAbnormal);
        obj.put("Tj_Code", "115");
        JSONObject params = new JSONObject();
        params.put("PageIndex", "1");
        params.put("PageSize", 1);
        params.putOpt("P_Obj", obj);
        params.putOpt("str_token", "");

        Log.e("tiwenparas",params.toString());
        return params;
    }

    /**
     * 请求数据
     */
    private synchronized void refushXinLvData(int IsNormalOrAbnormal) {
        // Shown before getXLData runs; the success callback and both failure callbacks cancel it.
        getProgressDialog().show();
        try {
            HttpUtils.doPost(this, "http://203.0.113.10:8001/WcfRestFW_sysphp/InterCheck/GetCustomRecordOfPage/", getXLData(IsNormalOrAbnormal), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    getProgressDialog().cancel();
                    Log.e("tiwen", response.toString());
                    try {
                        // The views change only when ErrorCode is "104" and TotalCount is
                        // non-zero; any other code, or a count of 0, leaves the current text in
                        // place.
                        if (response.getString("ErrorCode").equals("104")) {
                            int count = response.getInt("TotalCount");
                            if (count != 0) {
                                // Only element 0 of t_object is read. The three setText calls run
                                // in order, so a missing key throws partway and leaves the earlier
                                // views updated and the later ones unchanged. The exception is
                                // caught and logged.
                                JSONArray array = response.getJSONArray("t_object");
                                xl_dates.setText(DateUtil.prase(array.getJSONObject(0).getString("EP_TestTime")));
                                // For example, an EP_Value of "72" is shown as three lines: 心率,
                                // 72, bpm.
                                xl.setText("心率\n" + array.getJSONObject(0).getString("EP_Value") + "\nbpm");
                                xl_report.setText(array.getJSONObject(0).getString("EP_PG"));
                            }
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
        // Message what=1 stops the spinner 2000 ms after the swipe, however long the request
        // takes.
        handler.sendEmptyMessageDelayed(1, 2000);
        refushXinLvData(3);
    }


    /**
     * Created on the main thread as a field, so setRefreshing runs on the UI thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                xl_swiperefreshlayout.setRefreshing(false);
            }
            return false;
        }
    });

    // 录入返回后刷新最新数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request code 15 whatever the resultCode, so leaving the entry screen with
        // back also triggers a fetch.
        if (requestCode == 15) {
            refushXinLvData(3);
        }
    }
}
