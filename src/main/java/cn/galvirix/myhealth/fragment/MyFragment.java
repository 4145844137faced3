/*
 * Shows the "my" page header with the user's avatar and name, and sends taps on its rows to other
 * screens. Whether DBDao has a stored user decides every branch. On resume the page either shows
 * the default avatar or fetches the profile through getMyInfo. Rows handled in onClick either open
 * a screen or show the login/switch dialog. Confirming that dialog clears the stored user, resets
 * the header to the guest state and opens LoginActivity.
 */
package cn.galvirix.myhealth.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.ChangePasswordActivity;
import cn.galvirix.myhealth.activity.DoctorSuggestListActivity;
import cn.galvirix.myhealth.activity.EditionActivity;
import cn.galvirix.myhealth.activity.LoginActivity;
import cn.galvirix.myhealth.activity.MyEquipment;
import cn.galvirix.myhealth.activity.MyUserInfo;
import cn.galvirix.myhealth.activity.SignDoctorActivity;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.User_Info_Bean;
import cn.galvirix.myhealth.utils.ChoiceDialogUtil;
import cn.galvirix.myhealth.utils.NetworkUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private ImageView iv_user_image;
    private TextView tv_user_name;
    private LinearLayout ll_chenge_password, ll_corporate_information, ll_chenge_user;
    private LinearLayout ll_info;
    private LinearLayout ll_sign;
    private LinearLayout ll_no_sign;
    private LinearLayout ll_doctor_suggest;
    private LinearLayout ll_facility;
    private View rootView;
    /**
     * Set only in onCreateView, so the dialog and the intents that use it depend on the view
     * having been created first.
     */
    private Context mcontext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mcontext = getActivity();
        rootView = inflater.inflate(R.layout.my_fragment,container,false);
        // Must follow the inflate, because every findViewById in initView searches rootView.
        initView();
        return rootView;
    }

    private void initView() {
        iv_user_image = (ImageView) rootView.findViewById(R.id.iv_user_image);
        tv_user_name = (TextView) rootView.findViewById(R.id.tv_user_name);
        ll_info = (LinearLayout) rootView.findViewById(R.id.ll_info);
        ll_chenge_password = (LinearLayout) rootView.findViewById(R.id.ll_chenge_password);
        ll_doctor_suggest = (LinearLayout) rootView.findViewById(R.id.ll_doctor_suggest);
        ll_sign = (LinearLayout) rootView.findViewById(R.id.ll_sign);
        ll_no_sign = (LinearLayout) rootView.findViewById(R.id.ll_no_sign);
        ll_facility = (LinearLayout) rootView.findViewById(R.id.ll_facility);
        ll_corporate_information = (LinearLayout) rootView.findViewById(R.id.ll_corporate_information);
        ll_chenge_user = (LinearLayout) rootView.findViewById(R.id.ll_chenge_user);
        ll_info.setOnClickListener(this);
        ll_chenge_password.setOnClickListener(this);
        ll_doctor_suggest.setOnClickListener(this);
        ll_sign.setOnClickListener(this);
        ll_no_sign.setOnClickListener(this);
        ll_facility.setOnClickListener(this);
        // This row has its own listener, so it opens EditionActivity without the network and login
        // checks in onClick.
        ll_corporate_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(EditionActivity.class);
            }
        });
        // With no stored user this goes straight to login. With one, it asks first, because
        // confirming clears the stored user.
        ll_chenge_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DBDao.getInstance(getActivity()).queryUser()==null){
                    Intent mIntent = new Intent(mcontext, LoginActivity.class);
                    // If LoginActivity is already in the task, the activities above it are
                    // finished and that instance is reused instead of a new one being stacked.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                }else {
                    showDiaLog().show();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the fragment comes back, so a login or logout done on another
        // screen shows up in the header here.
        if (DBDao.getInstance(getActivity()).queryUser() == null) {
            // With no stored user, the avatar is bound with options whose failure drawable is the
            // default user icon.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setFailureDrawableId(R.drawable.yonghu).build();
            x.image().bind(iv_user_image,"",imageOptions);
        }else {
            getMyInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: network, then login, then row id. Offline, tapping ll_info only
        // shows the toast. Online with no stored user, every row here shows the login/switch
        // dialog instead of opening its screen.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ToastUtils.showToast(getActivity(), "请联接网络");
        }else {
            if (DBDao.getInstance(getActivity()).queryUser() == null) {
               showDiaLog().show();
            } else {
                switch (v.getId()) {
                    case R.id.ll_info:
                        openActivity(MyUserInfo.class);
                        break;
                    case R.id.ll_chenge_password:
                        openActivity(ChangePasswordActivity.class);
                        break;
                    case R.id.ll_doctor_suggest:
                        openActivity(DoctorSuggestListActivity.class);
                        break;
                    case R.id.ll_sign://已签约
                        openActivity(SignDoctorActivity.class);
                        break;
                    case R.id.ll_no_sign:
                        openActivity(FamilyDoctorFragment.class);
                        break;
                    case R.id.ll_facility:
                        //跳转到医疗设备
                        openActivity(MyEquipment.class);
                        break;
                }
            }
        }
    }




    /**
     * A new dialog is built on each call. onLeft does the logout and login jump, and onRight does
     * nothing.
     */
    private ChoiceDialogUtil showDiaLog() {
        ChoiceDialogUtil dialog = new ChoiceDialogUtil(mcontext,
                new ChoiceDialogUtil.OnChoiceListener() {
                    @Override
                    public void onLeft() {
                        DBDao.getInstance(mcontext).clearUserTable();
                        // The header is reset here so it no longer shows the previous account
                        // while the login screen is open.
                        iv_user_image.setBackgroundResource(R.drawable.yonghu);
                        tv_user_name.setText("游客");
                        System.gc();
                        Intent mIntent = new Intent(mcontext, LoginActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mIntent);
                    }

                    @Override
                    public void onRight() {

                    }
                }, "登录或切换账户?", "", "确定", "取消");
        return dialog;
    }


    /**
     * Precondition: DBDao must hold a user, or the getUser_party_id call throws; both callers
     * check this. The progress dialog is shown first and is dismissed in onSuccess and onError
     * only.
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
                    // Only this result code updates the header. The other code and any unknown
                    // value leave the avatar and name unchanged.
                    if (json.getString("result").equals("200000001000")) {
                        Gson gson = new Gson();
                        User_Info_Bean user_info_bean = gson.fromJson(json.getJSONObject("user").toString(), User_Info_Bean.class);
                        // The avatar is replaced, drawn as a circle, only when the server sends a
                        // URL. The name is set either way.
                        if(user_info_bean.getUSER_IMAGE_URL()!=null) {
                            ImageOptions imageOptions = new ImageOptions.Builder()
                                    .setCircular(true)
                                    .build();
                            x.image().bind(iv_user_image, user_info_bean.getUSER_IMAGE_URL(), imageOptions);
                        }
                        tv_user_name.setText(user_info_bean.getID_NAME());

                    } else if (json.getString("result").equals("200000001099")) {

                    }
                } catch (JSONException e) {
                    // A reply missing "result" or "user" ends here, with the header left as it
                    // was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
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


}
