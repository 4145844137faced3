/*
 * Lists the stored user's body-composition records one page at a time. A "load more" footer is
 * added before the adapter is set, and the first page is requested at start. Each tap on the
 * footer requests the next page, whose index PagerUtil derives from how many records are already
 * held. Parsed records are appended to rtcfEntities, and that list is handed to the adapter and
 * redrawn. Once the server's TotalCount equals the number held, a tap only shows a "no more data"
 * toast.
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
import cn.galvirix.myhealth.adapter.RTCFAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.RTCFEntity;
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

public class RTCFActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
{

    private TextView tv_bt_time, tv_bt_visceralfat,
            tv_bt_bone, tv_bt_muscle, tv_bt_adiposerate,
            tv_bt_thermal, tv_bt_moisture, tv_bt_basalMetabolism,
            tv_bt_metabolism, tv_bt_bmi;
    /**
     * Holds every page loaded so far. Its size sets the next PageIndex and is compared with
     * TotalCount to detect the end.
     */
    private List<RTCFEntity> rtcfEntities;
    private ListView lv_bt_rtcfs;
    private RTCFAdapter adapter;
    private SwipeRefreshLayout rtcf_swiperefreshlayout;
    /**
     * A message with what == 1 turns off the swipe layout's refreshing state; other what values
     * are ignored.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //设置刷新状态为false
                rtcf_swiperefreshlayout.setRefreshing(false);
            }

        }
    };
    /**
     * The load-more footer; the whole row is the click target.
     */
    private LinearLayout view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_rtcfinfos);
        // The list must exist before initviews, because the first request reads its size in
        // getRTCFInfoInput.
        rtcfEntities = new ArrayList<>();
        initviews();
    }

    private void initviews() {
        CommonTitleView tv_title = (CommonTitleView) findViewById(R.id.title_view);
        tv_title.setTitleStr("人体成分");
        lv_bt_rtcfs = (ListView) findViewById(R.id.lv_bt_rtcfs);

        adapter = new RTCFAdapter(this);
        //加载底部加载更多
        initFootView();
        lv_bt_rtcfs.setAdapter(adapter);
        getRTCFInfo();
    }

    /**
     * Builds {"P_Obj":{B_ID,StartTime,EndTime},"PageIndex":n,"PageSize":10,"str_token":""}.
     * StartTime is a fixed string, and PageIndex is computed by PagerUtil from the number of
     * records held.
     */
    private JSONObject getRTCFInfoInput() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("B_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        object.put("StartTime", "2016-01-01 22:41:44");
        // "23:59:59" is appended directly to DateUtil.getTime(), so any separator between the date
        // and the time must come from getTime's own output.
        object.put("EndTime", DateUtil.getTime() /*今天*/
                + "23:59:59");
        obj.put("P_Obj", object);
        obj.put("PageIndex", PagerUtil.getPager(rtcfEntities.size()));
        obj.put("PageSize", 10);
        obj.put("str_token", "");
        Log.e("人体成分入参", obj.toString());
        return obj;
    }

    private void getRTCFInfo() {
        // The success handler and all three failure handlers cancel this dialog.
        getProgressDialog().show();
        try {
            HttpUtils.doPost(this, "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getHbcList/", getRTCFInfoInput(), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    getProgressDialog().cancel();
                    Log.e("人体成分", response.toString());
                    try {
                        boolean isSuccess = response.getBoolean("IsSuccess");
                        // When IsSuccess is false the method returns silently and the list is left
                        // unchanged.
                        if (!isSuccess) {
                            return;
                        } else {

                            int totalCount = response.getInt("TotalCount");
                            // Equality ends paging. For example, with a TotalCount of 23, pages of
                            // 10, 10 and 3 bring the size to 23, and the next tap reaches this
                            // toast without parsing anything.
                            if (totalCount == rtcfEntities.size()) {
                                ToastUtils.showToast(RTCFActivity.this, "暂无更多数据!");
                                return;
                            }
                            JSONArray jsonArray = response.getJSONArray("t_object");
                            // Every item must carry all nine keys. A missing key throws, and the
                            // catch below stops the loop, so items parsed before it stay in the
                            // list while the adapter is not notified for this batch.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                RTCFEntity rtcfEntity = new RTCFEntity();
                                rtcfEntity.setTime(jsonArray.getJSONObject(i).getString("time"));
                                rtcfEntity.setAdiposerate(jsonArray.getJSONObject(i).getDouble("adiposerate"));
                                rtcfEntity.setBasalMetabolism(jsonArray.getJSONObject(i)
                                        .getDouble("basalMetabolism"));
                                rtcfEntity.setBmi(jsonArray.getJSONObject(i).getDouble("bmi"));
                                rtcfEntity.setBone(jsonArray.getJSONObject(i).getDouble("bone"));
                                rtcfEntity.setMetabolism(jsonArray.getJSONObject(i).getDouble("metabolism"));
                                rtcfEntity.setMoisture(jsonArray.getJSONObject(i).getDouble("moisture"));
                                rtcfEntity.setMuscle(jsonArray.getJSONObject(i).getDouble("muscle"));
                                rtcfEntity.setThermal(jsonArray.getJSONObject(i).getDouble("thermal"));
                                rtcfEntity.setVisceralfat(jsonArray.getJSONObject(i).getDouble("visceralfat"));
                                rtcfEntities.add(rtcfEntity);
                            }
                            // The same list object is passed on every page, and
                            // notifyDataSetChanged makes the ListView redraw with the appended
                            // rows.
                            adapter.setMlist(rtcfEntities);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    getProgressDialog().cancel();
                    ToastUtils.showToast(RTCFActivity.this, "获取数据失败!");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable
                        throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String
                        responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    getProgressDialog().cancel();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
    }


    private void initFootView() {
        // Inflated with a null parent because addFooterView attaches it to the ListView.
        view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.init_load_more, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a request for the page that follows the records already held.
                getRTCFInfo();
            }
        });
        lv_bt_rtcfs.addFooterView(view);
    }
}
