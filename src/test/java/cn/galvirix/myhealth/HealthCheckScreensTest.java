/*
 * Robolectric tests check the health-check screens: manual entry of a value, what the latest-value
 * screens read back, and how failed saves end. Each save screen posts a record to the test server.
 * A latest-value screen shows the newest record of its own measurement code, rated against the
 * normal range it displays. opened waits for a screen's first reply by watching its progress
 * dialog. entry checks that a button opens the expected save screen for request 15 and starts that
 * screen, and refused drives a save that must fail. The detail screen and the four reading
 * adapters share one time format.
 */
package cn.galvirix.myhealth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import cn.galvirix.myhealth.activity.BaseActivity;
import cn.galvirix.myhealth.activity.BloodPressureSaveActivity;
import cn.galvirix.myhealth.activity.BloodSugarCheckActivity;
import cn.galvirix.myhealth.activity.HeartSaveActivity;
import cn.galvirix.myhealth.activity.HeatSaveActivity;
import cn.galvirix.myhealth.activity.Item_xy_Info;
import cn.galvirix.myhealth.activity.MaiLvActivity;
import cn.galvirix.myhealth.activity.PulseSaveActivity;
import cn.galvirix.myhealth.activity.RenTiChenFenActivity;
import cn.galvirix.myhealth.activity.TiWenActivity;
import cn.galvirix.myhealth.activity.TiZhongActivity;
import cn.galvirix.myhealth.activity.WeightBloodSaveActivity;
import cn.galvirix.myhealth.activity.WeightSaveActivity;
import cn.galvirix.myhealth.activity.XinLvActivity;
import cn.galvirix.myhealth.adapter.JktjTiWenAdapter;
import cn.galvirix.myhealth.adapter.JktjTiZhongAdapter;
import cn.galvirix.myhealth.adapter.JktjXinLvAdapter;
import cn.galvirix.myhealth.adapter.JktjXueyangAdapter;
import cn.galvirix.myhealth.entities.CommonBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The health-check records: manual entry, the latest value of a code, body composition and a record's details. */
public class HealthCheckScreensTest extends ScreenTest {

    @Test
    public void enteredWeightShowsWhenTheEntryCloses() {
        logIn("13800000001", "123456");
        // With no weight recorded yet, the value view is empty.
        TiZhongActivity weight = opened(TiZhongActivity.class);
        assertEquals("", text(weight, R.id.tz));
        WeightSaveActivity save = entry(weight, R.id.tz_bj, WeightSaveActivity.class);
        type(save, R.id.tizhong, "72.5");
        click(save, R.id.blood_presure_save_btns);
        // A successful save finishes the entry screen; the weight screen is updated only once the
        // result is delivered.
        waitUntil(save::isFinishing);

        // Delivers a cancelled result without data; the weight screen must reload anyway and show
        // the newly saved weight.
        shadowOf(weight).receiveResult(save.getIntent(), Activity.RESULT_CANCELED, null);
        waitUntil(() -> !text(weight, R.id.tz).isEmpty());
        assertEquals("体重\n72.5\nkg", text(weight, R.id.tz));
        // 72.5 lies inside 40~100, so the rating says the weight is normal.
        assertEquals("体重正常,正常范围40~100kg", text(weight, R.id.tz_report));
        // The weight screen shows the same date as the entry screen that saved the value.
        assertEquals(text(save, R.id.blood_pressure_date_btns), text(weight, R.id.tz_dates));
    }

    @Test
    public void newestTemperatureShowsWithItsAbnormalRating() {
        logIn("13800000001", "123456");
        TiWenActivity temperature = opened(TiWenActivity.class);
        // Saves 36.6 and then 38.2. The results are never delivered, so only the pull below brings
        // the new values in.
        for (String value : new String[]{"36.6", "38.2"}) {
            HeatSaveActivity save = entry(temperature, R.id.tw_bj, HeatSaveActivity.class);
            type(save, R.id.tiwen, value);
            click(save, R.id.blood_presure_save_btns);
            waitUntil(save::isFinishing);
        }
        pull(temperature.findViewById(R.id.tw_swiperefreshlayout));
        waitUntil(() -> !text(temperature, R.id.tw).isEmpty());
        assertEquals("体温\n38.2\n°C", text(temperature, R.id.tw));
        // The newest value, 38.2, is above 37.3, so the rating says the temperature is high.
        assertEquals("体温偏高,正常范围36.0~37.3°C", text(temperature, R.id.tw_report));
    }

    @Test
    public void bloodPressureEntryGivesThePulseScreenItsPulseOnly() {
        logIn("13800000001", "123456");
        BloodPressureSaveActivity save = Robolectric.setupActivity(BloodPressureSaveActivity.class);
        type(save, R.id.heigh_presure_range, "128");
        type(save, R.id.low_presure_range, "84");
        // The pulse of 52 is stored with the pressure entry under the pulse code.
        type(save, R.id.pulse_rate, "52");
        click(save, R.id.blood_presure_save_btn);
        waitUntil(save::isFinishing);

        MaiLvActivity pulse = opened(MaiLvActivity.class);
        assertEquals("脉率\n52\nbpm", text(pulse, R.id.ml));
        // 52 is below 60, so the pulse is rated low.
        assertEquals("脉率偏低,正常范围60~100bpm", text(pulse, R.id.ml_report));
        // 心率 is another code: the pulse of a blood-pressure entry is not a heart rate
        XinLvActivity heart = opened(XinLvActivity.class);
        // The heart-rate screen stays empty, so the pulse from a pressure entry must not be stored
        // under the heart-rate code.
        assertEquals("", text(heart, R.id.xl));
    }

    @Test
    public void emptyValueShowsTheScreensMessageAndSavesNothing() throws Exception {
        logIn("13800000001", "123456");
        WeightSaveActivity weight = Robolectric.setupActivity(WeightSaveActivity.class);
        // Saving an empty weight shows the screen's own message, and the screen stays open.
        click(weight, R.id.blood_presure_save_btns);
        waitForToast("1111111");
        BloodPressureSaveActivity pressure = Robolectric.setupActivity(BloodPressureSaveActivity.class);
        type(pressure, R.id.heigh_presure_range, "128");
        type(pressure, R.id.low_presure_range, "84");
        // This pressure entry has no pulse, so it counts as a missing value and the save is
        // refused.
        click(pressure, R.id.blood_presure_save_btn);
        waitForToast("请输入检测值!");
        assertFalse(weight.isFinishing() || pressure.isFinishing());
        // Neither refused save reached the server, so the record table is still empty.
        assertTrue(server().store.table("intercheck_records").isEmpty());
    }

    @Test
    public void refusedOrFailedSaveClosesTheProgressAndSaysSo() throws Exception {
        logIn("13800000001", "123456");
        // There are three failing replies: a success flag of false, a reply with no success flag
        // at all, and an HTTP 500 error.
        String[][] replies = {{"200", "{\"IsSuccess\":false,\"ErrorCode\":\"100\",\"retrun\":\"x\"}"},
                {"200", "{\"ErrorCode\":\"100\",\"retrun\":\"x\"}"}, {"500", "{\"error\":\"down\"}"}};
        // Every save screen must handle each of the three replies in the same way.
        for (String[] reply : replies) {
            serverAnswers("/WcfRestFW_sysphp/InterCheck/InsertRecord/", Integer.parseInt(reply[0]), reply[1]);
            refused(PulseSaveActivity.class, R.id.blood_presure_save_btns, R.id.mailv);
            refused(HeartSaveActivity.class, R.id.blood_presure_save_btns, R.id.xinlv);
            refused(HeatSaveActivity.class, R.id.blood_presure_save_btns, R.id.tiwen);
            refused(WeightSaveActivity.class, R.id.blood_presure_save_btns, R.id.tizhong);
            refused(WeightBloodSaveActivity.class, R.id.blood_presure_save_btns, R.id.xueyang);
            refused(BloodSugarCheckActivity.class, R.id.blood_check_save, R.id.blood_presure_result);
            refused(BloodPressureSaveActivity.class, R.id.blood_presure_save_btn,
                    R.id.heigh_presure_range, R.id.low_presure_range, R.id.pulse_rate);
        }
        // 血糖 needs no more than IsSuccess of the reply
        serverAnswers("/WcfRestFW_sysphp/InterCheck/InsertRecord/", 200, "{\"IsSuccess\":true}");
        // A reply with only the success flag set to true is enough for the blood-sugar save to
        // succeed and finish the screen.
        BloodSugarCheckActivity sugar = Robolectric.setupActivity(BloodSugarCheckActivity.class);
        type(sugar, R.id.blood_presure_result, "5.2");
        click(sugar, R.id.blood_check_save);
        waitUntil(sugar::isFinishing);
    }

    /** Saves 80 in each field, expecting the screen to stay open with a message instead of the progress. */
    private static void refused(Class<? extends BaseActivity> type, int button, int... fields) {
        BaseActivity save = Robolectric.setupActivity(type);
        for (int field : fields) {
            // Fills every field, so the save actually reaches the server instead of stopping at
            // the empty-value check.
            type(save, field, "80");
        }
        // Clears earlier toasts, so that the failure toast from the previous screen cannot satisfy
        // this wait.
        ShadowToast.reset();
        click(save, button);
        // Waits for the progress dialog to close first, because the check is that the dialog
        // closes even on failure.
        waitUntil(() -> !save.getProgressDialog().isShowing());
        waitForToast("保存失败!");
        // Uses the screen's class name as the assertion message, to show which of the seven
        // screens finished.
        assertFalse(type.getSimpleName(), save.isFinishing());
    }

    @Test
    public void bodyCompositionShowsTheNewestMeasurement() {
        logIn("13800000001", "123456");
        // Opens the body-composition screen, which shows only the newest of the stored
        // measurements.
        RenTiChenFenActivity composition = opened(RenTiChenFenActivity.class);
        waitUntil(() -> !text(composition, R.id.rtcf_dates).isEmpty());
        assertEquals("2024-04-06 08:20:00", text(composition, R.id.rtcf_dates));
        assertEquals("23", text(composition, R.id.tv_bmi));
        assertEquals("479", text(composition, R.id.tv_impedance));
        assertEquals("8", text(composition, R.id.tv_visceralfat));
    }

    @Test
    public void bloodPressureDetailShowsTheRecord() {
        // Month 3 is April, because Calendar months count from zero; that is why the shown date
        // has month 04.
        long time = new GregorianCalendar(2024, 3, 6, 8, 30).getTimeInMillis();
        // The time extra uses the /Date(millis+offset)/ form, which the detail screen parses and
        // prints in full.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Item_xy_Info.class)
                .putExtra("time", "/Date(" + time + "+0800)/")
                .putExtra("ssy", "145").putExtra("szy", "92").putExtra("ml", "76")
                .putExtra("jl1", "轻度高血压").putExtra("jl2", "收缩压偏高").putExtra("jl3", "请控制饮食");
        Item_xy_Info detail = Robolectric.buildActivity(Item_xy_Info.class, intent).setup().get();
        assertEquals("2024-04-06 08:30:00", text(detail, R.id.messure_date));
        // The readings and the three text lines are joined into the single value view, one per
        // line.
        assertEquals("收缩压 145 mmHg\n舒张压 92 mmHg\n脉率 76 bpm\n轻度高血压\n收缩压偏高\n请控制饮食",
                text(detail, R.id.common_blue_grey_view_value));
    }

    @Test
    public void readingListsShowEachRowsTimeAndValue() {
        CommonBean reading = new CommonBean();
        // Stores one reading with a time of the same /Date(...)/ form and the value 36.8.
        reading.setEP_TestTime("/Date(" + new GregorianCalendar(2024, 3, 6, 8, 30).getTimeInMillis() + "+0800)/");
        reading.setEP_Value(36.8f);
        List<CommonBean> readings = Collections.singletonList(reading);
        JktjTiWenAdapter temperature = new JktjTiWenAdapter(RuntimeEnvironment.getApplication());
        temperature.setData(readings);
        JktjTiZhongAdapter weight = new JktjTiZhongAdapter(RuntimeEnvironment.getApplication());
        weight.setData(readings);
        JktjXinLvAdapter heart = new JktjXinLvAdapter(RuntimeEnvironment.getApplication());
        heart.setData(readings);
        JktjXueyangAdapter oxygen = new JktjXueyangAdapter(RuntimeEnvironment.getApplication());
        oxygen.setData(readings);
        // All four adapters must print the same time format and value for the same reading.
        for (BaseAdapter adapter : new BaseAdapter[]{temperature, weight, heart, oxygen}) {
            View row = adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
            assertEquals("2024-04-06 08:30:00 36.8", texts(row, R.id.jktj_item_time, R.id.jktj_item_lingchen));
        }
    }

    /** Opens a screen and waits for its first reply. */
    private static <T extends BaseActivity> T opened(Class<T> type) {
        // Sets up the screen and returns only once its progress dialog has closed, that is, once
        // its first load has finished.
        T screen = Robolectric.setupActivity(type);
        waitUntil(() -> !screen.getProgressDialog().isShowing());
        return screen;
    }

    /** The save screen a latest-value screen opens for result 15. */
    private static <T extends Activity> T entry(Activity from, int button, Class<T> type) {
        // Clicks the button and takes the started activity for result; it must use request code 15
        // and point at the expected save screen.
        click(from, button);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(15, started.requestCode);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // Starts the save screen from that intent, so it gets the same extras as in the app.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }
}
