/*
 * Walks through the device list, the about screen, the update check and install, the home banners
 * and the exit prompt, each reached as a user would reach it: through the home menu, the pager or
 * the back key. Screens are built with Robolectric and the shared screen-test helpers, and
 * server() supplies the data and failures the app fetches. Dialogs are located by a view they
 * contain rather than by their position. The update test follows the downloaded file into a
 * PackageInstaller session, then feeds a status back to check the confirmation step.
 */
package cn.galvirix.myhealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.galvirix.myhealth.activity.DoctorInsuranceActivity;
import cn.galvirix.myhealth.activity.DoctorInsuranceImageActivity;
import cn.galvirix.myhealth.activity.DoctorWebActivity;
import cn.galvirix.myhealth.activity.DoctroSignsActivity;
import cn.galvirix.myhealth.activity.EditionActivity;
import cn.galvirix.myhealth.activity.MainActivity;
import cn.galvirix.myhealth.activity.MyEquipment;
import cn.galvirix.myhealth.fragment.EquipmentFragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Devices, about, the update check, banner pages and exit, each from where a user reaches it. */
public class DeviceAndAboutScreensTest extends ScreenTest {

    /** The home screen of a logged-in user with its menu open on the given item. */
    private static <T extends Activity> T fromMenu(int item, Class<T> screen) {
        logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the menu and then picks the item; next returns the screen that click started.
        click(main, R.id.iv_home_menu);
        click(main, item);
        return next(main, screen);
    }

    /** The showing dialog that holds the view, or null. */
    private static Dialog shownDialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Scans newest first, so the latest showing dialog that holds the view wins, and dismissed
        // dialogs are skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static void bind(MyEquipment screen, String number) {
        click(screen, R.id.iv_add_facility);
        // The add dialog is taken to be the most recent dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_facility_number)).setText(number);
        dialog.findViewById(R.id.tv_yes).performClick();
    }

    @Test
    public void devicesFromMenuBindAndUnbindThroughSlidRow() {
        MyEquipment screen = fromMenu(R.id.ll_facility, MyEquipment.class);
        bind(screen, "1000000001");
        waitForToast("设备绑定成功!");
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // Waits for the adapter's single row and for the list to lay it out, since the swipe needs
        // its child view.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("设备编号:1000000001", text(screen, R.id.tv_equipment_number));

        // 向左滑动露出删除按钮
        float y = row.getTop() + row.getHeight() / 2f;
        // The gesture runs at the row's vertical middle. It goes down at x 300, makes ten moves
        // left in 20-pixel steps to 100, each stamped 20 ms apart, and goes up at 100 after 200
        // ms.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 100; x -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A positive scroll offset means the row slid left and exposed its delete button.
        assertTrue(row.getScrollX() > 0);

        row.findViewById(R.id.bt_delete).performClick();
        waitForToast("设备解绑成功!");
        // Unbinding empties the existing adapter.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void unknownDeviceNumberIsRefused() {
        logIn("13800000001", "123456");
        MyEquipment screen = Robolectric.setupActivity(MyEquipment.class);
        // The list starts empty and says so before the bind.
        waitForToast("暂无设备!");
        bind(screen, "1999999999");
        waitForToast("设备不存在!");
        // A refused number never creates a list adapter.
        assertNull(((ListView) screen.findViewById(R.id.listview)).getAdapter());
    }

    @Test
    public void deviceListAndBindFailuresCloseTheDialogAndSaySo() throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        serverAnswers("/trans/PropertyRelation/selectPropertyRelationByRelationId", 500, "{\"error\":\"down\"}");
        // The devices fragment is placed into the home screen's container by hand so that its own
        // progress dialog can be checked.
        EquipmentFragments devices = new EquipmentFragments();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, devices).commit();
        shadowOf(Looper.getMainLooper()).idle();
        waitForToast("获取设备失败!");
        assertFalse(devices.getProgressDialog().isShowing());

        serverAnswers("/trans/PropertyRelation/insertPropertyRelation", 500, "{\"error\":\"down\"}");
        click(main, R.id.iv_add_facility);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_facility_number)).setText("1000000001");
        dialog.findViewById(R.id.tv_yes).performClick();
        // The progress dialog shows while the bind request is pending, then closes when it fails.
        assertTrue(devices.getProgressDialog().isShowing());
        waitForToast("设备绑定失败!");
        assertFalse(devices.getProgressDialog().isShowing());
    }

    @Test
    public void aboutFromMenuShowsNameAndVersion() {
        EditionActivity screen = fromMenu(R.id.ll_corporate_information, EditionActivity.class);
        assertEquals("晴川医护", text(screen, R.id.tv_edition_name));
        assertEquals("版本号:V1.0", text(screen, R.id.tv_edition_version));
    }

    @Test
    public void launcherOffersNewerVersionDownloadsItAndHandsItToTheInstaller() throws Exception {
        // a newer version whose file is the resources package the build makes
        server().store.table("versions").add(new JSONObject().put("Version", "1.1").put("FILE", "target/resources.ap_"));
        // Building the home screen starts the version check by itself, so no click is needed
        // before the update dialog appears.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Intent> statuses = new ArrayList<>();
        // Catches the install status broadcasts sent to the app's own package-named action.
        main.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent);
            }
        }, new IntentFilter(main.getPackageName() + ".INSTALL"), Context.RECEIVER_NOT_EXPORTED);
        waitUntil(() -> shownDialog(R.id.tv_app_update) != null);
        Dialog dialog = shownDialog(R.id.tv_app_update);
        dialog.findViewById(R.id.tv_app_update).performClick();
        waitForToast("新版本下载完成!");
        assertFalse(dialog.isShowing());
        byte[] served = Files.readAllBytes(new File("target/resources.ap_").toPath());
        // The file saved in the app's files directory must equal the served bytes exactly.
        assertArrayEquals(served, Files.readAllBytes(new File(main.getFilesDir(), "myhealth.apk").toPath()));
        // the package goes into an installer session that is committed, its status coming back to the app
        waitUntil(() -> !statuses.isEmpty());
        PackageInstaller installer = main.getPackageManager().getPackageInstaller();
        // A non-null output stream on the single session shows that the package bytes were written
        // into it.
        assertNotNull(sessionField(installer, "outputStream"));
        // asked for the user's consent, the installer's confirmation screen opens
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        ((IntentSender) sessionField(installer, "statusReceiver")).sendIntent(main, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The app must start the very intent it was handed.
        assertEquals(confirm.getAction(), shadowOf(main.getApplication()).getNextStartedActivity().getAction());
    }

    /** A field of the installer's only session. */
    private static Object sessionField(PackageInstaller installer, String field) {
        try {
            // Exactly one session must exist, or the field read would be ambiguous.
            assertEquals(1, installer.getAllSessions().size());
            // Opening the session by its id gives the object whose shadow holds the private field.
            return ReflectionHelpers.getField(Shadow.extract(installer.openSession(installer.getAllSessions().get(0).getSessionId())), field);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void versionNotNewerOffersNoUpdate() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The log under the version tag marks the check as finished, so a missing dialog is not
        // just a check still running.
        waitUntil(() -> !ShadowLog.getLogsForTag("version").isEmpty());
        assertNull(shownDialog(R.id.tv_app_update));
    }

    /** Taps the pager page showing the image and returns the address the page it opens loads. */
    private static String bannerPage(MainActivity main, String image, Class<? extends Activity> page, int web) throws Exception {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_home);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each page carries its image URL as its tag, and every child that matches is clicked.
            if (server().fileUrl(image).equals(pager.getChildAt(i).getTag())) {
                pager.getChildAt(i).performClick();
            }
        }
        Activity screen = next(main, page);
        // This banner opens an image screen first, and tapping its image leads on to the web page.
        if (screen instanceof DoctorInsuranceImageActivity) {
            click(screen, R.id.iv_doctor_insurance_image);
            screen = next(screen, DoctorInsuranceActivity.class);
        }
        return shadowOf((WebView) screen.findViewById(web)).getLastLoadedUrl();
    }

    @Test
    public void eachBannerOpensItsOwnPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_home);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // With ViewPager's default off-screen limit of one, centring on the middle page keeps all
        // three page views alive.
        pager.setCurrentItem(1);// 三页都已生成
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server().pageUrl("1"), bannerPage(main, "pager1.png", DoctroSignsActivity.class, R.id.webview));
        assertEquals(server().pageUrl("2"), bannerPage(main, "pager2.png", DoctorWebActivity.class, R.id.webview));
        assertEquals(server().pageUrl("3"), bannerPage(main, "bt_tj.png", DoctorInsuranceImageActivity.class, R.id.wv_jkbx));
    }

    @Test
    public void onlyBannerOpensItsPage() throws Exception {
        // Leaves only the banner with ID 1 on the server.
        server().store.table("banners").removeIf(banner -> !"1".equals(banner.optString("ID")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_home);
        // A lone banner must still become a page and open its target.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1 && pager.getChildCount() == 1);
        assertEquals(server().pageUrl("1"), bannerPage(main, "pager1.png", DoctroSignsActivity.class, R.id.webview));
    }

    @Test
    public void backOnHomeAsksBeforeExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A full back press, key down then key up, raises the exit prompt instead of closing the
        // screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = shownDialog(R.id.title_message);
        assertEquals("确定要退出武汉云健康在线?", ((TextView) dialog.findViewById(R.id.title_message)).getText().toString());
        dialog.findViewById(R.id.cancel_btn).performClick();
        // Cancelling leaves the home screen running.
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The second press shows the prompt again, and confirming it finishes the activity.
        shownDialog(R.id.confirm_btn).findViewById(R.id.confirm_btn).performClick();
        assertTrue(main.isFinishing());
    }
}
