/*
 * Runs the login screen. Two text watchers show or hide the hint labels as the user types. onClick
 * stores the trimmed username and password, then opens the forgot-password screen, opens
 * registration, or calls login(). login() posts the credentials with xUtils; on the success code
 * it saves a UserBean through DBDao, starts the chat-server login with the same username and
 * closes the screen. Registration is started for a result, and a 1001 result for request 1000 also
 * closes this screen.
 */
package cn.galvirix.myhealth.activity;

import android.content.Intent;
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
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.UserBean;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.NetworkUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 登录页面
 * 
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener{

	
	private EditText et_login_username;
	private TextView tv_login_username_hint;
    private TextView tv_fotget_password;
	private EditText et_login_pwd;
	private TextView tv_login_pwd_hint;
	private Button bt_login_commit;
	private Button bt_register_commit;
	
	/**
	 * Holds the trimmed input taken at the last click; login() and its callback read these fields,
	 * not the EditTexts.
	 */
	private String userName;
	private String password;
	private String hxzh = "";
	private String hxmm = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		initView();

	}

	private void initView() {
		CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("登录");
		et_login_username = (EditText) findViewById(R.id.et_login_username);
		et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
		tv_fotget_password = (TextView) findViewById(R.id.tv_fotget_password);
		tv_login_username_hint = (TextView) findViewById(R.id.tv_login_username_hint);
		tv_login_pwd_hint = (TextView) findViewById(R.id.tv_login_pwd_hint);
		bt_login_commit = (Button) findViewById(R.id.bt_login_commit);
		bt_register_commit = (Button) findViewById(R.id.bt_register_commit);
	    
	    et_login_username.addTextChangedListener(new login_UserName_Hint());
	    et_login_pwd.addTextChangedListener(new login_Pwd_Hint());
	    
	    tv_fotget_password.setOnClickListener(this);
	    bt_login_commit.setOnClickListener(this);
	    bt_register_commit.setOnClickListener(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1000 is the registration screen started in onClick; only result 1001 from it
		// closes this screen too, while any other result leaves it open.
		if (requestCode == 1000 && resultCode == 1001) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Both inputs are read on every click, including the forgot-password and register clicks,
		// so the fields always hold the text from the last click.
		userName = et_login_username.getText().toString().trim();
		password = et_login_pwd.getText().toString().trim();
		switch (v.getId()) {
		case R.id.tv_fotget_password://忘记密码
			Intent intent = new Intent(this, FindPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_login_commit://用户登录
			// Checks run in order (network, then empty username, then empty password) and only the
			// first one that fails is shown; with both boxes empty only the username message
			// appears.
			if (!NetworkUtil.isNetworkConnected(this)) {
				ToastUtils.showToast(this, "请连接网络!");
			} else if(TextUtils.isEmpty(userName)){
				ToastUtils.showToast(this, "用户名不能为空");
			}else if(TextUtils.isEmpty(password)){
				ToastUtils.showToast(this, "密码不能为空");
			}else {
				login();
			}
			break;
		case R.id.bt_register_commit://用户注册
			Intent registerIntent = new Intent(this, RegisterActivity.class);
			// Request code 1000 is what onActivityResult matches to close this screen after
			// registration.
			startActivityForResult(registerIntent, 1000);
			break;
		default:
			break;
		}
	}
	/**
	 * 用户登录
	 */
	
	public void login(){
		// The dialog is dismissed in onError and onSuccess only; onCancelled and onFinished leave
		// it alone.
		getProgressDialog().show();
		RequestParams params = new RequestParams("http://203.0.113.1:80/trans/User/phoneChickLong");
		params.addBodyParameter("USER_LOGIN_PHONE_NO", userName);
		params.addBodyParameter("USER_LOGIN_PASSWORD", password);
		x.http().post(params, new CommonCallback<JSONObject>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}
		
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				getProgressDialog().dismiss();
				ToastUtils.showToast(LoginActivity.this, "登录失败!");
				
			}
			@Override
			public void onFinished() {
			}
			@Override
			public void onSuccess(JSONObject result) {
				getProgressDialog().dismiss();
				Log.e("登录返回", result.toString());
				try {
					// Only the two codes compared here get a message; any other result closes the
					// dialog with no toast. A missing key throws JSONException, which is only
					// printed.
					if (result.getString("result").equals("200000001000")) {
						// PARTY_ID is read as a long and turned into text, e.g. 1024 becomes
						// "1024", the form later parsed back by MaiLvActivity.
						String PARTY_ID = result.getLong("PARTY_ID")+"";//用户ID
						String USER_IMAGE_URL =result.getString("USER_IMAGE_URL");//用户图像
                        UserBean ub = new UserBean();
                        ub.setUser_accounts(userName);
                        ub.setUser_password(password);
                        ub.setUser_party_id(PARTY_ID);
                        ub.setUser_photo_url(USER_IMAGE_URL);
                        // The user row is written before the screen closes, so screens opened
                        // afterwards can read it through DBDao.queryUser().
                        DBDao.getInstance(LoginActivity.this).insertInfo(ub);
                        // The chat login is asynchronous and finish() does not wait for it; its
                        // outcome is only logged, and the password argument is a fixed literal
                        // rather than the user's password.
                        loginChat(userName,"1");
						ToastUtils.showToast(LoginActivity.this, "登录成功!");
						finish();
					} else if(result.getString("result").equals("200000001003")) {
						getProgressDialog().dismiss();
						ToastUtils.showToast(LoginActivity.this, "登录失败,用户名或密码错误!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	public void loginChat(String hxzh, String hxmm) {
		Log.e("环信登录", hxzh);
		// Group loading on success is posted to the UI thread with runOnUiThread.
		EMClient.getInstance().login(hxzh, hxmm, new EMCallBack() {
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
						EMClient.getInstance().groupManager().loadAllGroups();
					   Log.e("环信", "登录成功");
					}
				});
			}
			
			@Override
			public void onProgress(int progress, String status) {
			}
			
			@Override
			public void onError(int code, String message) {
				// Chat-login failures are only logged; the user sees no message and the screen has
				// already closed.
				Log.e("环信", message);
				Log.e("环信", "登录失败");
			}
		});
	}
	
	/*
	 * 登录用户名输入框提示
	 * */
	private class login_UserName_Hint implements TextWatcher{
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}
        
		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// The hint is hidden only for 11 digits starting with 13, 15 or 18: "13812345678"
			// hides it, "12812345678" or a 10-digit number shows it. The hint does not block
			// login, since onClick checks only for empty input.
			if(!("" + s).equals("")&&("" + s).matches("^(13|15|18)\\d{9}$")){
				tv_login_username_hint.setVisibility(View.GONE);
			}else{
				tv_login_username_hint.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/*
	 * 登录密码输入框提示
	 * */
	private class login_Pwd_Hint implements TextWatcher{
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// matches() needs the whole text to be 6 to 12 non-whitespace characters: "abc123"
			// hides the hint, while "abc" or a 13-character string shows it.
			if(!("" + s).equals("")&&("" + s).matches("^[\\d\\S]{6,12}")){
				tv_login_pwd_hint.setVisibility(View.GONE);
			}else{
				tv_login_pwd_hint.setVisibility(View.VISIBLE);
			}
		}
	}

}
