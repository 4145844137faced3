/*
 * Shows a paged list of body-temperature readings fetched from a remote service for the user
 * stored in the local database. onCreate creates the list and calls initviews, which adds a
 * load-more footer, binds TWAdapter and requests the first page through getTWInfo. Each request
 * sends a page index derived from how many entries are already held. A successful page is appended
 * to twEntities and the adapter redrawn, and tapping the footer repeats the request for the next
 * page. A progress dialog covers each request, and onSuccess and every onFailure variant cancel
 * it.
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
import cn.galvirix.myhealth.adapter.TWAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.TWEntity;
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

public class TWActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TextView tv_bt_time;
    private TextView tv_bt_temperature;
    /**
     * Holds every reading loaded so far, in arrival order; its size drives both the next page
     * index and the end-of-data check against TotalCount.
     */
    private List<TWEntity> twEntities;

    private TWAdapter adapter;

    private SwipeRefreshLayout rtcf_swiperefreshlayout;

    private ListView lv_bt_tw;

    private LinearLayout view;

    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    rtcf_swiperefreshlayout.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_twinfos);
        // Must exist before initviews runs, because initviews calls getTWInfo, which reads
        // twEntities.size() while building the request.
        twEntities = new ArrayList<>();
        initviews();
    }

    private void initviews() {
        CommonTitleView commonTitleView = (CommonTitleView) findViewById(R.id.title_view);
        commonTitleView.setTitleStr("倍泰体温");
        lv_bt_tw = (ListView) findViewById(R.id.lv_bt_tw);
        adapter = new TWAdapter(this);
        // The footer is added before setAdapter because older ListView versions throw if
        // addFooterView is called after an adapter is set.
        initFootView();
        lv_bt_tw.setAdapter(adapter);
        getTWInfo();
    }

    private JSONObject getTWInfoInput() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        // B_ID is the party id of the user row returned by DBDao; the time window runs from a
        // fixed start to 23:59:59 of the day returned by DateUtil.getTime.
        object.put("B_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        object.put("StartTime", "2015-01-01 22:41:44");
        object.put("EndTime", DateUtil.getTime() + " 23:59:59");
        obj.put("P_Obj", object);
        // PageIndex comes from the number of entries already loaded, e.g. PagerUtil.getPager(20)
        // after two full pages, while PageSize fixes 10 rows per request.
        obj.put("PageIndex", PagerUtil.getPager(twEntities.size()));
        obj.put("PageSize", 10);
        obj.put("str_token", "");
        Log.e("体温入参", obj.toString());
        return obj;
    }
    /**
     * 请求倍泰体温数据
     */
    private void getTWInfo(){
        // The dialog is shown before the request body is built; each response callback below
        // cancels it.
        getProgressDialog().show();
        try {
            HttpUtils.doPost(TWActivity.this, "http://203.0.113.1:8001/WcfRestFW_sysphp/tj_sheq/getTemList/", getTWInfoInput(), new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    getProgressDialog().cancel();
                    Log.e("体温", response.toString());
                    try {
                        // A false IsSuccess leaves the list unchanged and shows no message.
                        if (response.getBoolean("IsSuccess")){
                            // When TotalCount equals the number held, every row is already loaded
                            // and only a toast appears; e.g. TotalCount 23 with 20 held fetches
                            // and appends the remaining 3 rows from t_object.
                            if(response.getInt("TotalCount") != twEntities.size()){
                                JSONArray jsonArray = response.getJSONArray("t_object");
                                for(int i = 0; i < jsonArray.length(); i++){
                                    TWEntity twEntity = new TWEntity();
                                    twEntity.setTime(jsonArray.getJSONObject(i).getString("time"));
                                    twEntity.setTemperature(jsonArray.getJSONObject(i).getDouble("temperature"));
                                    twEntities.add(twEntity);
                                }
                                // The adapter receives the same list reference on every page and
                                // is told to redraw so the appended rows appear.
                                adapter.setMlist(twEntities);
                                adapter.notifyDataSetChanged();
                            }else{
                                ToastUtils.showToast(TWActivity.this, "暂无更多数据!");
                            }
                        }
                    } catch (JSONException e) {
                        // A missing or mistyped key stops parsing at that row, and the error is
                        // only logged.
                        e.printStackTrace();
                    }
                }

                // Only this variant, for a JSON object error body, tells the user the fetch
                // failed; the JSONArray and plain-string variants just close the dialog.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    getProgressDialog().cancel();
                    ToastUtils.showToast(TWActivity.this, "获取数据失败!");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    getProgressDialog().cancel();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initFootView() {
        view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.init_load_more, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends another request whose page index reflects the rows now held, so
                // the next page is appended to the existing list.
                getTWInfo();
            }
        });
        lv_bt_tw.addFooterView(view);
    }

    @Override
    public void onRefresh() {
    }
}
