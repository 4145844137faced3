/*
 * Builds the home screen: it inflates the layout, wires a grid of feature shortcuts and a
 * title-bar menu button, then fetches banner records and shows up to three of them in an
 * auto-advancing ViewPager. Banner data flows from the POST callback into homeImages, then
 * getImages creates three ImageViews, binds each image address, and only then attaches
 * MyPagerAdapter, whose page count is the smaller of the two lists. A self-reposting Handler task
 * started in initviews advances the pager until onDestroyView removes it. Grid taps are gated on
 * network connectivity and a stored user. A second view set, filled by initView, reveals up to
 * three signed-doctor rows from getSignDoctorList.
 */
package cn.galvirix.myhealth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.DoctorInsuranceImageActivity;
import cn.galvirix.myhealth.activity.DoctorWebActivity;
import cn.galvirix.myhealth.activity.DoctroSignsActivity;
import cn.galvirix.myhealth.activity.HealthHouseActivity;
import cn.galvirix.myhealth.activity.LoginActivity;
import cn.galvirix.myhealth.activity.MainActivity;
import cn.galvirix.myhealth.activity.SignDoctorActivity;
import cn.galvirix.myhealth.activity.SignDoctorImageActivity;
import cn.galvirix.myhealth.activity.XTDateMaps;
import cn.galvirix.myhealth.activity.XTInputActivity;
import cn.galvirix.myhealth.activity.XYDataMap;
import cn.galvirix.myhealth.activity.XYInputActivity;
import cn.galvirix.myhealth.activity.XueTangActivity;
import cn.galvirix.myhealth.activity.XueYaActivity;
import cn.galvirix.myhealth.adapter.HomeGridViewAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.HomeImage;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.ChoiceDialogUtil;
import cn.galvirix.myhealth.utils.NetworkUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.google.gson.Gson;
import com.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Acts as the click listener for the views registered in initView, which are dispatched by view
 * id, and for the grid, which is dispatched by item position.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private View rootView;
    /**
     * Created once in initviews but handed to the pager only after banner images arrive, so the
     * pager shows nothing until then.
     */
    private MyPagerAdapter adapter;
    private ViewPager vp_home;
    private ImageView iv_home_menu;
    private GridView gv_home_menu;
    /**
     * Filled by getImage's success callback. Entries are only appended and never cleared, so each
     * successful fetch adds to what is already here.
     */
    private List<HomeImage> homeImages = new ArrayList<>();
    /**
     * Pager pages, where index i shows homeImages entry i. Each getImages call appends three new
     * views.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Built when the fragment is constructed and bound to that thread's looper, so the switch task
     * runs there.
     */
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragments, container, false);
        // Must run before getImage, because the response callback uses vp_home and adapter, which
        // initviews assigns.
        initviews();
        getImage();
        return rootView;
    }

    private void getImage() {
        // Sends a POST with no body parameters; everything needed comes back in the response's LST
        // array.
        RequestParams params = new RequestParams("http://203.0.113.10/trans/Commodity/getAdver");
        x.http().post(params, new Callback.CommonCallback<org.json.JSONObject>() {
            @Override
            public void onSuccess(org.json.JSONObject response) {
                Log.e("首页图片返回", response.toString());
                try {
                    // Records are parsed only when the result field equals this code. Any other
                    // code leaves the list unchanged and the pager without an adapter. A missing
                    // field throws JSONException, which is caught below.
                    if (response.getString("result").equals("200000001000")) {
                        Gson gson = new Gson();
                        JSONArray jsonArray = response.getJSONArray("LST");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is turned back into text and mapped by Gson onto
                            // HomeImage, so its field names must match the JSON keys.
                            HomeImage homeimage = gson.fromJson(jsonArray.getJSONObject(i).toString(), HomeImage.class);
                            homeImages.add(homeimage);
                        }
                        // Also runs for an empty array. In that case the three views are still
                        // created, but the page count is min(0, 3) = 0.
                        getImages();

                    }
                } catch (JSONException e) {
                    // A parse failure partway through keeps the records already added, but
                    // getImages is skipped, so no adapter is set.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }

            // Creates the page views, rewrites each address, starts image loading, then attaches
            // the adapter. With 5 records only indexes 0 to 2 are used. With 2 records the third
            // view is created but never becomes a page.
            private void getImages() {
                ImageView iv1 = new ImageView(getActivity());
                ImageView iv2 = new ImageView(getActivity());
                ImageView iv3 = new ImageView(getActivity());
                imageViews.add(iv1);
                imageViews.add(iv2);
                imageViews.add(iv3);
                // Holds the most recently rewritten address, which is immediately stored back into
                // the record.
                String url = "";
                // Bounded by both lists, so there are never more than three banners and no index
                // past either list.
                for (int i = 0; i < homeImages.size() && i < imageViews.size(); i++) {
                    // A record with a null address is skipped. Its view stays blank but still
                    // counts as a page.
                    if (homeImages.get(i).getIMG() != null) {
                        // URL-encode the CJK characters in the image address
                        for (int j = 0; j <= homeImages.get(i).getIMG().length() - 1; j++) {
                            // The address is re-read on every pass because it is rewritten inside
                            // the loop. The loop condition also re-reads its growing length, so
                            // the scan continues over the inserted text. For example, one 3-byte
                            // UTF-8 character becomes nine ASCII characters, and all of them fall
                            // outside the range checked below.
                            String temp = homeImages.get(i).getIMG().substring(j, j + 1);
                            // For one-character strings, compareTo compares UTF-16 code units.
                            // Because both bounds are strict, the two boundary characters
                            // themselves are left unencoded.
                            if (temp.compareTo("一") > 0 && temp.compareTo("龥") < 0) {
                                try {
                                    temp = URLEncoder.encode(temp, "UTF-8");
                                    // String.replace swaps every occurrence of that character in
                                    // the address, not only the one at index j.
                                    url = homeImages.get(i).getIMG().replace(
                                            homeImages.get(i).getIMG().substring(j, j + 1), temp);
                                    homeImages.get(i).setIMG(url);
                                } catch (UnsupportedEncodingException e) {
                                    // UTF-8 is always available on the Java platform, so this
                                    // catch exists only because the exception is checked.
                                    e.printStackTrace();
                                }

                            }
                        }
                        Log.e("url", homeImages.get(i).getIMG());
                        ImageOptions options = new ImageOptions.Builder().build();
                        // Loads the image asynchronously into the page view with default options.
                        // The view may appear blank until loading finishes.
                        x.image().bind(imageViews.get(i), homeImages.get(i).getIMG(), options);
                    }
                }
                // Attaching the adapter last means instantiateItem sees a full imageViews list and
                // the final page count.
                vp_home.setAdapter(adapter);
            }
        });

    }

    private void initviews() {
        CommonTitleView title_view = (CommonTitleView) rootView.findViewById(R.id.title_view);
        title_view.setTitleStr("晴川医护");
        title_view.setLeftButtonVisable(false);
        vp_home = (ViewPager) rootView.findViewById(R.id.vp_home);
        iv_home_menu = (ImageView) rootView.findViewById(R.id.iv_home_menu);
        gv_home_menu = (GridView) rootView.findViewById(R.id.gv_home_menu);
        adapter = new MyPagerAdapter();
        HomeGridViewAdapter gridAdapter = new HomeGridViewAdapter(getActivity());
        gv_home_menu.setAdapter(gridAdapter);
        gv_home_menu.setOnItemClickListener(this);
        // The first advance comes after 3 seconds. MySwitchTask then reposts itself every 5
        // seconds.
        mHandler.postDelayed(new MySwitchTask(), 3000);
        //设置监听
        iv_home_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the host activity is MainActivity; any other host makes this cast throw
                // ClassCastException.
                SlidingMenu menu = ((MainActivity) getActivity()).menu;
                menu.toggle();
            }
        });
    }

    public void onResume() {
        super.onResume();
        // Starts page tracking under this name; onPause must end it under the exact same name for
        // the pair to match.
        MobclickAgent.onPageStart("首页"); //统计页面
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Connectivity is checked first, so a user who is both offline and logged out sees only
        // the network toast.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ToastUtils.showToast(getActivity(), "请联接网络");
        } else if (DBDao.getInstance(getActivity()).queryUser() == null) {
            // Offers to open the login screen instead of opening the feature.
            showDiaLog().show();
        } else {
            // Positions 0 to 8 each open one screen. Any other position does nothing.
            switch (position) {
                case 0:
                    Intent intent = new Intent(getActivity(), XueYaActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(getActivity(), XYDataMap.class);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(getActivity(), XYInputActivity.class);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(getActivity(), XueTangActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(getActivity(), XTDateMaps.class);
                    startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(getActivity(), XTInputActivity.class);
                    startActivity(intent);
                    break;
                case 6:
                    intent = new Intent(getActivity(), HealthHouseActivity.class);
                    startActivity(intent);
                    break;
                case 7:
                    intent = new Intent(getActivity(), SignDoctorImageActivity.class);
                    startActivity(intent);
                    break;
                case 8:
                    intent = new Intent(getActivity(), FamilyDoctorFragment.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Only builds the dialog; the caller decides when to show it. The right-hand choice has no
     * action.
     */
    private ChoiceDialogUtil showDiaLog() {
        ChoiceDialogUtil dialog = new ChoiceDialogUtil(getActivity(), new ChoiceDialogUtil
                .OnChoiceListener() {
            @Override
            public void onLeft() {
                // Removes the stored user before the login screen opens, so the app holds no
                // account while login is pending.
                DBDao.getInstance(getActivity()).clearUserTable();
                Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                // Because of CLEAR_TOP together with SINGLE_TOP, an existing login activity in the
                // task is reused and any activities above it are finished, instead of a second
                // copy being stacked.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mIntent);
            }

            @Override
            public void onRight() {
            }
        }, "登录或切换账户?", "", "确定", "取消");
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending post, including MySwitchTask's self-reposts, so the
        // loop stops before it can touch a pager that no longer exists.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only asks the runtime for a collection; the runtime may ignore it.
        System.gc();
    }

    /**
     * The view fields from here on are assigned only in initView, by looking up ids in rootView.
     */
    private TextView tv_home_xyxq;//血压详情
    private TextView tv_home_xyqs;//血压趋势
    private TextView tv_home_imput_xy;//录入血压
    private TextView tv_home_jkxw;//健康小屋
    private TextView tv_home_xtxq;//血糖详情
    private TextView tv_home_xtqs;//血糖趋势
    private TextView tv_home_imput_xt;//录入血糖
    private ImageView iv_home_post;//岗位
    private ImageView iv_home_disease;//重点慢病
    /**
     * Shown together with the first doctor row whenever at least one signed doctor is returned.
     */
    private TextView tv_my_home_doctor;
    /**
     * Row containers for up to three signed doctors. getSignDoctorList makes as many visible as
     * records arrive.
     */
    private LinearLayout ll_home_doctor_sign1;
    private LinearLayout ll_home_doctor_sign2;
    private LinearLayout ll_home_doctor_sign3;
    private ImageView iv_home_doctor_image1;
    private ImageView iv_home_doctor_image2;
    private ImageView iv_home_doctor_image3;
    private TextView tv_home_doctor_name1;
    private TextView tv_home_doctor_name2;
    private TextView tv_home_doctor_name3;
    private TextView tv_home_doctor_location1;
    private TextView tv_home_doctor_location2;
    private TextView tv_home_doctor_location3;
    private TextView tv_home_doctor_post1;
    private TextView tv_home_doctor_post2;
    private TextView tv_home_doctor_post3;
    private TextView tv_home_doctor_office1;
    private TextView tv_home_doctor_office2;
    private TextView tv_home_doctor_office3;
    private TextView tv_consult1;
    private TextView tv_consult2;
    private TextView tv_consult3;
    private RatingBar rb_home_doctor_grade1;
    private RatingBar rb_home_doctor_grade2;
    private RatingBar rb_home_doctor_grade3;

    /**
     * Looks up its views in rootView, so it needs the inflated layout to contain all these ids. It
     * then registers this fragment as their click listener. It uses the same
     * connectivity-then-user gate as the grid, but shows toasts instead of a dialog, and fetches
     * signed doctors only when both checks pass.
     */
    private void initView() {
        CommonTitleView title_view = (CommonTitleView) rootView.findViewById(R.id.title_view);
        title_view.setTitleStr("首页");
        title_view.setLeftButtonVisable(false);
        tv_home_xyxq = (TextView) rootView.findViewById(R.id.tv_home_xyxq);
        tv_home_xyqs = (TextView) rootView.findViewById(R.id.tv_home_xyqs);
        tv_home_imput_xy = (TextView) rootView.findViewById(R.id.tv_home_imput_xy);
        tv_home_jkxw = (TextView) rootView.findViewById(R.id.tv_home_jkxw);
        tv_home_xtxq = (TextView) rootView.findViewById(R.id.tv_home_xtxq);
        tv_home_xtqs = (TextView) rootView.findViewById(R.id.tv_home_xtqs);
        tv_home_imput_xt = (TextView) rootView.findViewById(R.id.tv_home_imput_xt);
        iv_home_post = (ImageView) rootView.findViewById(R.id.iv_home_post);
        iv_home_disease = (ImageView) rootView.findViewById(R.id.iv_home_disease);
        tv_my_home_doctor = (TextView) rootView.findViewById(R.id.tv_my_home_doctor);

        ll_home_doctor_sign1 = (LinearLayout) rootView.findViewById(R.id.ll_home_doctor_sign1);
        ll_home_doctor_sign2 = (LinearLayout) rootView.findViewById(R.id.ll_home_doctor_sign2);
        ll_home_doctor_sign3 = (LinearLayout) rootView.findViewById(R.id.ll_home_doctor_sign3);

        iv_home_doctor_image1 = (ImageView) rootView.findViewById(R.id.iv_home_doctor_image1);
        iv_home_doctor_image2 = (ImageView) rootView.findViewById(R.id.iv_home_doctor_image2);
        iv_home_doctor_image3 = (ImageView) rootView.findViewById(R.id.iv_home_doctor_image3);
        tv_home_doctor_name1 = (TextView) rootView.findViewById(R.id.tv_home_doctor_name1);
        tv_home_doctor_name2 = (TextView) rootView.findViewById(R.id.tv_home_doctor_name2);
        tv_home_doctor_name3 = (TextView) rootView.findViewById(R.id.tv_home_doctor_name3);
        tv_home_doctor_location1 = (TextView) rootView.findViewById(R.id.tv_home_doctor_location1);
        tv_home_doctor_location2 = (TextView) rootView.findViewById(R.id.tv_home_doctor_location2);
        tv_home_doctor_location3 = (TextView) rootView.findViewById(R.id.tv_home_doctor_location3);
        tv_home_doctor_post1 = (TextView) rootView.findViewById(R.id.tv_home_doctor_post1);
        tv_home_doctor_post2 = (TextView) rootView.findViewById(R.id.tv_home_doctor_post2);
        tv_home_doctor_post3 = (TextView) rootView.findViewById(R.id.tv_home_doctor_post3);
        tv_home_doctor_office1 = (TextView) rootView.findViewById(R.id.tv_home_doctor_office1);
        tv_home_doctor_office2 = (TextView) rootView.findViewById(R.id.tv_home_doctor_office2);
        tv_home_doctor_office3 = (TextView) rootView.findViewById(R.id.tv_home_doctor_office3);
        tv_consult1 = (TextView) rootView.findViewById(R.id.tv_consult1);
        tv_consult2 = (TextView) rootView.findViewById(R.id.tv_consult2);
        tv_consult3 = (TextView) rootView.findViewById(R.id.tv_consult3);

        tv_home_xyxq.setOnClickListener(this);
        tv_home_xyqs.setOnClickListener(this);
        tv_home_imput_xy.setOnClickListener(this);
        tv_home_jkxw.setOnClickListener(this);
        tv_home_xtxq.setOnClickListener(this);
        tv_home_xtqs.setOnClickListener(this);
        tv_home_imput_xt.setOnClickListener(this);
        iv_home_post.setOnClickListener(this);
        iv_home_disease.setOnClickListener(this);
        tv_consult1.setOnClickListener(this);
        tv_consult2.setOnClickListener(this);
        tv_consult3.setOnClickListener(this);

        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ToastUtils.showToast(getActivity(), "请联接网络");
        } else if (DBDao.getInstance(getActivity()).queryUser() == null) {
            ToastUtils.showToast(getActivity(), "请先登录!");
        } else {
            getSignDoctorList();
        }

    }

    @Override
    public void onClick(View v) {
        // The cast runs on every click, even though only the three consult buttons use it.
        MainActivity main = (MainActivity) getActivity();
        switch (v.getId()) {
            case R.id.tv_home_xyxq:
                Intent intent = new Intent(getActivity(), XueYaActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_home_xyqs:
                intent = new Intent(getActivity(), XYDataMap.class);
                startActivity(intent);
                break;
            case R.id.tv_home_imput_xy:
                intent = new Intent(getActivity(), XYInputActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_home_xtxq:
                intent = new Intent(getActivity(), XueTangActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_home_xtqs:
                intent = new Intent(getActivity(), XTDateMaps.class);
                startActivity(intent);
                break;
            case R.id.tv_home_imput_xt:
                intent = new Intent(getActivity(), XTInputActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_home_jkxw:
                intent = new Intent(getActivity(), HealthHouseActivity.class);
                startActivity(intent);
                break;
            // The post and disease images open the same activity.
            case R.id.iv_home_post:
                intent = new Intent(getActivity(), SignDoctorActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_home_disease:
                intent = new Intent(getActivity(), SignDoctorActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_consult1:
                // All three consult buttons make the same call, passing 2 to
                // MainActivity.onChanged.
                main.onChanged(2);
                break;
            case R.id.tv_consult2:
                main.onChanged(2);
                break;
            case R.id.tv_consult3:
                main.onChanged(2);
                break;
        }


    }

    /**
     * Shows a progress dialog and requests the first page of doctors signed by the stored user.
     * The dialog is dismissed at the start of onSuccess.
     */
    private void getSignDoctorList() {
        getProgressDialog().show();
        RequestParams params = new RequestParams(
                "http://203.0.113.10:80/trans/maintainFamilyPhysicianContract/selectPhysicianContractByPartId");
        // Requires a stored user: queryUser() is dereferenced directly, which is why initView
        // checks it before calling this method.
        params.addBodyParameter("SIGNATORY_PARTY_ID", DBDao.getInstance(getActivity())
                .queryUser().getUser_party_id());
        params.addBodyParameter("pageNo", "1");
        // Three rows per page, matching the three row slots in the layout.
        params.addBodyParameter("pageSize", "3");
        Log.e("首页已签约医生列表入参", params.toString());
        x.http().post(params, new Callback.CommonCallback<org.json.JSONObject>() {
            @Override
            public void onSuccess(org.json.JSONObject response) {
                getProgressDialog().dismiss();
                Log.e("首页已签约医生列表返回", response.toString());
                try {
                    if (response.getString("result").equals("200000001000")) {
                        JSONArray jsonArray = response.getJSONArray("list");
                        // The record count minus one picks how many rows to reveal. One record
                        // gives case 0 and shows row 1. Three records give case 2 and show rows 1
                        // to 3. An empty list gives -1, and more than three records also fall to
                        // default, so nothing is shown.
                        switch (jsonArray.length() - 1) {
                            case 0:
                                // Only visibility changes here; no field of a record is written
                                // into the row views.
                                tv_my_home_doctor.setVisibility(View.VISIBLE);
                                ll_home_doctor_sign1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                tv_my_home_doctor.setVisibility(View.VISIBLE);
                                ll_home_doctor_sign1.setVisibility(View.VISIBLE);
                                ll_home_doctor_sign2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                tv_my_home_doctor.setVisibility(View.VISIBLE);
                                ll_home_doctor_sign1.setVisibility(View.VISIBLE);
                                ll_home_doctor_sign2.setVisibility(View.VISIBLE);
                                ll_home_doctor_sign3.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    } else if (response.getString("result").equals("200000001099")) {
                        // This code path tells the user there is no data.
                        ToastUtils.showToast(getActivity(), "暂无数据!");
                    } else if (response.getString("result").equals("200000001003")) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Serves the prebuilt ImageViews instead of creating a view per page, so each position always
     * maps to the same view instance.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Taking the minimum keeps instantiateItem and the click handler within both lists.
            // For example, 2 records and 3 views give 2 pages.
            return Math.min(homeImages.size(), imageViews.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The view itself is used as the page key returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The listener is set again each time the page is instantiated. The position it
            // captures always matches this view.
            ImageView iv = imageViews.get(position);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position >= homeImages.size()) {
                        return;
                    }
                    // Each of the first three banners opens a different activity and passes the
                    // record's URL as the URL extra.
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(getActivity(), DoctroSignsActivity
                                    .class);
                            intent.putExtra("URL", homeImages.get(0).getURL());
                            startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(getActivity(), DoctorWebActivity.class);
                            intent.putExtra("URL", homeImages.get(1).getURL());
                            startActivity(intent);
                            break;
                        case 2:
                            intent = new Intent(getActivity(), DoctorInsuranceImageActivity
                                    .class);
                            intent.putExtra("URL", homeImages.get(2).getURL());
                            startActivity(intent);
                            break;
                    }
                }
            });
            // For a PagerAdapter, container is the pager itself, so adding to vp_home is the same
            // as adding to container.
            vp_home.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView iv = imageViews.get(position);
            // Mirrors the addView in instantiateItem, so a reused view is detached before it is
            // added again.
            vp_home.removeView(iv);
        }
    }

    /**
     * Advances the banner by one page and wraps from the last page back to the first.
     */
    private class MySwitchTask implements Runnable {
        @Override
        public void run() {
            int item = vp_home.getCurrentItem();
            // With 3 pages the sequence is 0, 1, 2, 0, and so on.
            if (item == adapter.getCount() - 1) {
                item = 0;
            } else {
                item++;
            }
            vp_home.setCurrentItem(item);
            // Reschedules itself every 5 seconds until onDestroyView clears the handler.
            mHandler.postDelayed(this, 5000);
        }
    }
}
