/*
 * First step of password recovery. It checks the entered phone number, opens NewPassword with that
 * number, and closes itself once that screen reports result code 2020.
 */
package cn.galvirix.myhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.ToastUtils;

/**
 * 忘记密码:输入手机号码,再设置新密码
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_find_password_phone;
    private Button bt_find_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password);
        initView();
    }

    private void initView() {
        CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("找回密码");
        et_find_password_phone = (EditText) findViewById(R.id.et_find_password_phone);
        bt_find_next = (Button) findViewById(R.id.bt_find_next);
        bt_find_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone text is read on every click, before the switch, and is used only by the
        // bt_find_next branch.
        String phone = et_find_password_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.bt_find_next:
                //下一步:设置新密码
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(FindPasswordActivity.this, "手机号码不能为空!");
                } else if (!phone.matches("^(13|15|18)\\d{9}$")) {
                    ToastUtils.showToast(FindPasswordActivity.this, "手机号码错误!");
                } else {
                    Intent intent = new Intent(this, NewPassword.class);
                    intent.putExtra("et_find_password_phone", phone);
                    // Request code 2010 is matched in onActivityResult.
                    startActivityForResult(intent, 2010);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //新密码设置成功后关闭
        if (requestCode == 2010 && resultCode == 2020) {
            finish();
        }
    }
}
