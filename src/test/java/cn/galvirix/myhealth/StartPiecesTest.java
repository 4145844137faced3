package cn.galvirix.myhealth;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.galvirix.myhealth.activity.DoctorInsuranceActivity;
import cn.galvirix.myhealth.activity.DoctorInsuranceImageActivity;
import cn.galvirix.myhealth.activity.EditionActivity;
import cn.galvirix.myhealth.activity.MyEquipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the start opens beside the home screen: devices, about, banner pages. */
public class StartPiecesTest extends ScreenTest {

    @Test
    public void deviceBindsAndUnbindsThroughSlidRow() {
        logIn("13800000001", "123456");
        MyEquipment screen = Robolectric.setupActivity(MyEquipment.class);
        click(screen, R.id.iv_add_facility);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_facility_number)).setText("1000000001");
        dialog.findViewById(R.id.tv_yes).performClick();
        waitForToast("设备绑定成功!");
        ListView list = (ListView) screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("设备编号:1000000001", text(screen, R.id.tv_equipment_number));

        // 向左滑动露出删除按钮
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 100; x -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.getScrollX() > 0);

        row.findViewById(R.id.bt_delete).performClick();
        waitForToast("设备解绑成功!");
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        EditionActivity screen = Robolectric.setupActivity(EditionActivity.class);
        assertEquals("晴川医护", text(screen, R.id.tv_edition_name));
        assertEquals("版本号:V1.0", text(screen, R.id.tv_edition_version));
    }

    @Test
    public void bannerPageLoadsItsUrl() throws Exception {
        String url = server().pageUrl("3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorInsuranceImageActivity.class).putExtra("URL", url);
        DoctorInsuranceImageActivity image = Robolectric.buildActivity(DoctorInsuranceImageActivity.class, intent).setup().get();
        click(image, R.id.iv_doctor_insurance_image);
        Intent next = shadowOf(image).getNextStartedActivity();
        DoctorInsuranceActivity page = Robolectric.buildActivity(DoctorInsuranceActivity.class, next).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_jkbx)).getLastLoadedUrl());
    }
}
