/*
 * Shows the user's blood-glucose assessment and history in a pull-to-refresh list. Each onResume
 * or pull clears both lists and starts a two-step chain. First, getXTInfo posts the party id and
 * fills the shared xt_All_Entity with the evaluation, diagnosis, first record and message, then
 * calls getXTHistoryInfo. That second call adds the history records, puts the entity into the list
 * and hands the list to the adapter. The pull animation ends on the history call's success or on
 * either call's error.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.ListView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.JktjXuetangAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.XT_All_Entity;
import cn.galvirix.myhealth.entities.XT_History_Entity;
import cn.galvirix.myhealth.ui.CommonTitleView;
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
 * 糖尿病风险评估
 */
public class XueTangActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    private PullToRefreshListView xt_pull_to_refresh_listview;
    private JktjXuetangAdapter jktjXuetangAdapter;
    /**
     * Cleared at the start of each load, and given xt_All_Entity only when the history reply
     * succeeds.
     */
    private List<XT_All_Entity> xt_All_Entities;
    private List<XT_History_Entity> xt_History_Entities;
    /**
     * Created once in onCreate and reused by every load, so its fields are only overwritten. If
     * the first request returns a code other than the success code, the previous load's values
     * stay.
     */
    private XT_All_Entity xt_All_Entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assess_xt);
        xt_All_Entities = new ArrayList<XT_All_Entity>();
        xt_History_Entities = new ArrayList<XT_History_Entity>();
        xt_All_Entity = new XT_All_Entity();
        initview();
    }

    private void initview() {
        CommonTitleView commonTitleView = (CommonTitleView) findViewById(R.id.title_view);
        commonTitleView.setTitleStr("血糖");
        xt_pull_to_refresh_listview = (PullToRefreshListView) findViewById(R.id.xt_pull_to_refresh_listview);
        // Only a pull down from the top of the list triggers onRefresh.
        xt_pull_to_refresh_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Targets only the end-side loading layout (includeStart false, includeEnd true).
        xt_pull_to_refresh_listview.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        ListView xt_lv = xt_pull_to_refresh_listview.getRefreshableView();
        jktjXuetangAdapter = new JktjXuetangAdapter(this);
        xt_lv.setAdapter(jktjXuetangAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        xt_All_Entities.clear();
        xt_History_Entities.clear();
        getXTInfo();
        // Set again on every resume, after the load has started; each call replaces the listener
        // with this activity.
        xt_pull_to_refresh_listview.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label shows the abbreviated date and time of this pull and is set before the lists
        // are cleared and reloaded.
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        xt_All_Entities.clear();
        xt_History_Entities.clear();
        getXTInfo();
    }

    private void getXTInfo() {
        RequestParams params = new RequestParams("http://203.0.113.20:80/trans/anguis/selectAnguisBypartyId");
        // The party id is sent as a form body parameter, not as JSON.
        params.addBodyParameter("PARTY_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        Log.e("单条血糖入参", params.toString());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.e("单条血糖返回", result.toString());
                try {
                    // Only this result code fills the entity. "200000001099" and any other code
                    // leave it unchanged.
                    if (result.getString("result").equals("200000001000")) {
                        xt_All_Entity.setBloodGlucoseRiskEvaluation(result.getString("bloodGlucoseRiskEvaluation").trim());
                        xt_All_Entity.setHypertensionDiagnose(result.getString("HypertensionDiagnose").trim());
                        Gson gson = new Gson();

                        // Only jilu[0] is used. An empty or missing array throws JSONException
                        // before msg is set; it is caught, and the history request below still
                        // runs.
                        XT_History_Entity xt_History_Entity = gson.fromJson(result.getJSONArray("jilu").getJSONObject(0).toString(), XT_History_Entity.class);
                        List<XT_History_Entity> jilus = new ArrayList<XT_History_Entity>();
                        jilus.add(xt_History_Entity);
                        xt_All_Entity.setJilu(jilus);
                        xt_All_Entity.setMsg(result.getString("msg").trim());

                    } else if (result.getString("result").equals("200000001099")) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the history is fetched after every success
                // callback, whatever the result code or parse outcome.
                getXTHistoryInfo();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the chain stops here: the history request is never made and the adapter
                // keeps its old data.
                xt_pull_to_refresh_listview.onRefreshComplete();
                ToastUtils.showToast(XueTangActivity.this, "请联接网络");
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void getXTHistoryInfo() {
        RequestParams params = new RequestParams("http://203.0.113.20:80/trans/anguis/selectAnguisListByPartyId");
        params.addBodyParameter("PARTY_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        Log.e("血糖历史记录入参", params.toString());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // Called first so the pull indicator stops even if parsing below throws.
                xt_pull_to_refresh_listview.onRefreshComplete();
                Log.e("血糖历史记录返回", result.toString());
                try {
                    if (result.getString("result").equals("200000001000")) {
                        Gson gson = new Gson();
                        JSONArray jsonArray = result.getJSONArray("inquiry");
                        // Gson maps each element to XT_History_Entity by field name, and each one
                        // is appended to the list cleared at the start of this load.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            XT_History_Entity xt_History_Entity = gson.fromJson(jsonArray.getJSONObject(i).toString(), XT_History_Entity.class);
                            xt_History_Entities.add(xt_History_Entity);
                        }
                        xt_All_Entity.setXt_History_Entities(xt_History_Entities);
                        // The entity is added once per successful history reply. For example,
                        // after one pull xt_All_Entities holds one element whose history list has
                        // jsonArray.length() records.
                        xt_All_Entities.add(xt_All_Entity);
                        jktjXuetangAdapter.setData(xt_All_Entities);
                        jktjXuetangAdapter.notifyDataSetChanged();
                    } else if (result.getString("result").equals("200000001099")) {
                        // Both of these codes show the same no-data toast and leave the adapter's
                        // data as it was.
                        ToastUtils.showToast(XueTangActivity.this, "暂无数据!");
                    } else if (result.getString("result").equals("200000001003")) {
                        ToastUtils.showToast(XueTangActivity.this, "暂无数据!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The first request succeeded, so the entity may already be updated, but it is not
                // added to the list or shown.
                xt_pull_to_refresh_listview.onRefreshComplete();
                ToastUtils.showToast(XueTangActivity.this, "请联接网络");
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
