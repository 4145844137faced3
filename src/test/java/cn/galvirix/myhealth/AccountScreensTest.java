package cn.galvirix.myhealth;

import android.widget.CheckBox;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.galvirix.myhealth.activity.FindPasswordActivity;
import cn.galvirix.myhealth.activity.LoginActivity;
import cn.galvirix.myhealth.activity.NewPassword;
import cn.galvirix.myhealth.activity.RegisterActivity;
import cn.galvirix.myhealth.activity.UserInfoActivity;
import cn.galvirix.myhealth.db.DBDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering an account and resetting a forgotten password, from the login screen. */
public class AccountScreensTest extends ScreenTest {

    @Test
    public void registerCreatesTheAccountAndClosesLogin() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.bt_register_commit);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.et_register_phone, "13900000002");
        type(register, R.id.et_register_password, "abc123");
        type(register, R.id.et_register_passwords, "abc123");
        ((CheckBox) register.findViewById(R.id.ck_is_consent)).setChecked(true);
        click(register, R.id.bt_perfect_info);

        UserInfoActivity info = next(register, UserInfoActivity.class);
        assertEquals("13900000002", text(info, R.id.tv_user_accoutns));
        type(info, R.id.et_import_name, "李四");
        type(info, R.id.et_import_identity_card, "420102199003041226");
        click(info, R.id.bt_save_user_info);
        waitForToast("注册成功!");

        JSONObject user = server().store.find("users", "USER_LOGIN_PHONE_NO", "13900000002");
        assertEquals("abc123", user.getString("USER_LOGIN_PASSWORD"));
        assertEquals("100500000002", user.getString("GENDER_CODE"));
        assertEquals(user.getString("PARTY_ID"), DBDao.getInstance(info).queryUser().getUser_party_id());
        // 2001 closes the registration, 1001 the login screen
        assertEquals(2001, shadowOf(info).getResultCode());
        shadowOf(register).receiveResult(info.getIntent(), 2001, null);
        assertEquals(1001, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(register.getIntent(), 1001, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplacedAndLogsIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_fotget_password);
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        type(find, R.id.et_find_password_phone, "13800000001");
        click(find, R.id.bt_find_next);

        NewPassword newPassword = next(find, NewPassword.class);
        type(newPassword, R.id.et_new_password, "654321");
        type(newPassword, R.id.et_new_passwords, "654321");
        click(newPassword, R.id.bt_find_complete);
        waitForToast("设置新密码成功!");
        assertEquals(2020, shadowOf(newPassword).getResultCode());
        shadowOf(find).receiveResult(newPassword.getIntent(), 2020, null);
        assertTrue(find.isFinishing());

        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        type(again, R.id.et_login_username, "13800000001");
        type(again, R.id.et_login_pwd, "654321");
        click(again, R.id.bt_login_commit);
        waitForToast("登录成功!");
        assertEquals("1001", DBDao.getInstance(again).queryUser().getUser_party_id());
    }
}
