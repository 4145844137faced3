/*
 * Robolectric tests that drive the login, registration, password and profile screens through their
 * views against the test server set up by ScreenTest. They check toasts, the user row in DBDao,
 * the chat client's current user, result codes passed between activities, and records in the
 * server store. Fixture users are 13800000001/123456 (张三, party 1001, male, born 1980-01-01) and
 * 15800000002/654321 (王芳, party 1002, female). serverAnswers makes chosen endpoints fail so the
 * error paths can be checked.
 */
package cn.galvirix.myhealth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.galvirix.myhealth.activity.ChangePasswordActivity;
import cn.galvirix.myhealth.activity.FindPasswordActivity;
import cn.galvirix.myhealth.activity.InfoAgreementActivity;
import cn.galvirix.myhealth.activity.LoginActivity;
import cn.galvirix.myhealth.activity.MainActivity;
import cn.galvirix.myhealth.activity.MyUserInfo;
import cn.galvirix.myhealth.activity.NewPassword;
import cn.galvirix.myhealth.activity.RegisterActivity;
import cn.galvirix.myhealth.activity.UserInfoActivity;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.fragment.MyInfoFtagment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The accounts: log in and out, register, forgotten and changed passwords, the profile and its photo. */
public class AccountScreensTest extends ScreenTest {

    @Test
    public void loginStoresUserSignsInChatAndMenuShowsName() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.bt_login_commit);
        // The empty-field toasts are read without waiting, so these checks run synchronously
        // before any request; the username is checked before the password.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_username, "15800000002");
        click(login, R.id.bt_login_commit);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_pwd, "654321");
        click(login, R.id.bt_login_commit);
        waitForToast("登录成功!");
        // A successful login finishes the login screen, stores party 1002 locally and signs the
        // phone number into the chat client.
        assertTrue(login.isFinishing());
        assertEquals("1002", DBDao.getInstance(login).queryUser().getUser_party_id());
        assertEquals("15800000002", EMClient.getInstance().getCurrentUser());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu name is filled asynchronously, so it is polled instead of read once.
        waitUntil(() -> text(main, R.id.tv_user_name).equals("王芳"));
    }

    @Test
    public void menuSwitchAccountClearsUserAndOpensLogin() {
        logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> text(main, R.id.tv_user_name).equals("张三"));
        click(main, R.id.ll_chenge_user);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming in the dialog clears the local user, resets the menu name to "游客" and opens
        // the login screen.
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertNull(DBDao.getInstance(main).queryUser());
        assertEquals("游客", text(main, R.id.tv_user_name));
        next(main, LoginActivity.class);
    }

    @Test
    public void registerCreatesTheAccountAndClosesLogin() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.bt_register_commit);
        RegisterActivity register = next(login, RegisterActivity.class);
        // The agreement link opens its own screen before the form is filled.
        click(register, R.id.tv_agreement);
        next(register, InfoAgreementActivity.class);
        fillRegistration(register, "13900000002");

        UserInfoActivity info = next(register, UserInfoActivity.class);
        assertEquals("13900000002", text(info, R.id.tv_user_accoutns));
        type(info, R.id.et_import_name, "李四");
        // The seventeenth digit of this ID number is 2, which is even, and the server then stores
        // the same gender code that user 1002, shown as female, keeps below.
        type(info, R.id.et_import_identity_card, "420102199003041226");
        click(info, R.id.bt_save_user_info);
        waitForToast("注册成功!");

        JSONObject user = server().store.find("users", "USER_LOGIN_PHONE_NO", "13900000002");
        assertEquals("100500000002", user.getString("GENDER_CODE"));
        assertEquals(user.getString("PARTY_ID"), DBDao.getInstance(info).queryUser().getUser_party_id());
        assertEquals("13900000002", EMClient.getInstance().getCurrentUser());
        // 2001 closes the registration, 1001 the login screen
        assertEquals(2001, shadowOf(info).getResultCode());
        // Each activity runs alone under Robolectric, so every result is passed up by hand: 2001
        // makes registration return 1001, and 1001 finishes the login screen.
        shadowOf(register).receiveResult(info.getIntent(), 2001, null);
        assertEquals(1001, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(register.getIntent(), 1001, null);
        assertTrue(login.isFinishing());
        // Logging in with the new password confirms the account exists on the server.
        logIn("13900000002", "abc123");
    }

    @Test
    public void registerWithTakenPhoneIsRefused() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        fillRegistration(register, "13800000001");
        waitForToast("手机号码已存在!");
        // The phone number belongs to an existing user, so registration stops with a toast and
        // starts no screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    private static void fillRegistration(RegisterActivity register, String phone) {
        type(register, R.id.et_register_phone, phone);
        type(register, R.id.et_register_password, "abc123");
        type(register, R.id.et_register_passwords, "abc123");
        ((CheckBox) register.findViewById(R.id.ck_is_consent)).setChecked(true);
        click(register, R.id.bt_perfect_info);
    }

    @Test
    public void forgottenPasswordIsReplacedSoOnlyTheNewOneLogsIn() throws Exception {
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
        // 2020 is the code that, once handed back, finishes the phone-entry screen.
        assertEquals(2020, shadowOf(newPassword).getResultCode());
        shadowOf(find).receiveResult(newPassword.getIntent(), 2020, null);
        assertTrue(find.isFinishing());

        // A fresh login screen confirms that the old password is rejected and the new one logs in
        // as party 1001.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        type(again, R.id.et_login_username, "13800000001");
        type(again, R.id.et_login_pwd, "123456");
        click(again, R.id.bt_login_commit);
        waitForToast("登录失败,用户名或密码错误!");
        type(again, R.id.et_login_pwd, "654321");
        click(again, R.id.bt_login_commit);
        waitForToast("登录成功!");
        assertEquals("1001", DBDao.getInstance(again).queryUser().getUser_party_id());
    }

    @Test
    public void passwordChangesTwiceInARowFromTheMenu() {
        logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_chenge_password);
        ChangePasswordActivity change = next(main, ChangePasswordActivity.class);
        changePassword(change, "000000", "abcdef");
        // The wrong old password is refused at once, with no request awaited; the right one then
        // finishes the screen.
        assertEquals("原始密码不正确!", ShadowToast.getTextOfLatestToast());
        changePassword(change, "123456", "abcdef");
        waitForToast("修改密码成功!");
        assertTrue(change.isFinishing());

        // Clearing toasts makes sure the next wait can only be satisfied by the second change's
        // message.
        ShadowToast.reset();
        click(main, R.id.ll_chenge_password);
        // The old password here is the one just set, so the second change proves the first one
        // reached the server.
        changePassword(next(main, ChangePasswordActivity.class), "abcdef", "ghijkl");
        waitForToast("修改密码成功!");
        logIn("13800000001", "ghijkl");
    }

    private static void changePassword(ChangePasswordActivity change, String old, String password) {
        type(change, R.id.login_password, old);
        type(change, R.id.login_new_password, password);
        type(change, R.id.login_new_passwords, password);
        click(change, R.id.login_change_password_commit);
    }

    @Test
    public void profileFromMenuSavesEditsButNotAnotherUsersIdNumber() {
        logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_info);
        MyUserInfo info = next(main, MyUserInfo.class);
        waitUntil(() -> text(info, R.id.tv_user_name).equals("张三"));
        assertEquals("1980-01-01", text(info, R.id.tv_user_birthday));
        assertEquals("男", text(info, R.id.tv_user_sex));

        click(info, R.id.tv_change_user_info);
        type(info, R.id.et_import_name, "张三丰");
        // This ID number is already bound to another user, so the first save is refused and only
        // the second number is stored.
        type(info, R.id.et_import_identity_card, "420106198505052342");
        click(info, R.id.bt_save_user_info);
        waitForToast("身份证号码已绑定,请更换新的身份证号码!");
        type(info, R.id.et_import_identity_card, "420102199202023328");
        click(info, R.id.bt_save_user_info);
        waitForToast("保存个人信息成功!");
        // 1001 is the result the profile screen returns after a successful save.
        assertEquals(1001, shadowOf(info).getResultCode());

        // A new screen reloads the profile, so the name, birthday and sex are checked as saved
        // rather than only shown; the number ending ...3328 gives 1992-02-02 and female.
        MyUserInfo again = Robolectric.setupActivity(MyUserInfo.class);
        waitUntil(() -> text(again, R.id.tv_user_name).equals("张三丰"));
        assertEquals("1992-02-02", text(again, R.id.tv_user_birthday));
        assertEquals("女", text(again, R.id.tv_user_sex));
    }

    @Test
    public void profileKeepsTheSexOfTheIdNumberAndTakesA15DigitOne() throws Exception {
        logIn("15800000002", "654321");
        MyUserInfo info = Robolectric.setupActivity(MyUserInfo.class);
        waitUntil(() -> text(info, R.id.tv_user_name).equals("王芳"));
        assertEquals("女", text(info, R.id.tv_user_sex));
        click(info, R.id.tv_change_user_info);
        type(info, R.id.et_import_name, "王芳芳");
        // Saving with only the name changed leaves the server's gender code as it was.
        click(info, R.id.bt_save_user_info);
        waitForToast("保存个人信息成功!");
        assertEquals("100500000002", server().store.find("users", "PARTY_ID", "1002").getString("GENDER_CODE"));

        ShadowToast.reset();
        MyUserInfo edit = Robolectric.setupActivity(MyUserInfo.class);
        waitUntil(() -> text(edit, R.id.tv_user_name).equals("王芳芳"));
        click(edit, R.id.tv_change_user_info);
        // a 15-digit number: born 1981-02-03, last digit odd
        type(edit, R.id.et_import_identity_card, "420106810203235");
        // Focus moves into the ID field and out again; the asserts that follow show birthday and
        // sex are filled in when the field loses focus.
        edit.findViewById(R.id.et_import_identity_card).requestFocus();
        edit.findViewById(R.id.et_import_name).requestFocus();
        assertEquals("1981-02-03", text(edit, R.id.tv_user_birthday));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_male)).isChecked());
        click(edit, R.id.bt_save_user_info);
        waitForToast("保存个人信息成功!");
        MyUserInfo again = Robolectric.setupActivity(MyUserInfo.class);
        waitUntil(() -> text(again, R.id.tv_user_sex).equals("男"));
        assertEquals("1981-02-03", text(again, R.id.tv_user_birthday));
        // The phone number is not part of the edit and comes back unchanged.
        assertEquals("15800000002", text(again, R.id.tv_user_phone_number));
    }

    @Test
    public void myPageShowsTheSexOfTheIdNumber() {
        logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyInfoFtagment page = new MyInfoFtagment();
        // The fragment is added without a container and the transaction is executed at once, so
        // its view exists before the sex field is polled.
        main.getSupportFragmentManager().beginTransaction().add(page, null).commit();
        main.getSupportFragmentManager().executePendingTransactions();
        TextView sex = (TextView) page.getView().findViewById(R.id.tv_user_sex);
        waitUntil(() -> sex.getText().length() > 0);
        assertEquals("男", sex.getText().toString());
    }

    @Test
    public void accountRequestsFailingOnTheServerEndTheProgressWithAMessage() throws Exception {
        logIn("13800000001", "123456");
        // Every listed user endpoint answers 500 from here on; the login just above happened
        // before this and succeeded.
        for (String path : new String[]{"phoneChickLong", "updatePassWordByPhoneNo", "selectUserByPartyId",
                "saveOrUpdateUser", "updateUserUrl"}) {
            serverAnswers("/trans/User/" + path, 500, "{\"error\":\"down\"}");
        }
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_username, "13800000001");
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.bt_login_commit);
        waitForToast("登录失败!");
        // Each failure must also close the progress dialog, which is checked through the latest
        // dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Started directly, the new-password screen takes the phone number from the
        // "et_find_password_phone" extra.
        NewPassword newPassword = Robolectric.buildActivity(NewPassword.class,
                new Intent().putExtra("et_find_password_phone", "13800000001")).setup().get();
        type(newPassword, R.id.et_new_password, "654321");
        type(newPassword, R.id.et_new_passwords, "654321");
        click(newPassword, R.id.bt_find_complete);
        waitForToast("设置新密码失败!");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        changePassword(Robolectric.setupActivity(ChangePasswordActivity.class), "123456", "abcdef");
        waitForToast("修改密码失败!");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        MyUserInfo info = Robolectric.setupActivity(MyUserInfo.class);
        // Opening the profile fails at once because selectUserByPartyId answers 500.
        waitForToast("获取个人信息失败!");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(info, R.id.tv_change_user_info);
        type(info, R.id.et_import_name, "张三");
        type(info, R.id.et_import_identity_card, "420102198001011234");
        type(info, R.id.et_import_phone_number, "13800000001");
        click(info, R.id.bt_save_user_info);
        waitForToast("保存个人信息失败!");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The photo upload goes through its own request and reports its own failure toast.
        Intent take = choosePicture(info, R.id.btn_take_photo);
        shadowOf(info).receiveResult(take, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));
        waitForToast("头像保存失败!");
    }

    @Test
    public void photoPickedOrTakenIsUploadedAndShownInMenu() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logIn("13800000001", "123456");
        MyUserInfo info = Robolectric.setupActivity(MyUserInfo.class);
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // The picked picture is written to a real file so it can be returned as a file Uri.
        File file = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = choosePicture(info, R.id.btn_pick_photo);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A gallery pick hands back a Uri in the result data, unlike the camera result, which
        // carries a bitmap.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitForToast("头像保存成功!");

        ShadowToast.reset();
        Intent take = choosePicture(info, R.id.btn_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        shadowOf(info).receiveResult(take, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        waitForToast("头像保存成功!");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView photo = (ImageView) main.findViewById(R.id.iv_user_image);
        // the uploaded picture, cut to 500x500 by the screen
        waitUntil(() -> photo.getDrawable() != null);
        // The source is 800x600, so a width of 500 shows the menu is displaying the cut copy.
        assertEquals(500, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    /** Taps the photo, then a choice of the popup; returns the intent started for the picture. */
    private static Intent choosePicture(MyUserInfo info, int choice) {
        click(info, R.id.iv_user_image);
        // The popup is found through the application's shadow, which records the latest popup
        // shown.
        PopupWindow popup = shadowOf(info.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(choice).performClick();
        return shadowOf(info).getNextStartedActivityForResult().intent;
    }
}
