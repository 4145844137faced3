/*
 * Second registration step. It receives the account and password, collects name, ID card number
 * and bound phone, and validates them in that order. It then derives birthday and a gender code
 * from the ID number and posts everything to the register endpoint. A matching success result
 * stores the user locally, starts an async chat login, returns result 2001 and closes the screen.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.UserBean;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.AppConfig;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 注册第二步:完善个人信息并创建账号
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_import_name, et_import_identity_card, et_import_phone_number;
    private Button bt_save_user_info;
    // 注册的账号和密码
    private String accoutns;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo);
        // Both values come from the previous registration step. The account is also the default
        // bound phone.
        accoutns = getIntent().getStringExtra("accoutns");
        password = getIntent().getStringExtra("password");
        initView();
    }

    private void initView() {
        CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("完善个人信息");
        TextView tv_user_accoutns = (TextView) findViewById(R.id.tv_user_accoutns);
        et_import_name = (EditText) findViewById(R.id.et_import_name);
        et_import_identity_card = (EditText) findViewById(R.id.et_import_identity_card);
        et_import_phone_number = (EditText) findViewById(R.id.et_import_phone_number);
        bt_save_user_info = (Button) findViewById(R.id.bt_save_user_info);
        // 账号即注册的手机号,默认也是绑定手机号
        tv_user_accoutns.setText(accoutns);
        // The bound phone starts as the account number but can still be edited before saving.
        et_import_phone_number.setText(accoutns);
        bt_save_user_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save_user_info:
                // The checks run in order (name, ID pattern, phone) and only the first failure is
                // toasted. The ID must be 14 or 17 digits followed by one digit or x/X, giving a
                // length of 15 or 18.
                if (TextUtils.isEmpty(et_import_name.getText().toString().trim())) {
                    ToastUtils.showToast(UserInfoActivity.this, "请输入姓名!");
                } else if (!et_import_identity_card.getText().toString().trim()
                        .matches("^(\\d{14}|\\d{17})(\\d|[xX])$")) {
                    ToastUtils.showToast(UserInfoActivity.this, "请输入正确的身份证号码!");
                } else if (TextUtils.isEmpty(et_import_phone_number.getText().toString().trim())) {
                    ToastUtils.showToast(UserInfoActivity.this, "请输入绑定手机号!");
                } else {
                    register();
                }
                break;
        }
    }

    /**
     * 创建账号
     */
    private void register() {
        // Re-read here. onClick has already matched it against the ID pattern, so its length is 15
        // or 18.
        String idCardNo = et_import_identity_card.getText().toString().trim();
        String birthday;
        int num;
        // Example with characters 7 to 14 being 19900307: the birthday becomes 1990-03-07, and a
        // 17th character of 3 gives num 3.
        if (idCardNo.length() == 18) {
            // 18位:第7~14位是生日,第17位的奇偶决定性别
            birthday = idCardNo.substring(6, 10) + "-" + idCardNo.substring(10, 12) + "-" + idCardNo.substring(12, 14);
            num = Integer.valueOf(idCardNo.substring(16, 17));
        } else {
            // 15位:第7~12位是生日(两位年份),最后一位的奇偶决定性别
            birthday = "19" + idCardNo.substring(6, 8) + "-" + idCardNo.substring(8, 10) + "-" + idCardNo.substring(10, 12);
            num = Integer.valueOf(idCardNo.substring(14, 15));
        }
        getProgressDialog().show();
        RequestParams params = new RequestParams(AppConfig.URLS.REGISTER);
        params.addBodyParameter("USER_LOGIN_PHONE_NO", accoutns);
        params.addBodyParameter("USER_LOGIN_PASSWORD", password);
        params.addBodyParameter("SYSTEM_ID", "100100000012");
        params.addBodyParameter("QUALIFICATION_TYPE_CODE", "1014");
        params.addBodyParameter("PARTY_TYPE_CODE", "100200000001");
        params.addBodyParameter("ID_NO", idCardNo);
        params.addBodyParameter("ID_NAME", et_import_name.getText().toString().trim());
        // The server receives a full timestamp, for example 1990-03-07 00:00:00.
        params.addBodyParameter("BIRTHDAY", birthday + " 00:00:00");
        // An even num sends code 100500000002 and an odd num sends 100500000001.
        if ((num % 2) == 0) {
            params.addBodyParameter("GENDER_CODE", "100500000002");
        } else {
            params.addBodyParameter("GENDER_CODE", "100500000001");
        }
        params.addBodyParameter("PHONE_NO", et_import_phone_number.getText().toString().trim());
        Log.e("注册入参", params.toString());
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                getProgressDialog().dismiss();
                Log.e("注册返回", result.toString());
                try {
                    // "200000001000" saves the account and registers the user. "200000001003" and
                    // "200000001099" each show their own toast. Any other code is ignored.
                    if (result.getString("result").equals("200000001000")) {
                        // 注册成功即登录
                        UserBean ub = new UserBean();
                        ub.setUser_accounts(accoutns);
                        ub.setUser_password(password);
                        // PARTY_ID is read as a long and stored as text. If it is missing, getLong
                        // throws and the catch skips saving, logging in and closing.
                        ub.setUser_party_id(result.getLong("PARTY_ID") + "");
                        DBDao.getInstance(UserInfoActivity.this).insertInfo(ub);
                        // The chat login runs asynchronously, so the screen finishes without
                        // waiting for its outcome.
                        loginChat(accoutns, "1");
                        ToastUtils.showToast(UserInfoActivity.this, "注册成功!");
                        // Result code 2001 tells the launching screen that registration succeeded.
                        setResult(2001);
                        finish();
                    } else if (result.getString("result").equals("200000001003")) {
                        ToastUtils.showToast(UserInfoActivity.this, "手机号码或身份证号码已注册!");
                    } else if (result.getString("result").equals("200000001099")) {
                        ToastUtils.showToast(UserInfoActivity.this, "注册失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // 环信登录, 同 LoginActivity
    private void loginChat(String hxzh, String hxmm) {
        // Logs into the chat service with the given account and password. On success, group
        // loading is posted to the UI thread, and a failure is only logged.
        EMClient.getInstance().login(hxzh, hxmm, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        EMClient.getInstance().groupManager().loadAllGroups();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                Log.e("环信", message);
            }
        });
    }
}
