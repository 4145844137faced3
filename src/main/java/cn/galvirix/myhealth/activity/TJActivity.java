/*
 * Lists health check evaluations for the stored user, asking for ten per request and appending
 * each page to one shared list. onCreate creates tjEntities, and initviews adds a tap-to-load
 * footer and fires the first getTJInfo; each footer tap calls getTJInfo again. getTJInfoInput
 * derives the page index from how many records are already held, so tjEntities is both the display
 * list and the paging cursor. Responses are read field by field into TJEntity objects and appended
 * before the adapter is refreshed.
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
import cn.galvirix.myhealth.adapter.TJAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.TJEntity;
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

/**
 * 倍泰体检
 */
public class TJActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout rtcf_swiperefreshlayout;//下拉更新
    private ListView lv_bt_tj;//列表
    private LinearLayout view;//加载更多
    private TJAdapter adapter;//适配器
    /**
     * Never cleared here, so it only grows, and its size decides which page the next request asks
     * for.
     */
    private List<TJEntity> tjEntities;//列表数据

    private TextView tv_bt_time, tv_bt_bloodPressureRecommendation, tv_bt_bloodSugarRecommendation, tv_bt_cholesterolRecommendation, tv_bt_compositionRecommendation, tv_bt_temperatureRecommendation, tv_bt_oxygenRecommendation, tv_bt_complexRecommendation, tv_bt_uricAcidRecommendation, tv_bt_weightRecommendation, tv_bt_pedometerRecommendation, tv_bt_proposale, tv_bt_report, tv_bt_demands;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_tjinfos);
        tjEntities = new ArrayList<TJEntity>();
        initviews();
    }

    private void initviews() {

        ((CommonTitleView) findViewById(R.id.title_view)).setTitleStr("倍泰体检");
        lv_bt_tj = (ListView) findViewById(R.id.lv_bt_tj);
        adapter = new TJAdapter(this);
        initFootView();
        // The footer is added before the adapter is set, the order older ListView versions require
        // for footers to appear.
        lv_bt_tj.setAdapter(adapter);
        getTJInfo();
    }

    /**
     * Request body: P_Obj holds the user party id and a time window from a fixed start to the
     * string from DateUtil.getTime() with 23:59:59 appended. PageIndex comes from PagerUtil for
     * the current list size, and PageSize is 10. It requires a stored user, since queryUser() is
     * dereferenced directly.
     */
    private JSONObject getTJInfoInput() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("B_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        object.put("StartTime", "2015-01-01 22:41:44");
        object.put("EndTime", DateUtil.getTime() + "23:59:59");
        obj.put("P_Obj", object);
        obj.put("PageIndex", PagerUtil.getPager(tjEntities.size()));
        obj.put("PageSize", 10);
        obj.put("str_token", "");
        Log.e("体检入参", obj.toString());
        return obj;
    }

    private void getTJInfo() {
        getProgressDialog().show();
        try {
            HttpUtils.doPost(this, "http://203.0.113.2:8001/WcfRestFW_sysphp/tj_sheq/getcomprehensiveEvaluationList/", getTJInfoInput(), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    getProgressDialog().cancel();
                    Log.e("体检", response.toString());
                    try {
                        // When IsSuccess is false nothing is shown and the list stays as it was.
                        if (response.getBoolean("IsSuccess")) {

                            // Stops paging once the server's TotalCount equals the number held.
                            // With TotalCount 23, loads made with 0, 10 and 20 records held append
                            // rows. Once 23 are held, a footer tap only shows the no-more-data
                            // toast.
                            if (response.getInt("TotalCount") != tjEntities.size()) {
                                JSONArray jsonArray = response.getJSONArray("t_object");
                                // Each field is read with getString, which throws if a key is
                                // absent. The catch below then drops the rest of the page, and
                                // rows added before the failing one remain in tjEntities without
                                // the adapter being refreshed.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    TJEntity tjEntity = new TJEntity();
                                    tjEntity.setTime(jsonArray.getJSONObject(i).getString("time"));
                                    tjEntity.setBloodPressureRecommendation(jsonArray.getJSONObject(i).getString("bloodPressureRecommendation"));
                                    tjEntity.setBloodSugarRecommendation(jsonArray.getJSONObject(i).getString("bloodSugarRecommendation"));
                                    tjEntity.setCholesterolRecommendation(jsonArray.getJSONObject(i).getString("cholesterolRecommendation"));
                                    tjEntity.setComplexRecommendation(jsonArray.getJSONObject(i).getString("complexRecommendation"));
                                    tjEntity.setCompositionRecommendation(jsonArray.getJSONObject(i).getString("compositionRecommendation"));
                                    tjEntity.setDemands(jsonArray.getJSONObject(i).getString("demands"));
                                    tjEntity.setIdCard(jsonArray.getJSONObject(i).getString("idCard"));
                                    tjEntity.setOxygenRecommendation(jsonArray.getJSONObject(i).getString("oxygenRecommendation"));
                                    tjEntity.setPedometerRecommendation(jsonArray.getJSONObject(i).getString("pedometerRecommendation"));
                                    tjEntity.setProposale(jsonArray.getJSONObject(i).getString("proposale"));
                                    tjEntity.setReport(jsonArray.getJSONObject(i).getString("report"));
                                    tjEntity.setTemperatureRecommendation(jsonArray.getJSONObject(i).getString("temperatureRecommendation"));
                                    tjEntity.setUricAcidRecommendation(jsonArray.getJSONObject(i).getString("uricAcidRecommendation"));
                                    tjEntity.setWeightRecommendation(jsonArray.getJSONObject(i).getString("weightRecommendation"));
                                    tjEntities.add(tjEntity);
                                }
                                // The adapter is given the same list each time, then told to
                                // redraw with the appended rows.
                                adapter.setMlist(tjEntities);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(TJActivity.this, "暂无更多数据!");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    getProgressDialog().cancel();
                    ToastUtils.showToast(TJActivity.this, "获取数据失败!");
                }

                // Unlike the JSONObject failure above, the array and plain-string failure paths
                // only close the dialog and show no toast.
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

    /**
     * Inflated without a parent, the footer is the only way to request further pages; each tap
     * starts another request.
     */
    private void initFootView() {
        view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.init_load_more, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTJInfo();
            }
        });
        lv_bt_tj.addFooterView(view);
    }

    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    rtcf_swiperefreshlayout.setRefreshing(false);
                    break;
            }
        }
    };


    @Override
    public void onRefresh() {
    }

}
