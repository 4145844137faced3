package cn.galvirix.myhealth;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.galvirix.myhealth.activity.DoctorInsuranceActivity;
import cn.galvirix.myhealth.activity.DoctorInsuranceImageActivity;
import cn.galvirix.myhealth.activity.EditionActivity;
import cn.galvirix.myhealth.activity.MyEquipment;
import cn.galvirix.myhealth.activity.XYInputActivity;
import cn.galvirix.myhealth.activity.XueYaActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the start opens beside the home screen: blood pressure, devices, about, banner pages. */
public class StartPiecesTest extends ScreenTest {

    private static void enterReading(String sbp, String dbp, String pulse, int day, int hour, int minute) {
        XYInputActivity input = Robolectric.setupActivity(XYInputActivity.class);
        ((EditText) input.findViewById(R.id.et_input_xy_gy)).setText(sbp);
        ((EditText) input.findViewById(R.id.et_input_xy_dy)).setText(dbp);
        ((EditText) input.findViewById(R.id.et_input_xy_xl)).setText(pulse);
        click(input, R.id.tv_xy_input_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 4, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(input, R.id.tv_xy_input_times);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(input, R.id.tv_xy_commit);
        waitUntil(input::isFinishing);
    }

    private static String rowText(ListAdapter adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void bloodPressureShowsLatestReadingAndHistory() {
        logIn("13800000001", "123456");
        enterReading("118", "76", "70", 1, 8, 30);
        enterReading("150", "95", "80", 2, 9, 5);

        XueYaActivity screen = Robolectric.setupActivity(XueYaActivity.class);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.xy_pull_to_refresh_listview)).getRefreshableView();
        waitUntil(() -> list.getAdapter().getCount() == 3);
        ListAdapter rows = list.getAdapter();
        assertEquals("150  mmHg", rowText(rows, 0, R.id.tv_xy_gy));
        assertEquals("95  mmHg", rowText(rows, 0, R.id.tv_xy_dy));
        assertEquals("轻度", rowText(rows, 0, R.id.tv_xy_state));
        assertEquals("05-02 09:05", rowText(rows, 1, R.id.jktj_item_time));
        assertEquals("150", rowText(rows, 1, R.id.jktj_item_ssy));
        assertEquals("05-01 08:30", rowText(rows, 2, R.id.jktj_item_time));
        assertEquals("76", rowText(rows, 2, R.id.jktj_item_szy));
    }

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
