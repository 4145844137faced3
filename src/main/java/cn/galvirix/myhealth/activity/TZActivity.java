/*
 * Shows a paged list of weight and height readings fetched from a remote service for the user
 * stored in the local database. onCreate creates tzEntities and calls initviews, which adds a
 * load-more footer, binds TZAdapter and requests the first page through getTZInfo. Each request
 * sends a page index derived from the rows already loaded. A successful page is appended to
 * tzEntities and the adapter redrawn, and tapping the footer asks for the next page. A progress
 * dialog covers each request, and onSuccess and every onFailure variant cancel it.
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
import cn.galvirix.myhealth.adapter.TZAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.TZEntity;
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

public class TZActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private TextView tv_bt_time;
    private TextView tv_bt_height;
    private TextView tv_bt_weight;

    /**
     * Every row loaded so far, in arrival order; its size sets the next page index and is compared
     * with TotalCount to detect the end of the data.
     */
    private List<TZEntity> tzEntities;

    private TZAdapter adapter;

    private SwipeRefreshLayout rtcf_swiperefreshlayout;

    private ListView lv_bt_tz;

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
        setContentView(R.layout.bt_tz_infos);
        // Created before initviews because the first request, sent from there, reads
        // tzEntities.size().
        tzEntities = new ArrayList<TZEntity>();
        initviews();
    }

    private void initviews() {
        CommonTitleView commonTitleView = (CommonTitleView) findViewById(R.id.title_view);
        commonTitleView.setTitleStr("倍泰体重");
        lv_bt_tz = (ListView) findViewById(R.id.lv_bt_tz);
        adapter = new TZAdapter(this);
        // The footer goes in before setAdapter, as older ListView versions throw if addFooterView
        // follows an adapter.
        initFootView();
        lv_bt_tz.setAdapter(adapter);
        getTZInfo();
    }

    private JSONObject getTZInfoInput() throws JSONException
    {
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        // B_ID is the party id of the locally stored user; the window ends at 23:59:59 of the day
        // DateUtil.getTime returns, so readings from later that day are still included.
        object.put("B_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        object.put("StartTime", "2015-01-01 22:41:44");
        object.put("EndTime", DateUtil.getTime() + " 23:59:59");
        obj.put("P_Obj", object);
        // PagerUtil.getPager receives the loaded count, e.g. 20 after two full pages of 10, and
        // picks the next PageIndex; PageSize fixes 10 rows per request.
        obj.put("PageIndex",PagerUtil.getPager(tzEntities.size()));
        obj.put("PageSize",10);
        obj.put("str_token","");
        Log.e("体重入参", obj.toString());
        return obj;
    }

    /**
     * 请求倍泰体重数据
     */
    private void getTZInfo(){
        // Shown before the request body is built; onSuccess and all three onFailure variants
        // cancel it.
        getProgressDialog().show();
        try {
            HttpUtils.doPost(TZActivity.this, "http://203.0.113.1:8001/WcfRestFW_sysphp/tj_sheq/getWeightList/", getTZInfoInput(), new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    getProgressDialog().cancel();
                    Log.e("体重", response.toString());
                        try {
                            // If IsSuccess is false, nothing is added and no message is shown.
                            if (response.getBoolean("IsSuccess")) {
                                // Equal counts mean every record is already loaded, so only a
                                // toast appears; e.g. TotalCount 15 with 10 held appends the
                                // remaining 5 rows from t_object.
                                if(response.getInt("TotalCount") != tzEntities.size()){
                                    //封装数据
                                    JSONArray jsonArray = response.getJSONArray("t_object");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        TZEntity tzEntity = new TZEntity();
                                        tzEntity.setTime(jsonArray.getJSONObject(i).getString("time"));
                                        // Height and weight are read with getDouble, which also
                                        // accepts numeric strings; a missing key throws and ends
                                        // the loop.
                                        tzEntity.setHeight(jsonArray.getJSONObject(i).getDouble("height"));
                                        tzEntity.setWeight(jsonArray.getJSONObject(i).getDouble("weight"));
                                        tzEntities.add(tzEntity);
                                    }
                                    // The same list object is passed on every page, and the
                                    // adapter then redraws to show the appended rows.
                                    adapter.setMlist(tzEntities);
                                    adapter.notifyDataSetChanged();
                                }else{
                                    ToastUtils.showToast(TZActivity.this, "暂无更多数据!");
                                }

                            }
                        } catch (JSONException e) {
                            // Parse errors are only logged; rows appended before the failure stay
                            // in tzEntities.
                            e.printStackTrace();
                        }
                }

                // Only a JSON object error body produces the failure toast; the JSONArray and
                // plain-string variants below just close the dialog.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    getProgressDialog().cancel();
                    ToastUtils.showToast(TZActivity.this, "获取数据失败!");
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
                // the next page is appended.
                getTZInfo();
            }
        });
        lv_bt_tz.addFooterView(view);
    }

    @Override
    public void onRefresh() {
    }
}
