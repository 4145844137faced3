/*
 * Lets the logged-in user change the password. Three fields are checked against each other and
 * against the password kept in the local user record, then the new password is posted with the
 * user's account phone number to a server endpoint. When the server reports success, the same
 * record from DBDao is updated and written back, so later local checks use the new password. Three
 * TextWatchers show or hide a hint under each field as it becomes empty or filled.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.UserBean;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChangePasswordActivity extends BaseActivity implements
		OnClickListener {

	private TextView tv_login_password_changed_hint,
			tv_login_new_password_changed_hint,
			tv_login_new_passwords_changed_hint;
	private EditText login_password, login_new_password, login_new_passwords;
	private Button login_change_password_commit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initview();
	}

	/**
	 * The layout is set here rather than in onCreate, so initview must run before any findViewById
	 * call.
	 */
	private void initview() {	
		setContentView(R.layout.changepassword);
		CommonTitleView title_view=(CommonTitleView)findViewById(R.id.title_view);
		title_view.setTitleStr("修改密码");
		login_password = (EditText) findViewById(R.id.login_password);
		login_new_password = (EditText) findViewById(R.id.login_new_password);
		login_new_passwords = (EditText) findViewById(R.id.login_new_passwords);

		tv_login_password_changed_hint = (TextView) findViewById(R.id.tv_login_password_changed_hint);
		tv_login_new_password_changed_hint = (TextView) findViewById(R.id.tv_login_new_password_changed_hint);
		tv_login_new_passwords_changed_hint = (TextView) findViewById(R.id.tv_login_new_passwords_changed_hint);

		login_change_password_commit = (Button) findViewById(R.id.login_change_password_commit);

		// 注册监听事件
		login_password.addTextChangedListener(new login_Password_Hint());
		login_new_password
				.addTextChangedListener(new login_New_Password_Hint());
		login_new_passwords
				.addTextChangedListener(new login_New_Passwords_Hint());
		login_change_password_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_change_password_commit:
			String pwd = login_password.getText().toString().trim();
			String new_pwd = login_new_password.getText().toString().trim();
			String new_pwds = login_new_passwords.getText().toString().trim();

			// Checks run in a fixed order and stop at the first failure: each field non-empty, old
			// password equal to the stored one, both new entries equal, then length. All inputs
			// are trimmed first, so surrounding spaces are neither counted nor stored.
			if (TextUtils.isEmpty(pwd)) {
				ToastUtils.showToast(this, "原始密码不能为空!");
			} else if (TextUtils.isEmpty(new_pwd)) {
				ToastUtils.showToast(this, "新密码不能为空!");

			} else if (TextUtils.isEmpty(new_pwds)) {
				ToastUtils.showToast(this, "确认新密码不能为空!");

			} else if (!pwd.equals(DBDao.getInstance(this).queryUser()
					.getUser_password())) {
				ToastUtils.showToast(this, "原始密码不正确!");

			} else if (!new_pwd.equals(new_pwds)) {
				// Besides the toast, the mismatch is shown in the confirmation hint. That field's
				// watcher hides the hint again after the next edit that leaves the field
				// non-empty.
				tv_login_new_passwords_changed_hint.setVisibility(View.VISIBLE);
				tv_login_new_passwords_changed_hint.setText("两次输入的密码不相同");
				ToastUtils.showToast(this, "两次输入的密码不相同!");

			} else if (new_pwd.length() < 6 || new_pwd.length() > 12) {
				// Length is checked only on new_pwd, which by now equals the confirmation. The
				// bounds are inclusive, so 6 and 12 characters pass while 5 or 13 are rejected.
				ToastUtils.showToast(this, "请输入6~12位长度的密码!");

			} else {
				ChengePasswordCommit(new_pwd);
			}

			return;
		default:
			break;
		}

	}

	/**
	 * Sends the account and the new password as form body parameters through xUtils. The dialog
	 * shown here is dismissed on success and on error, but onCancelled and onFinished leave it
	 * alone.
	 */
	private void ChengePasswordCommit(String password) {

		getProgressDialog().show();
		String url = "http://203.0.113.20:80/trans/User/updatePassWordByPhoneNo";
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("USER_LOGIN_PHONE_NO", DBDao.getInstance(this)
				.queryUser().getUser_accounts());
		params.addBodyParameter("USER_LOGIN_PASSWORD", password);
		x.http().post(params, new Callback.CommonCallback<JSONObject>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				getProgressDialog().dismiss();
				ToastUtils.showToast(ChangePasswordActivity.this,
						"修改密码失败!");
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(JSONObject response) {
				getProgressDialog().dismiss();
				Log.e("修改密码返回", response.toString());
				try {
					// The result code decides the outcome. 200000001000 saves the new password
					// locally and closes the screen, and 200000001099 shows a failure toast. Any
					// other code, or a missing result, only dismisses the dialog with no message.
					if (response.getString("result").equals(
							"200000001000")) {
						UserBean ub = DBDao.getInstance(ChangePasswordActivity.this).queryUser();
						// insertInfo is given the modified bean read from the database, so the
						// next local comparison of the old password uses the value just sent.
						ub.setUser_password(password);// 本地保存的密码也换成新密码
						DBDao.getInstance(ChangePasswordActivity.this).insertInfo(ub);
						ToastUtils.showToast(ChangePasswordActivity.this,
								"修改密码成功!");
						finish();
					} else if (response.getString("result").equals(
							"200000001099")) {
						ToastUtils.showToast(ChangePasswordActivity.this,
								"修改密码失败!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});
	}

	/**
	 * 原始密码输入框为空时显示提示
	 * 
	 */
	private class login_Password_Hint implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		/**
		 * Runs after every edit: an empty field shows its hint and any text hides it. The two
		 * watchers below do the same for their own hints.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			String string = s + "";
			if (string.equals("")) {
				tv_login_password_changed_hint.setVisibility(View.VISIBLE);
			} else {
				tv_login_password_changed_hint.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * 新密码输入框为空时显示提示
	 * 
	 */
	private class login_New_Password_Hint implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String string = s + "";
			if (string.equals("")) {
				tv_login_new_password_changed_hint
						.setVisibility(View.VISIBLE);
			} else {
				tv_login_new_password_changed_hint.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * 确认新密码输入框为空时显示提示
	 * 
	 */
	private class login_New_Passwords_Hint implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String string = s + "";
			if (string.equals("")) {
				tv_login_new_passwords_changed_hint
						.setVisibility(View.VISIBLE);
			} else {
				tv_login_new_passwords_changed_hint.setVisibility(View.GONE);

			}
		}
	}
}
