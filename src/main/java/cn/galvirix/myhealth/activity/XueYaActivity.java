/*
 * Blood pressure risk screen built from two chained POST requests keyed by the locally stored
 * user's PARTY_ID. The latest reading fills the shared xy_All_Entity first. The history request
 * starts only from that callback, and its result attaches the history to the same entity, adds it
 * to the list and refreshes the adapter. onResume and pull-to-refresh both clear the lists and
 * restart the chain.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.ListView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.JktjXueyaAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.XY_All_Entity;
import cn.galvirix.myhealth.entities.XY_History_Entity;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.AppConfig;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 高血压风险评估
 */
public class XueYaActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    private PullToRefreshListView xy_pull_to_refresh_listview;
    private JktjXueyaAdapter jktjXueyaAdapter;
    private List<XY_All_Entity> xy_All_Entities;
    private List<XY_History_Entity> xy_History_Entities;
    /**
     * One entity reused by every load. Its fields are overwritten and it is added again after the
     * lists are cleared, so the list ends up with one entry after each successful load.
     */
    private XY_All_Entity xy_All_Entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assess_xy);
        xy_All_Entities = new ArrayList<XY_All_Entity>();
        xy_History_Entities = new ArrayList<XY_History_Entity>();
        xy_All_Entity = new XY_All_Entity();
        initview();
    }

    private void initview() {
        CommonTitleView commonTitleView = (CommonTitleView) findViewById(R.id.title_view);
        commonTitleView.setTitleStr("血压");
        xy_pull_to_refresh_listview = (PullToRefreshListView) findViewById(R.id.xy_pull_to_refresh_listview);
        // Only pulling down from the top triggers a refresh.
        xy_pull_to_refresh_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        xy_pull_to_refresh_listview.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        ListView xy_lv = xy_pull_to_refresh_listview.getRefreshableView();
        jktjXueyaAdapter = new JktjXueyaAdapter(this);
        xy_lv.setAdapter(jktjXueyaAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before each load keeps repeated resumes from adding the entity and the history
        // rows twice.
        xy_All_Entities.clear();
        xy_History_Entities.clear();
        getXYInfo();
        // The same listener object is set on every resume, replacing the previous setting.
        xy_pull_to_refresh_listview.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label combines an abbreviated date and time of this refresh.
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // 更新最后刷新时间
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        xy_All_Entities.clear();
        xy_History_Entities.clear();
        getXYInfo();
    }

    // 最近一次血压
    private void getXYInfo() {
        RequestParams params = new RequestParams(AppConfig.URLS.HOME_PAGE_XY_INFO);
        // The PARTY_ID comes from the user stored in the local database, for example the one saved
        // at registration.
        params.addBodyParameter("PARTY_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        Log.e("单条血压入参", params.toString());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.e("单条血压返回", result.toString());
                try {
                    // The reading fields change only on this result code. Otherwise the entity
                    // keeps whatever values it already had.
                    if (result.getString("result").equals("200000001000")) {
                        xy_All_Entity.setSBP_Value(result.getString("SBP_Value"));
                        xy_All_Entity.setDBP_VALUE(result.getString("DBP_VALUE"));
                        xy_All_Entity.setPULSE_VALUE(result.getString("PULSE_VALUE"));
                        xy_All_Entity.setHypertensionRiskEvaluation(result.getString("hypertensionRiskEvaluation").trim());
                        xy_All_Entity.setMsg(result.getString("msg").trim());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called after the try block, so the history request runs whatever the
                // latest-reading result was, even after a JSON error.
                getXYHistoryInfo();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // 血压历史记录
    private void getXYHistoryInfo() {
        RequestParams params = new RequestParams(AppConfig.URLS.XY_HISTORY_INFO);
        params.addBodyParameter("PARTY_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        Log.e("血压历史记录入参", params.toString());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // The refresh indicator is stopped at the start of every success callback, before
                // any result code is checked.
                xy_pull_to_refresh_listview.onRefreshComplete();
                Log.e("血压历史记录返回", result.toString());
                try {
                    if (result.getString("result").equals("200000001000")) {
                        Gson gson = new Gson();
                        JSONArray jsonArray = result.getJSONArray("inquiry");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Gson maps each element of the "inquiry" array onto XY_History_Entity
                            // by field name.
                            XY_History_Entity xy_History_Entity = gson.fromJson(jsonArray.getJSONObject(i).toString(), XY_History_Entity.class);
                            xy_History_Entities.add(xy_History_Entity);
                        }
                        // History is attached to the shared entity before the entity is added, so
                        // the adapter receives both in one item.
                        xy_All_Entity.setXy_History_Entities(xy_History_Entities);
                        xy_All_Entities.add(xy_All_Entity);
                        jktjXueyaAdapter.setData(xy_All_Entities);
                        jktjXueyaAdapter.notifyDataSetChanged();
                    } else if (result.getString("result").equals("200000001099")) {
                        ToastUtils.showToast(XueYaActivity.this, "暂无数据!");
                    } else if (result.getString("result").equals("200000001003")) {
                        ToastUtils.showToast(XueYaActivity.this, "暂无数据!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
