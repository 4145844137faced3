/*
 * Loads the signed-in user's examination reports from a server and shows them in a pull-to-refresh
 * list. The list is fetched once when the screen is built and again on each pull-down. Both paths
 * go through getJKWInfoList, which posts the user's party id, turns each JSON record into an
 * entity with Gson and hands the shared list to the adapter. mjkwEntitieslist is the one list that
 * fetches append to and the adapter displays, so a refresh must empty it before fetching again.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.ListView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.Jkw_adapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.JKWInfoEntity;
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
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HealthHouseActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView jkw_pull_to_refresh_listview;
    private Jkw_adapter jkw_adapter;
    /**
     * Owned by this activity and passed to the adapter by reference; each successful fetch appends
     * to it rather than replacing it.
     */
    private List<JKWInfoEntity> mjkwEntitieslist = new ArrayList<JKWInfoEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jkw_fragments);
        initview();
    }

    private void initview() {
        CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("中医检测报告");
        jkw_pull_to_refresh_listview = (PullToRefreshListView) findViewById(R.id.jkw_pull_to_refresh_listview);
//        只允许下拉刷新
        jkw_pull_to_refresh_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
//        设置底部加载标签
        jkw_pull_to_refresh_listview.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
//        获取可刷新的view
        ListView actualListView = jkw_pull_to_refresh_listview.getRefreshableView();
        jkw_adapter = new Jkw_adapter(this);
        actualListView.setAdapter(jkw_adapter);
        // The first load runs here directly, not through onRefresh, because the list is still
        // empty and needs no clearing.
        getJKWInfoList();

        jkw_pull_to_refresh_listview.setOnRefreshListener(this);

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // 显示最后的刷新时间
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Clearing first keeps a refresh from appending the same records again after the ones
        // already shown.
        mjkwEntitieslist.clear();
        getJKWInfoList();
    }


    private void getJKWInfoList() {
        // The dialog is shown before the request and dismissed at the start of onSuccess and
        // onError, so it closes whether parsing succeeds or throws.
        getProgressDialog().show();
        RequestParams params = new RequestParams("http://203.0.113.10:80/trans/HealthExamination/selectHealthExaminationByPartyId");
        // The party id comes from the user record stored locally through DBDao.
        params.addBodyParameter("PARTY_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        Log.e("健康屋列表入参", params.toString());
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                getProgressDialog().dismiss();
                Log.e("健康屋列表返回", json.toString());
                try {
                    // Only this result code fills the list. The second code checked below is
                    // handled like an empty array, and any other code only closes the dialog.
                    if (json.getString("result").equals("200000001000")) {
                        Gson gson = new Gson();
                        JSONArray jsonArr = json.getJSONArray("healthExamination");
                        if (jsonArr.length() != 0) {
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject obj = jsonArr.getJSONObject(i);
                                JKWInfoEntity entity = gson.fromJson(obj.toString(), JKWInfoEntity.class);
                                // NUMBER is the zero-based position in this response, as a string,
                                // and it restarts at 0 on every fetch. For example, the third
                                // record gets "2".
                                entity.setNUMBER("" + i);
                                mjkwEntitieslist.add(entity);
                            }
                            // The adapter is notified after the loop so the list redraws once, and
                            // onRefreshComplete then ends the pull-down state.
                            jkw_adapter.setMlist(mjkwEntitieslist);
                            jkw_adapter.notifyDataSetChanged();
                            jkw_pull_to_refresh_listview.onRefreshComplete();

                        } else {
                            ToastUtils.showToast(HealthHouseActivity.this, "暂无数据!");
                            jkw_adapter.notifyDataSetChanged();
                            jkw_pull_to_refresh_listview.onRefreshComplete();
                        }

                    } else if (json.getString("result").equals("200000001099")) {
                        ToastUtils.showToast(HealthHouseActivity.this, "暂无数据!");
                        jkw_adapter.notifyDataSetChanged();
                        jkw_pull_to_refresh_listview.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getProgressDialog().dismiss();
                // Notifies the adapter and ends the pull-down state so the list does not stay in
                // its refreshing position. The toast asks the user to connect to the network.
                jkw_adapter.notifyDataSetChanged();
                jkw_pull_to_refresh_listview.onRefreshComplete();
                ToastUtils.showToast(HealthHouseActivity.this, "请联接网络");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
