/*
 * Shows a form where the user sets a new password for the phone number passed in by the launching
 * screen. Each of the two fields has a watcher that shows its hint label while the field is empty
 * and hides it once text is typed. Tapping the complete button runs four checks in order and stops
 * at the first one that fails, with a toast. Only when every check passes does it post the phone
 * number and password through xUtils. On the success code it returns result 2020 and closes.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 设置新密码
 */
public class NewPassword extends BaseActivity implements View.OnClickListener {
    private EditText et_new_password;
    private EditText et_new_passwords;
    private Button bt_find_complete;
    private TextView tv_find_new_password_changed_hint;
    private TextView tv_find_new_passwords_changed_hint;
    /**
     * Read once in onCreate and sent as the phone number in the request; it is null when the
     * launching intent has no "et_find_password_phone" extra.
     */
    private  String  et_find_password_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_password);
        // The phone number must be read before any click can happen, because ChengePasswordCommit
        // reads this field rather than taking it as an argument.
        et_find_password_phone   = getIntent().getStringExtra("et_find_password_phone");
        initView();
    }

    private void initView() {
        CommonTitleView tv_title = (CommonTitleView) findViewById(R.id.tv_title);
        et_new_password = (EditText) findViewById(R.id.et_new_password);
        et_new_passwords = (EditText) findViewById(R.id.et_new_passwords);
        bt_find_complete = (Button) findViewById(R.id.bt_find_complete);
        tv_find_new_password_changed_hint = (TextView) findViewById(R.id.tv_find_new_password_changed_hint);
        tv_find_new_passwords_changed_hint = (TextView) findViewById(R.id.tv_find_new_passwords_changed_hint);

        tv_title.setTitleStr("设置新密码");
        // Each field gets its own watcher, and each watcher drives only the hint label under that
        // field.
        et_new_password.addTextChangedListener(new find_New_Password_Hint());
        et_new_passwords.addTextChangedListener(new find_New_Passwords_Hint());
        bt_find_complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both values are read and trimmed on every click, before the id is checked, so "  abc  "
        // counts as "abc" and input made only of spaces counts as empty.
        String new_password = et_new_password.getText().toString().trim();
        String new_passwords = et_new_passwords.getText().toString().trim();
        switch (v.getId()) {
            case R.id.bt_find_complete:
                //完成
                if (TextUtils.isEmpty(new_password)) {
                    ToastUtils.showToast(NewPassword.this, "新密码不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(new_passwords)) {
                    ToastUtils.showToast(NewPassword.this, "确认新密码不能为空!");
                    return;
                }
                // Equality is checked before length, so a matching pair such as "12345"/"12345"
                // passes here and is then rejected by the length check. A mismatch also shows the
                // second field's hint label with the mismatch text.
                if (!new_password.equals(new_passwords)) {
                    tv_find_new_passwords_changed_hint.setVisibility(View.VISIBLE);
                    tv_find_new_passwords_changed_hint.setText("两次输入的密码不相同");

                    ToastUtils.showToast(NewPassword.this, "两次输入的密码不相同!");
                    return;
                }
                // The length is measured after trimming, and both limits are inclusive: "abc12" (5
                // characters) is rejected and "abcdef123456" (12 characters) is accepted.
                if (new_password.length() < 6 || new_password.length() > 12) {
                    ToastUtils.showToast(NewPassword.this, "请输入6~12位长度的密码!");
                    return;
                }
                // Reached only when both fields are non-empty, equal and 6 to 12 characters long.
                ChengePasswordCommit(new_password);
                break;
        }
    }

    /**
     * Watcher for the first field; only afterTextChanged does any work.
     */
    private class find_New_Password_Hint implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // "" + s turns the Editable into a String, so the hint label is visible exactly while
            // the field holds no characters. Unlike the click check, this test does not trim.
            if (("" + s).equals("")) {
                tv_find_new_password_changed_hint.setVisibility(View.VISIBLE);
            } else {
                tv_find_new_password_changed_hint.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Watcher for the confirm field, with the same visibility rule. It also hides any mismatch
     * message that onClick placed in the same label.
     */
    private class find_New_Passwords_Hint implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (("" + s).equals("")) {
                tv_find_new_passwords_changed_hint.setVisibility(View.VISIBLE);
            } else {
                tv_find_new_passwords_changed_hint.setVisibility(View.GONE);
            }

        }
    }

    //修改密码上传
    private void ChengePasswordCommit(String changePassword) {
        // onSuccess and onError both dismiss this dialog.
        getProgressDialog().show();
        RequestParams params  = new RequestParams("http://203.0.113.10:80/trans/User/updatePassWordByPhoneNo");
        params.addBodyParameter("USER_LOGIN_PHONE_NO", et_find_password_phone);
        // The body carries two form fields: the phone number from the intent and the
        // already-validated password.
        params.addBodyParameter("USER_LOGIN_PASSWORD", changePassword);

        Log.e("设置新密码入参",params.getUri());
        // The post runs asynchronously, and xUtils hands the response to onSuccess already parsed
        // as a JSONObject.
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {

                getProgressDialog().dismiss();
                Log.e("设置新密码返回",result.toString());
                try {
                    // "result" is compared with two fixed codes. Any other value, or a missing key
                    // (a JSONException that is caught and printed), shows nothing and leaves the
                    // screen open.
                    if(result.getString("result").equals("200000001000")){
                        ToastUtils.showToast(NewPassword.this,"设置新密码成功!");
                        // The result code is set before finish, so a screen that started this one
                        // for a result receives 2020 only on the success code.
                        setResult(2020);
                        finish();
                    }else if(result.getString("result").equals("200000001099")){
                        ToastUtils.showToast(NewPassword.this,"设置新密码失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getProgressDialog().dismiss();
                // Network and request errors show the same failure toast as the second result
                // code.
                ToastUtils.showToast(NewPassword.this,"设置新密码失败!");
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
