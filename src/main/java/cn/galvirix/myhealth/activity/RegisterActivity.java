/*
 * Registration screen: it checks a phone number and a password typed twice, asks a remote service
 * whether the number is free, and on a recognised free reply hands the credentials to
 * UserInfoActivity. onClick re-reads and trims the three fields into shared String fields before
 * validating, and verify_phone later reads phoneStr and passwordStr from them, so it relies on
 * onClick having run first. Three TextWatcher inner classes show or hide the hint labels as each
 * field changes. When UserInfoActivity returns result 2001 for request 2000, this screen passes
 * result 1001 to its own caller and closes.
 */
package cn.galvirix.myhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Description:注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	// 标题
	private CommonTitleView title_view;
	// 手机号码
	private EditText et_registerPhone;
	// 验证码
	private EditText et_verification_code;
	// 获取验证码
	private Button bt_get_code;
	// 密码
	private EditText registerPassword;
	// 确认密码
	private EditText registerPasswords;
	// 用户协议复选框
	private CheckBox ck_is_consent;
	// 用户协议
	private TextView tv_agreement;
	// 完善个人信息按钮
	private Button bt_perfect_info;
	// 电话号码提示
	private TextView tv_register_phone_hint;
	// 密码提示信息
	private TextView tv_register_password_hint;
	// 确认密码提示信息
	private TextView tv_register_passwords_hint;
	// 电话号码变量
	private String phoneStr;
	// 密码变量
	private String passwordStr;
	// 确认密码变量
	private String passwordsStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		title_view = (CommonTitleView) findViewById(R.id.title_view);
		et_registerPhone = (EditText) findViewById(R.id.et_register_phone);
		et_verification_code = (EditText) findViewById(R.id.et_verification_code);
		bt_get_code = (Button) findViewById(R.id.bt_get_code);
		registerPassword = (EditText) findViewById(R.id.et_register_password);
		registerPasswords = (EditText) findViewById(R.id.et_register_passwords);
		ck_is_consent = (CheckBox) findViewById(R.id.ck_is_consent);
		tv_agreement = (TextView) findViewById(R.id.tv_agreement);
		bt_perfect_info = (Button) findViewById(R.id.bt_perfect_info);

		/******************************** 提示信息 ****************************************/
		tv_register_phone_hint = (TextView) findViewById(R.id.tv_register_phone_hint);
		tv_register_password_hint = (TextView) findViewById(R.id.tv_register_password_hint);
		tv_register_passwords_hint = (TextView) findViewById(R.id.tv_register_passwords_hint);

		title_view.setTitleStr("注册");

		et_registerPhone.addTextChangedListener(new register_Phone_Hint());
		registerPassword.addTextChangedListener(new register_Password_Hint());
		registerPasswords.addTextChangedListener(new register_Passwords_Hint());

		/**************************** 设置监听 ************************************************/
		bt_get_code.setOnClickListener(this);
		tv_agreement.setOnClickListener(this);
		bt_perfect_info.setOnClickListener(this);
	}

	/**
	 * Description:跳转回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match: 2000 is the request code used in verify_phone, and 2001 is the
		// result UserInfoActivity must send back for this screen to close as well.
		if (requestCode == 2000 && resultCode == 2001) {
			setResult(1001);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// The fields are re-read on every click, including the agreement link, so the shared
		// strings hold the latest input when verify_phone reads them.
		phoneStr = et_registerPhone.getText().toString().trim();
		passwordStr = registerPassword.getText().toString().trim();
		passwordsStr = registerPasswords.getText().toString().trim();

		switch (v.getId()) {
		case R.id.tv_agreement:
			Intent intent = new Intent(RegisterActivity.this, InfoAgreementActivity.class);
			startActivity(intent);
			break;

		case R.id.bt_perfect_info:
			// 完善个人资料
			if (phoneStr.equals("") || passwordStr.equals("") || passwordsStr.equals("")) {
				ToastUtils.showToast(RegisterActivity.this, "手机号码或密码不能为空!");
				return;
			} else if (!phoneStr.matches("^(13|15|18)\\d{9}$")) {
				ToastUtils.showToast(RegisterActivity.this, "手机号码错误!");
				return;
			} else if (!passwordStr.matches("^[\\d\\S]{6,12}")) {
				ToastUtils.showToast(RegisterActivity.this, "密码位数错误!(6~12位)!");
				return;
			} else if (!passwordStr.equals(passwordsStr)) {
				ToastUtils.showToast(RegisterActivity.this, "两次输入的密码不相同!");
				// The confirm-password hint view is reused for the mismatch message, replacing the
				// text the layout gave it.
				tv_register_passwords_hint.setText("当前密码和二次密码不一致!");
				tv_register_passwords_hint.setVisibility(View.VISIBLE);
			} else if (!ck_is_consent.isChecked()) {
				ToastUtils.showToast(RegisterActivity.this, "请勾选用户个人隐私保护协议!");
				return;
			} else {
				verify_phone();
			}
			break;
		}
	}

	/**
	 * 校验手机号码
	 */
	private void verify_phone() {
		RequestParams params = new RequestParams(
				"http://203.0.113.10:80/trans/User/selectPhone");
		// The number goes as the form field USER_LOGIN_PHONE_NO, and the callback is typed so
		// xUtils parses the reply as a JSONObject.
		params.addBodyParameter("USER_LOGIN_PHONE_NO", phoneStr);
		Log.e("验证手机号入参", params.toString());
		x.http().post(params, new CommonCallback<JSONObject>() {

			@Override
			public void onSuccess(JSONObject result) {
				Log.e("验证手机号返回", result.toString());
				try {
					// getString throws JSONException when result is absent; the catch below
					// absorbs it, so nothing happens on screen.
					String resultStr = result.getString("result");
					// The result is compared with fixed codes: one opens UserInfoActivity with the
					// phone and password as extras, another reports the number as taken, and any
					// other value leaves the screen unchanged.
					if (resultStr.equals("200000001000")) {
						Intent intent = new Intent(getApplicationContext(), UserInfoActivity.class);
						// The receiving screen must read this extra under exactly the key
						// accoutns.
						intent.putExtra("accoutns", phoneStr);
						intent.putExtra("password", passwordStr);
						startActivityForResult(intent, 2000);
					} else if (resultStr.equals("200000001003")) {
						ToastUtils.showToast(RegisterActivity.this, "手机号码已存在!");
					} else if (resultStr.equals("200000001099")) {

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * 电话号码提示信息
	 */
	private class register_Phone_Hint implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			// s + "" turns the Editable into its text. Unlike onClick it is not trimmed, so a
			// trailing space keeps the hint visible even for an otherwise valid number.
			if ((s + "").equals("") || !(s + "").matches("^(13|15|18)\\d{9}$")) {
				tv_register_phone_hint.setVisibility(View.VISIBLE);
			} else {
				tv_register_phone_hint.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

	}

	/**
	 * 密码提示信息
	 */
	private class register_Password_Hint implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			if ((s + "").equals("") || !(s + "").matches("^[\\d\\S]{6,12}")) {
				tv_register_password_hint.setVisibility(View.VISIBLE);
			} else {
				tv_register_password_hint.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

	}

	/**
	 * 二次密码提示信息
	 */
	private class register_Passwords_Hint implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			// Only the length and character rule is checked here, not equality with the first
			// password; a mismatch is shown only by onClick.
			if ((s + "").equals("") || !(s + "").matches("^[\\d\\S]{6,12}")) {
				tv_register_passwords_hint.setVisibility(View.VISIBLE);
			} else {
				tv_register_passwords_hint.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

	}
}
