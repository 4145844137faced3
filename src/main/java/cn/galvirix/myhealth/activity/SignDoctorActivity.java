/*
 * Shows a pull-to-refresh list of doctors fetched by region for the signing hall. onCreate builds
 * the shared list and wires the view. The first load runs only when the network is up and a user
 * is stored. Pulling down, or picking a region in the SelectRegion popup, calls getSignDoctor with
 * the current regionCode; the popup reports its choice through mHandler as message 1.
 * getSignDoctor empties mlist and posts the region code with xUtils. On result 200000001000 it
 * fills mlist from the doctor array and hands it to the adapter.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.NoSignDoctorAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.NoSignDoctorListEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.NetworkUtil;
import cn.galvirix.myhealth.utils.SelectRegion;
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

/**
 * 签约大厅
 */
public class SignDoctorActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView> {

    private TextView tv_region;// 更换地区的View
    private PullToRefreshListView sign_doctor_pull_to_refresh_listview;// 下拉刷新ListView

    private NoSignDoctorAdapter signDoctorAdapter;//签约大厅适配器
    /**
     * Refilled on every request: getSignDoctor clears it before posting, so each response replaces
     * the previous region's doctors instead of adding to them.
     */
    private List<NoSignDoctorListEntity> mlist;//获取到的签约大厅数据列表

    /**
     * Region sent with each request. It starts empty, so the first load posts an empty
     * Group_Region_Code, and it changes only when mHandler receives a picked region.
     */
    private String regionCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_doctor);
        mlist=new ArrayList<NoSignDoctorListEntity>();
        initView();
    }


    /**初始化视图控件**/
    private void initView() {
        ((CommonTitleView)findViewById(R.id.title_view)).setTitleStr("签约大厅");
        tv_region=(TextView) findViewById(R.id.tv_region);
        sign_doctor_pull_to_refresh_listview=(PullToRefreshListView) findViewById(R.id.sign_doctor_pull_to_refresh_listview);

        signDoctorAdapter=new NoSignDoctorAdapter(this);
        // Only pulling from the top triggers onRefresh. The label on the next line is set on the
        // end layouts only, since getLoadingLayoutProxy(false, true) excludes the start layout.
        sign_doctor_pull_to_refresh_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        sign_doctor_pull_to_refresh_listview.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        ListView actualListView = sign_doctor_pull_to_refresh_listview.getRefreshableView();
        actualListView.setAdapter(signDoctorAdapter);

        tv_region.setOnClickListener(this);

        // Both checks gate the first load only; onRefresh and region picks later call
        // getSignDoctor without repeating them.
        if(NetworkUtil.isNetworkConnected(this))
        {
            if(DBDao.getInstance(this).queryUser()==null)
            {
                ToastUtils.showToast(this,"请先登录");
            }
            else{
                getSignDoctor(regionCode);
            }
        }else {
            ToastUtils.showToast(this,"请联接网络");
        }

        sign_doctor_pull_to_refresh_listview.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Stamps the header with the current date and time, abbreviated, before reloading, so the
        // next pull shows when this one ran.
        String label = DateUtils.formatDateTime(this,System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME |DateUtils.FORMAT_SHOW_DATE |DateUtils.FORMAT_ABBREV_ALL);
        //更新下拉刷新时间
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        getSignDoctor(regionCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_region:
                // The popup gets mHandler so it can hand back the chosen region, and it is
                // anchored to the title view at the bottom centre.
                SelectRegion selectRegion=new SelectRegion(this,mHandler);
                selectRegion.showAtLocation((View) findViewById(R.id.title_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 1 carries the picked region code as a String in obj. It is stored first so
            // that later pulls reuse it, then the list reloads.
            switch (msg.what){
                case 1:
                    regionCode=(String) msg.obj;
                    getSignDoctor(regionCode);
                    break;
                default:
                    break;
            }
        }
    };


    /**获取签约大厅数据**/
    private void getSignDoctor(String regionCode) {
        // The parameter shadows the field, but every caller passes the field, so both hold the
        // same value.
        getProgressDialog().show();
        mlist.clear();
        RequestParams params = new RequestParams("http://203.0.113.1:80/trans/group/selectDoctorListByRegionCode");
        params.addBodyParameter("Group_Region_Code", regionCode);
        Log.e("获取医生列表入参",params.toString());
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                getProgressDialog().dismiss();
                Log.e("获取医生列表返回",result.toString());
                try {
                    // Only this code parses doctors: each array element is turned back into text
                    // and mapped by Gson onto NoSignDoctorListEntity. On 200000001099 the adapter
                    // is not touched. On 200000001003 the adapter is given the list that was
                    // emptied at the start of the request.
                    if(result.getString("result").equals("200000001000")){
                        JSONArray jsonArray= result.getJSONArray("doctor");
                        Gson gson=new Gson();
                        for(int i=0;i<jsonArray.length();i++){
                            NoSignDoctorListEntity signDoctorEntity=gson.fromJson(jsonArray.getJSONObject(i).toString(),NoSignDoctorListEntity.class);
                            mlist.add(signDoctorEntity);
                        }
                        signDoctorAdapter.setList(mlist);
                        signDoctorAdapter.notifyDataSetChanged();
                    }else if(result.getString("result").equals("200000001099")){
                        ToastUtils.showToast(SignDoctorActivity.this,"暂无数据!");
                    }else if(result.getString("result").equals("200000001003")){
                        signDoctorAdapter.setList(mlist);
                        signDoctorAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(SignDoctorActivity.this,"暂无数据!");
                    }

                    // Runs after every result code, so the pull header closes; a JSONException
                    // thrown above skips this call.
                    sign_doctor_pull_to_refresh_listview.onRefreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getProgressDialog().dismiss();
                // mlist was already cleared when the request started, so this redraws the adapter
                // without new data and ends the pull header.
                signDoctorAdapter.notifyDataSetChanged();
                sign_doctor_pull_to_refresh_listview.onRefreshComplete();
                ToastUtils.showToast(SignDoctorActivity.this,"请联接网络");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
