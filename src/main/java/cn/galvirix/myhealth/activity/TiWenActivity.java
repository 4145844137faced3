/*
 * Shows the latest body-temperature record for the stored user and lets the user pull to refresh
 * or open an entry screen. Each load goes through refushTiWenData, which posts a one-row query
 * built by getTWData. On a matching response it writes the date, value and assessment of the first
 * row into three text views. The first display, a pull-to-refresh and a return from the entry
 * screen all trigger the same load with the argument 3. The refresh spinner is stopped by a
 * delayed handler message, not by the response.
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

public class TiWenActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private CommonTitleView title_view;
    private ImageView tw_bj;
    /**
     * Filled only by a matching successful response; otherwise they keep whatever text they
     * already show.
     */
    private TextView tw, tw_dates, tw_report;
    private SwipeRefreshLayout tw_swiperefreshlayout;
    private ScrollView tw_main_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heat);
        initview();
    }

    private void initview() {
        title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("体温");
        tw_bj = (ImageView) findViewById(R.id.tw_bj);
        tw = (TextView) findViewById(R.id.tw);
        tw_dates = (TextView) findViewById(R.id.tw_dates);
        tw_report = (TextView) findViewById(R.id.tw_report);
        tw_bj.setOnClickListener(this);
        tw_swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.tw_swiperefreshlayout);
        tw_main_btn = (ScrollView) findViewById(R.id.tw_main_btn);
        // All four colours are the same, so the spinner cycles through a single colour.
        tw_swiperefreshlayout.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_blue_light,
                android.R.color.holo_blue_light, android.R.color.holo_blue_light);
        tw_swiperefreshlayout.setOnRefreshListener(this);
        // The initial load runs only after the views are bound, because the response callbacks
        // write into tw, tw_dates and tw_report.
        refushTiWenData(3);
    }

    //获取请求参数
    public JSONObject getTWData(int IsNormalOrAbnormal) throws Exception {
        JSONObject obj = new JSONObject();
        // Integer.valueOf throws NumberFormatException for a non-numeric party id; refushTiWenData
        // catches it and only logs it, so no request is sent.
        obj.put("B_ID", Integer.valueOf(DBDao.getInstance(this).queryUser().getUser_party_id()));
        // The date window runs from DateUtil.getTime2(3) at midnight to the end of today; Tj_Code
        // and IsNormalOrAbnormal are passed through unchanged.
        obj.put("StartMonth", DateUtil.getTime2(3) + " 00:00:00");
        obj.put("EndMonth", DateUtil.getTime() + " 23:59:59");
        obj.put("IsNormalOrAbnormal", IsNormalOrAbnormal);
        obj.put("Tj_Code", "117");
        JSONObject param = new JSONObject();
        // One row from page 1 is requested, so the response holds at most the single record shown;
        // here PageIndex is sent as a string.
        param.put("PageIndex", "1");
        param.put("PageSize", 1);
        param.putOpt("P_Obj", obj);
        param.putOpt("str_token", "");
        Log.e("tiwenparas", param.toString());
        return param;

    }

    /**
     * 获取体温
     * @param IsNormalOrAbnormal
     */
    private synchronized void refushTiWenData(int IsNormalOrAbnormal) {

        // The dialog is shown before the request body is built; onSuccess and both onFailure
        // variants cancel it.
        getProgressDialog().show();
        try {
            HttpUtils.doPost(TiWenActivity.this, "http://203.0.113.1:8001/WcfRestFW_sysphp/InterCheck/GetCustomRecordOfPage/"
                    , getTWData(IsNormalOrAbnormal), new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);
                            getProgressDialog().cancel();
                            Log.e("tiwen", response.toString());
                            try {
                                // The views change only when ErrorCode is "104" and at least one
                                // record exists; any other response, or a missing key, leaves them
                                // as they were.
                                if (response.getString("ErrorCode").equals("104") && response.getInt("TotalCount")!=0){
                                    JSONArray array = response.getJSONArray("t_object");
                                    // Only the first row is read; with PageSize 1 it is the only
                                    // one returned.
                                    tw_dates.setText(DateUtil.prase(array.getJSONObject(0).getString("EP_TestTime")));
                                    tw.setText("体温\n" + array.getJSONObject(0).getString("EP_Value") + "\n°C");
                                    tw_report.setText(array.getJSONObject(0).getString("EP_PG"));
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
        // The spinner is cleared 2000 ms later whatever the request outcome, since no response
        // callback touches it.
        handler.sendEmptyMessageDelayed(1, 2000);
        refushTiWenData(3);
    }

    /**
     * The Handler is built along with the activity, so it binds to the looper of the constructing
     * main thread; message 1 is the only one acted on.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                tw_swiperefreshlayout.setRefreshing(false);
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        // Only tw_bj registers this listener, so every click opens the entry screen; 15 is the
        // request code checked in onActivityResult.
        Intent intent = new Intent(this, HeatSaveActivity.class);
        startActivityForResult(intent, 15);
    }

    // 录入返回后刷新最新数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data is reloaded for request code 15 whatever the resultCode, so leaving the entry
        // screen without saving also triggers a fetch.
        if (requestCode == 15) {
            refushTiWenData(3);
        }
    }
}
