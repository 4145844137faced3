/*
 * Shows a health-check home screen with three parts: an auto-advancing image pager, two tappable
 * panels that open the blood pressure and blood glucose screens, and the latest readings for each,
 * fetched by POST. onCreate checks for a connection and a stored user, then starts a chain of two
 * requests: the blood pressure request's success callback fires the glucose request. Each callback
 * writes the returned values into the views bound by initview, then picks a label, a color and a
 * scale image from the returned risk level. A progress dialog opened before the first request is
 * closed by the glucose callbacks or by the first request's error callback. The pager loop runs
 * through a shared handler and is cancelled in onDestroyView.
 */
package cn.galvirix.myhealth.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.adPagerAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.fragment.BaseFragment;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.NetworkUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Extends BaseFragment, so it lives inside a host activity; openActivity and getProgressDialog are
 * inherited helpers. It is registered as click listener for the panels and the user icon.
 */
public class NavigationActivity extends BaseFragment implements AdapterView.OnItemClickListener,View.OnClickListener {

    private ViewPager vp_viewpager;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment,
     * normally the main thread, so switchTask runs there and may touch the ViewPager directly.
     */
    private Handler mhandler = new Handler();
    private View rootview;
    /**
     * Pages for the pager, one ImageView per drawable; initview clears the list first so a rebuilt
     * view does not append a second set of images.
     */
    private List<ImageView> mlist = new ArrayList<ImageView>();
    /**
     * Host activity captured in onCreate and used as the context for toasts, new ImageViews and
     * database lookups; it is null before onCreate runs.
     */
    private FragmentActivity mcontext;
    /**
     * Glucose readings from getXTInfo: tv_home_page_zch gets zaohou, tv_home_page_wch gets wuhou
     * and tv_home_page_wchs gets wanhou.
     */
    private TextView tv_home_page_wch;
    private TextView tv_home_page_wchs;
    private TextView tv_home_page_zch;
    /**
     * Blood pressure readings from getXYInfo: gy gets SBP_Value, dy gets DBP_VALUE and xl gets
     * PULSE_VALUE.
     */
    private TextView tv_home_page_gy;
    private TextView tv_home_page_dy;
    private ImageView iv_user;
    private TextView tv_home_page_xl;
    /**
     * The field shares its name with its type; switchTask reads its page count to know when to
     * wrap.
     */
    private adPagerAdapter adPagerAdapter;
    private RelativeLayout rl_xy_data;
    private RelativeLayout rl_xt_data;
    /**
     * Scale images whose background drawable is swapped to match each risk level.
     */
    private ImageView iv_xy_home_scope;
    private ImageView iv_xt_home_scope;
    private CommonTitleView title_view;
    private TextView tv_xt_home_state;
    private TextView tv_xy_home_state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = getActivity();
        // With no connection, no request is made and the reading views keep their layout defaults;
        // the check happens once, at creation only.
        if (!NetworkUtil.isNetworkConnected(mcontext)) {
            ToastUtils.showToast(mcontext, "请联接网络");
        } else {

            // Both request methods call queryUser().getUser_party_id() directly, so they are only
            // started when a stored user exists.
            if (DBDao.getInstance(mcontext).queryUser() == null) {
                ToastUtils.showToast(mcontext, "请先登录");
            } else {
                getXYInfo();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.navigation, container, false);

           // initview looks every view up in rootview, so it must run after the inflate above.
           initview();

        return rootview;
    }

    private void initview() {
        mlist.clear();
        // Two drawables give the pager two pages, so switchTask cycles through pages 0, 1, 0, 1.
        int picid[] = {R.drawable.pager1,R.drawable.pager2};
        for (int i = 0; i < picid.length; i++) {
            ImageView iv = new ImageView(mcontext);
            iv.setBackgroundResource(picid[i]);
            mlist.add(iv);
        }
        title_view = (CommonTitleView) rootview.findViewById(R.id.title_view);
        title_view.setTitleStr("健康检测");
        title_view.setLeftButtonVisable(false);
        iv_user = (ImageView) rootview.findViewById(R.id.iv_user);
        iv_user.setOnClickListener(this);

        rl_xy_data = (RelativeLayout) rootview.findViewById(R.id.rl_xy_data);
        rl_xt_data = (RelativeLayout) rootview.findViewById(R.id.rl_xt_data);

        rl_xy_data.setOnClickListener(this);
        rl_xt_data.setOnClickListener(this);


        vp_viewpager = (ViewPager) rootview.findViewById(R.id.vp_viewpager);
        adPagerAdapter = new adPagerAdapter(mlist);
        vp_viewpager.setAdapter(adPagerAdapter);
        // Starts the carousel loop; the first page change comes after 3000 ms, and switchTask then
        // keeps reposting itself.
        mhandler.postDelayed(new switchTask(), 3000);

        iv_xy_home_scope = (ImageView) rootview.findViewById(R.id.iv_xy_home_scope);
        iv_xt_home_scope = (ImageView) rootview.findViewById(R.id.iv_xt_home_scope);

        tv_xy_home_state = (TextView) rootview.findViewById(R.id.tv_xy_home_state);
        tv_xt_home_state = (TextView) rootview.findViewById(R.id.tv_xt_home_state);
        tv_home_page_gy = (TextView) rootview.findViewById(R.id.tv_home_page_gy);
        tv_home_page_dy = (TextView) rootview.findViewById(R.id.tv_home_page_dy);
        tv_home_page_xl = (TextView) rootview.findViewById(R.id.tv_home_page_xl);

        tv_home_page_zch = (TextView) rootview.findViewById(R.id.tv_home_page_zch);
        tv_home_page_wch = (TextView) rootview.findViewById(R.id.tv_home_page_wch);
        tv_home_page_wchs = (TextView) rootview.findViewById(R.id.tv_home_page_wchs);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token makes removeCallbacksAndMessages drop every pending post on this handler,
        // which ends the self-rescheduling switchTask before the pager view is released.
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // Only the two data panels are dispatched; any other id, including iv_user, matches no
        // case and does nothing here.
        switch(v.getId()){
            case R.id.rl_xy_data:
                openActivity(XueYaActivity.class);
                break;
            case R.id.rl_xt_data:
                openActivity(XueTangActivity.class);
                break;
        }
    }



    /**
     * Runnable that advances the pager one page and schedules itself again on mhandler, forming a
     * loop that lasts until onDestroyView clears the handler.
     */
    private class switchTask implements Runnable {

        @Override

        public void run() {


            int item = vp_viewpager.getCurrentItem();


            // Wraps after the last page: with a count of 2, current item 1 becomes 0 and item 0
            // becomes 1.
            if (item == adPagerAdapter.getCount() - 1) {

                item = 0;

            } else {

                item += 1;

            }


            vp_viewpager.setCurrentItem(item);


            // Reposting this same instance keeps a single pending task, so the loop never piles up
            // extra runnables.
            mhandler.postDelayed(this, 3000);

        }


    }


    private void getXYInfo() {
        // The dialog opened here is closed either by this request's onError or by either callback
        // of the glucose request in getXTInfo.
        getProgressDialog().show();
        RequestParams params = new RequestParams("http://203.0.113.10:80/trans/BloodPressure/selectBloodPressureByMaxEventId");
        // Sent as a form body field of the POST; the party id comes from the user stored in the
        // local database.
        params.addBodyParameter("PARTY_ID", DBDao.getInstance(mcontext).queryUser().getUser_party_id());
        Log.e("首页血压入参", params.toString());
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // The glucose request is fired before any parsing, so it still goes out if parsing
                // below throws; if this blood pressure request errors instead, the glucose request
                // is never sent.
                getXTInfo();

                Log.e("首页血压返回", response.toString());
                try {
                    // Readings and risk state are applied only when result equals this code; a
                    // missing result or reading key throws JSONException, which is caught below.
                    if (response.getString("result").equals("200000001000")) {
                        String DBP_VALUE = response.getString("DBP_VALUE").trim();
                        String SBP_Value = response.getString("SBP_Value").trim();
                        String PULSE_VALUE = response.getString("PULSE_VALUE").trim();
                        tv_home_page_gy.setText(SBP_Value);
                        tv_home_page_dy.setText(DBP_VALUE);
                        tv_home_page_xl.setText(PULSE_VALUE);
                        //高血压风险等级评估 0未知、1偏低、2正常、3偏高、4轻度、5中度、6-9重度
                        switch (response.getInt("hypertensionRiskEvaluation")){
                            case 0:
                                tv_xy_home_state.setText("未知");
                                tv_xy_home_state.setTextColor(Color.parseColor("#CCCCCC"));
                                tv_home_page_gy.setTextColor(Color.parseColor("#CCCCCC"));
                                tv_home_page_dy.setTextColor(Color.parseColor("#CCCCCC"));
                                tv_home_page_xl.setTextColor(Color.parseColor("#CCCCCC"));
                                iv_xy_home_scope.setBackgroundResource(R.drawable.xya6);
                                break;
                            case 1:
                                tv_xy_home_state.setText("偏低");
                                tv_xy_home_state.setTextColor(Color.parseColor("#47B7DF"));
                                tv_home_page_gy.setTextColor(Color.parseColor("#47B7DF"));
                                tv_home_page_dy.setTextColor(Color.parseColor("#47B7DF"));
                                tv_home_page_xl.setTextColor(Color.parseColor("#47B7DF"));
                                iv_xy_home_scope.setBackgroundResource(R.drawable.xya2);
                                break;
                            case 2:
                                tv_xy_home_state.setText("正常");
                                tv_xy_home_state.setTextColor(Color.parseColor("#A4E146"));
                                tv_home_page_gy.setTextColor(Color.parseColor("#A4E146"));
                                tv_home_page_dy.setTextColor(Color.parseColor("#A4E146"));
                                tv_home_page_xl.setTextColor(Color.parseColor("#A4E146"));
                                iv_xy_home_scope.setBackgroundResource(R.drawable.xya1);
                                break;
                            case 3:
                                tv_xy_home_state.setText("偏高");
                                tv_xy_home_state.setTextColor(Color.parseColor("#F4EE3E"));
                                tv_home_page_gy.setTextColor(Color.parseColor("#F4EE3E"));
                                tv_home_page_dy.setTextColor(Color.parseColor("#F4EE3E"));
                                tv_home_page_xl.setTextColor(Color.parseColor("#F4EE3E"));
                                iv_xy_home_scope.setBackgroundResource(R.drawable.xya3);
                                break;
                            case 4:
                                tv_xy_home_state.setText("轻度");
                                tv_xy_home_state.setTextColor(Color.parseColor("#F4D52C"));
                                tv_home_page_gy.setTextColor(Color.parseColor("#F4D52C"));
                                tv_home_page_dy.setTextColor(Color.parseColor("#F4D52C"));
                                tv_home_page_xl.setTextColor(Color.parseColor("#F4D52C"));
                                iv_xy_home_scope.setBackgroundResource(R.drawable.xya4);
                                break;
                            case 5:
                                tv_xy_home_state.setText("中度");
                                tv_xy_home_state.setTextColor(Color.parseColor("#FCB239"));
                                tv_home_page_gy.setTextColor(Color.parseColor("#FCB239"));
                                tv_home_page_dy.setTextColor(Color.parseColor("#FCB239"));
                                tv_home_page_xl.setTextColor(Color.parseColor("#FCB239"));
                                iv_xy_home_scope.setBackgroundResource(R.drawable.xya5);
                                break;
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                tv_xy_home_state.setText("重度");
                                tv_xy_home_state.setTextColor(Color.parseColor("#FC3839"));
                                tv_home_page_gy.setTextColor(Color.parseColor("#FC3839"));
                                tv_home_page_dy.setTextColor(Color.parseColor("#FC3839"));
                                tv_home_page_xl.setTextColor(Color.parseColor("#FC3839"));
                                iv_xy_home_scope.setBackgroundResource(R.drawable.xya7);
                                break;
                        }
                    }else if(response.getString("result").equals("200000001099")){
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed; views set before the failing key keep their
                    // new values and the rest stay unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On this path getXTInfo is never called, so the dialog has to be closed here.
                getProgressDialog().dismiss();
                ToastUtils.showToast(mcontext, "获取血压数据失败!");
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void getXTInfo() {
        RequestParams params = new RequestParams("http://203.0.113.10:80/trans/anguis/selectAnguisBypartyId");
        // Sends the same party id as getXYInfo; this method is only reached from its success
        // callback, after onCreate's user check has passed.
        params.addBodyParameter("PARTY_ID", DBDao.getInstance(mcontext).queryUser().getUser_party_id());
        Log.e("首页血糖入参", params.toString());
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // The dialog is closed as soon as any glucose response arrives, before parsing, so
                // a parse error does not leave it open.
                getProgressDialog().dismiss();
                Log.e("首页血糖返回", response.toString());
                try {
                    if (response.getString("result").equals("200000001000")) {
                        // Only the first record of jilu is read; an empty array makes
                        // getJSONObject(0) throw, which is caught below and leaves the glucose
                        // views unchanged.
                        JSONArray jsonArray = response.getJSONArray("jilu");
                        String zaohou = jsonArray.getJSONObject(0).getString("zaohou").trim();
                        String wuhou = jsonArray.getJSONObject(0).getString("wuhou").trim();
                        String wanhou = jsonArray.getJSONObject(0).getString("wanhou").trim();
                        tv_home_page_zch.setText(zaohou);
                        tv_home_page_wch.setText(wuhou);
                        tv_home_page_wchs.setText(wanhou);
                        //血糖风险等级评估 0未知、1偏低、2正常、3偏高、4轻度、5中度、6-9重度
                        switch (response.getInt("bloodGlucoseRiskEvaluation")){
                            case 0:
                                tv_xt_home_state.setText("未知");
                                tv_xt_home_state.setTextColor(Color.parseColor("#CCCCCC"));
                                tv_home_page_zch.setTextColor(Color.parseColor("#CCCCCC"));
                                tv_home_page_wch.setTextColor(Color.parseColor("#CCCCCC"));
                                tv_home_page_wchs.setTextColor(Color.parseColor("#CCCCCC"));
                                iv_xt_home_scope.setBackgroundResource(R.drawable.xya6);
                                break;
                            case 1:
                                tv_xt_home_state.setText("偏低");
                                tv_xt_home_state.setTextColor(Color.parseColor("#47B7DF"));
                                tv_home_page_zch.setTextColor(Color.parseColor("#47B7DF"));
                                tv_home_page_wch.setTextColor(Color.parseColor("#47B7DF"));
                                tv_home_page_wchs.setTextColor(Color.parseColor("#47B7DF"));
                                iv_xt_home_scope.setBackgroundResource(R.drawable.xya2);
                                break;
                            case 2:
                                tv_xt_home_state.setText("正常");
                                tv_xt_home_state.setTextColor(Color.parseColor("#A4E146"));
                                tv_home_page_zch.setTextColor(Color.parseColor("#A4E146"));
                                tv_home_page_wch.setTextColor(Color.parseColor("#A4E146"));
                                tv_home_page_wchs.setTextColor(Color.parseColor("#A4E146"));
                                iv_xt_home_scope.setBackgroundResource(R.drawable.xya1);
                                break;
                            case 3:
                                tv_xt_home_state.setText("偏高");
                                tv_xt_home_state.setTextColor(Color.parseColor("#F4EE3E"));
                                tv_home_page_zch.setTextColor(Color.parseColor("#F4EE3E"));
                                tv_home_page_wch.setTextColor(Color.parseColor("#F4EE3E"));
                                tv_home_page_wchs.setTextColor(Color.parseColor("#F4EE3E"));
                                iv_xt_home_scope.setBackgroundResource(R.drawable.xya3);
                                break;
                            case 4:
                                tv_xt_home_state.setText("轻度");
                                tv_xt_home_state.setTextColor(Color.parseColor("#F4D52C"));
                                tv_home_page_zch.setTextColor(Color.parseColor("#F4D52C"));
                                tv_home_page_wch.setTextColor(Color.parseColor("#F4D52C"));
                                tv_home_page_wchs.setTextColor(Color.parseColor("#F4D52C"));
                                iv_xt_home_scope.setBackgroundResource(R.drawable.xya4);
                                break;
                            case 5:
                                tv_xt_home_state.setText("中度");
                                tv_xt_home_state.setTextColor(Color.parseColor("#FCB239"));
                                tv_home_page_zch.setTextColor(Color.parseColor("#FCB239"));
                                tv_home_page_wch.setTextColor(Color.parseColor("#FCB239"));
                                tv_home_page_wchs.setTextColor(Color.parseColor("#FCB239"));
                                iv_xt_home_scope.setBackgroundResource(R.drawable.xya5);
                                break;
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                tv_xt_home_state.setText("重度");
                                tv_xt_home_state.setTextColor(Color.parseColor("#FC3839"));
                                tv_home_page_zch.setTextColor(Color.parseColor("#FC3839"));
                                tv_home_page_wch.setTextColor(Color.parseColor("#FC3839"));
                                tv_home_page_wchs.setTextColor(Color.parseColor("#FC3839"));
                                iv_xt_home_scope.setBackgroundResource(R.drawable.xya7);
                                break;
                        }
                    }else if(response.getString("result").equals("200000001099")){
                    }
                } catch (JSONException e) {
                    // As with blood pressure, views updated before the failing key keep their new
                    // values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Closes the dialog opened in getXYInfo, then shows a toast saying the glucose
                // data could not be loaded.
                getProgressDialog().dismiss();
                ToastUtils.showToast(mcontext, "获取血糖数据失败!");
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


}
