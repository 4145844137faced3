/*
 * Builds the "我的" tab: a title bar, the user's avatar, name and sex, and rows for profile,
 * password, signing, equipment, edition info and account switching. Each resume, and each return
 * from the profile screen with result 1001, fetches the profile if the network is up and a stored
 * user exists. The parsed profile is kept in user_info_bean and passed to MyUserInfo when its row
 * is tapped. Sex is worked out from the ID number in the reply, not read from a field. Page
 * analytics start in onResume and end in onPause under the same page name.
 */
package cn.galvirix.myhealth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.ChangePasswordActivity;
import cn.galvirix.myhealth.activity.EditionActivity;
import cn.galvirix.myhealth.activity.LoginActivity;
import cn.galvirix.myhealth.activity.MainActivity;
import cn.galvirix.myhealth.activity.MyUserInfo;
import cn.galvirix.myhealth.activity.SignDoctorActivity;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.User_Info_Bean;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.ChoiceDialogUtil;
import cn.galvirix.myhealth.utils.NetworkUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyInfoFtagment extends BaseFragment implements View.OnClickListener {
    private ImageView iv_user_image;
    private TextView tv_user_name;
    private TextView tv_user_sex;
    private LinearLayout ll_chenge_password, ll_corporate_information, ll_chenge_user;
    private LinearLayout ll_info;
    private LinearLayout ll_sign;
    private LinearLayout ll_facility;
    private View rootView;
    /**
     * Holds the last profile parsed by getMyInfo. It is null until a fetch succeeds, and it is
     * then sent to MyUserInfo as is.
     */
    private User_Info_Bean user_info_bean = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_infos, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        CommonTitleView title_view = (CommonTitleView) rootView.findViewById(R.id.title_view);
        title_view.setTitleStr("我的");
        title_view.setLeftButtonVisable(false);
        iv_user_image = (ImageView) rootView.findViewById(R.id.iv_user_image);
        tv_user_name = (TextView) rootView.findViewById(R.id.tv_user_name);
        tv_user_sex = (TextView) rootView.findViewById(R.id.tv_user_sex);
        ll_info = (LinearLayout) rootView.findViewById(R.id.ll_info);
        ll_chenge_password = (LinearLayout) rootView.findViewById(R.id.ll_chenge_password);
        ll_sign = (LinearLayout) rootView.findViewById(R.id.ll_sign);//签约
        ll_facility = (LinearLayout) rootView.findViewById(R.id.ll_facility);
        ll_corporate_information = (LinearLayout) rootView.findViewById(R.id.ll_corporate_information);
        ll_chenge_user = (LinearLayout) rootView.findViewById(R.id.ll_chenge_user);
        ll_info.setOnClickListener(this);
        ll_chenge_password.setOnClickListener(this);
        ll_sign.setOnClickListener(this);
        ll_facility.setOnClickListener(this);
        ll_corporate_information.setOnClickListener(this);
        ll_chenge_user.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart("我的信息");
        // Offline or with no stored user, only a toast is shown and the header keeps whatever it
        // showed before.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ToastUtils.showToast(getActivity(), "请联接网络");
        } else {
            if (DBDao.getInstance(getActivity()).queryUser() == null) {
                ToastUtils.showToast(getActivity(), "请先登录!");
            } else {
                getMyInfo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume for the pair to be
        // counted as one visit.
        MobclickAgent.onPageEnd("我的信息");
    }

    @Override
    public void onClick(View v) {
        // Rows here open their screens without a network or login check. Only ll_chenge_user looks
        // at the stored user.
        switch (v.getId()) {
            case R.id.ll_info:
                Intent intent = new Intent(getActivity(), MyUserInfo.class);
                Bundle bundle = new Bundle();
                // If no fetch has succeeded yet, this puts null into the bundle.
                bundle.putSerializable("user_info_bean", user_info_bean);
                intent.putExtras(bundle);//绑定
                // Request code 1000 is the one onActivityResult matches to decide whether to
                // refetch.
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_chenge_password:
                Intent changePasswordIntent = new Intent(getActivity(), ChangePasswordActivity.class);
                startActivity(changePasswordIntent);
                break;
            case R.id.ll_sign:
                Intent signIntent = new Intent(getActivity(), SignDoctorActivity.class);
                startActivity(signIntent);
                break;
            case R.id.ll_facility:
                //跳转到医疗设备
                ((MainActivity)getActivity()).onChanged(3);
                break;
            case R.id.ll_corporate_information:
                Intent editionIntent = new Intent(getActivity(), EditionActivity.class);
                startActivity(editionIntent);
                break;
            case R.id.ll_chenge_user:
                // With no stored user this goes straight to login. Otherwise the dialog asks
                // before the stored user is cleared.
                if (DBDao.getInstance(getActivity()).queryUser() == null) {
                    Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                } else {
                    showDiaLog().show();
                }
                //切换用户

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 1000/1001 triggers a refetch. A plain back press returns RESULT_CANCELED,
        // so it leaves the header unchanged.
        if (requestCode == 1000 && resultCode == 1001) {
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                ToastUtils.showToast(getActivity(), "请联接网络");
            } else {
                if (DBDao.getInstance(getActivity()).queryUser() == null) {
                    ToastUtils.showToast(getActivity(), "请先登录!");
                } else {
                    getMyInfo();
                }
            }
        }
    }

    /**
     * Precondition: DBDao must hold a user, or getUser_party_id is called on null. Both callers
     * check this before calling.
     */
    private void getMyInfo() {
        getProgressDialog().show();
        RequestParams params = new RequestParams("http://203.0.113.10:80/trans/User/selectUserByPartyId");
        params.addBodyParameter("PARTY_ID", DBDao.getInstance(getActivity()).queryUser().getUser_party_id());
        Log.e("用户信息入参", params.toString());
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                getProgressDialog().dismiss();
                Log.e("用户信息返回", json.toString());
                try {
                    // On this result code the bean is replaced before the views are filled, so the
                    // next profile tap passes the new data.
                    if (json.getString("result").equals("200000001000")) {
                        Gson gson = new Gson();
                        user_info_bean = gson.fromJson(json.getJSONObject("user").toString(), User_Info_Bean.class);
                        // TextUtils.isEmpty treats both null and "" as missing. In that case the
                        // avatar falls back to the default user icon through the failure drawable.
                        if (!TextUtils.isEmpty(user_info_bean.getUSER_IMAGE_URL())) {
                            x.image().bind(iv_user_image, user_info_bean.getUSER_IMAGE_URL());
                        } else {
                            ImageOptions imageOptions = new ImageOptions.Builder()
                                    .setFailureDrawableId(R.drawable.yonghu).build();
                            x.image().bind(iv_user_image, "123", imageOptions);
                        }
                        tv_user_name.setText(user_info_bean.getID_NAME());
                        // 身份证第17位(15位身份证为第15位)的奇偶决定性别
                        String idNo = user_info_bean.getID_NO();
                        // Example: an 18-character ID whose character at index 16 is '3' gives 3,
                        // which is odd, so "男" is shown. A 15-character ID reads index 14 instead.
                        // A null ID or a non-digit there throws an unchecked exception, which the
                        // JSONException catch does not handle.
                        int genderDigit = Integer.valueOf(idNo.length() == 15 ? idNo.substring(14, 15) : idNo.substring(16, 17));
                        if (genderDigit % 2 == 0) {
                            tv_user_sex.setText("女");
                        } else {
                            tv_user_sex.setText("男");
                        }

                    } else if (json.getString("result").equals("200000001099")) {
                        // The failure code only shows a toast, and the previous header values
                        // stay.
                        ToastUtils.showToast(getActivity(), "获取个人信息失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Network errors only close the progress dialog. No message is shown and the
                // fields keep their old values.
                getProgressDialog().dismiss();
            }

            @Override
            public void onCancelled(CancelledException cancelledException) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Unlike the onResume path, confirming here does not reset the header. The fresh fetch happens
     * after login, when onResume runs again.
     */
    private ChoiceDialogUtil showDiaLog() {
        ChoiceDialogUtil dialog = new ChoiceDialogUtil(getActivity(),
                new ChoiceDialogUtil.OnChoiceListener() {
                    @Override
                    public void onLeft() {
                        DBDao.getInstance(getActivity()).clearUserTable();
                        Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mIntent);
                    }

                    @Override
                    public void onRight() {

                    }
                }, "登录或切换账户?", "", "确定", "取消");
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only asks the JVM to collect, and the JVM may ignore the request.
        System.gc();
    }
}
