/*
 * Tests the blood pressure screens reached from home cells 0 to 2. Readings go in through the
 * input screen, where enterReading and submitReading fill three fields and both pickers before
 * committing; only enterReading waits for the screen to close. The tests then check the overview
 * list after a pull, the daily averages and statistics on the week and month charts, and the
 * reference range text. They also cover the range checks on input, the messages and closed dialogs
 * when a request fails, and the charts rebuilt after their fragment's view is recreated.
 */
package cn.galvirix.myhealth;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cn.galvirix.myhealth.activity.XYDataMap;
import cn.galvirix.myhealth.activity.XYInputActivity;
import cn.galvirix.myhealth.activity.XYNormalScopeActivity;
import cn.galvirix.myhealth.activity.XueYaActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Blood pressure from the home cells 0–2: input, overview with history, week and month charts, reference ranges. */
public class BloodPressureScreensTest extends ScreenTest {

    /**
     * Covers the success path only: it waits until the input screen finishes, and a rejected or
     * failed submit would leave that wait without an end.
     */
    private static void enterReading(String sbp, String dbp, String pulse, LocalDate day, int hour, int minute) {
        XYInputActivity input = submitReading(sbp, dbp, pulse, day, hour, minute);
        waitUntil(input::isFinishing);
    }

    /** Fills the input screen from home cell 2 and taps commit. */
    private static XYInputActivity submitReading(String sbp, String dbp, String pulse, LocalDate day, int hour, int minute) {
        // Returns without waiting, so a failure test can inspect the screen while it is still
        // open.
        XYInputActivity input = openCell(2, XYInputActivity.class);
        type(input, R.id.et_input_xy_gy, sbp);
        type(input, R.id.et_input_xy_dy, dbp);
        type(input, R.id.et_input_xy_xl, pulse);
        click(input, R.id.tv_xy_input_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, while LocalDate counts them from 1, hence the
        // minus one.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(input, R.id.tv_xy_input_times);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(input, R.id.tv_xy_commit);
        return input;
    }

    /** The chart's systolic and diastolic values at x index day. */
    private static void assertDay(LineData data, int day, float sbp, float dbp) {
        // Dataset 0 holds systolic and dataset 1 diastolic, and each entry is looked up by its x
        // index, with a tolerance of 0.001.
        assertEquals(sbp, data.getDataSets().get(0).getYVals().get(day).getVal(), 0.001);
        assertEquals(dbp, data.getDataSets().get(1).getYVals().get(day).getVal(), 0.001);
    }

    @Test
    public void overviewShowsLatestReadingAndHistoryAfterPull() {
        logIn("13800000001", "123456");
        LocalDate today = LocalDate.now();
        enterReading("118", "76", "70", today, 8, 30);
        XueYaActivity screen = openCell(0, XueYaActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.xy_pull_to_refresh_listview);
        ListView list = pull.getRefreshableView();
        // With one reading the list has 2 rows: the latest reading at 0 and its history row at 1.
        waitUntil(() -> list.getAdapter().getCount() == 2);

        enterReading("150", "95", "80", today, 9, 5);
        // The pull refreshes the list, so the second reading shows up and the count goes to 3.
        pull(pull);
        waitUntil(() -> list.getAdapter().getCount() == 3);

        assertEquals("150  mmHg", row(list, 0, R.id.tv_xy_gy));
        assertEquals("95  mmHg", row(list, 0, R.id.tv_xy_dy));
        assertEquals("80  MBP", row(list, 0, R.id.tv_xy_xl));
        // The reading of 150 over 95 falls in the band labelled 轻度 on the reference screen, which
        // spans systolic 140 to 159 and diastolic 90 to 99.
        assertEquals("轻度", row(list, 0, R.id.tv_xy_state));
        assertEquals("轻度高血压,请控制饮食并坚持测量。", row(list, 0, R.id.tv_xy_conclusion));
        // today.toString() is yyyy-MM-dd, so substring(5) leaves MM-dd, which is the form the
        // history rows show.
        String mmdd = today.toString().substring(5);
        // History runs newest first, so the later reading is at row 1 and the earlier one at row
        // 2.
        assertEquals(mmdd + " 09:05", row(list, 1, R.id.jktj_item_time));
        assertEquals("150", row(list, 1, R.id.jktj_item_ssy));
        assertEquals(mmdd + " 08:30", row(list, 2, R.id.jktj_item_time));
        assertEquals("76", row(list, 2, R.id.jktj_item_szy));
        assertEquals("70", row(list, 2, R.id.jktj_item_ml));
    }

    @Test
    public void weekAndMonthChartsShowDailyAveragesAndStatistics() {
        logIn("13800000001", "123456");
        LocalDate today = LocalDate.now();
        enterReading("118", "76", "70", today, 8, 30);
        enterReading("150", "95", "80", today, 9, 5);

        XYDataMap charts = openCell(1, XYDataMap.class);
        LineChart week = (LineChart) charts.findViewById(R.id.lc_week);
        waitUntil(() -> week.getData() != null);
        // getDayOfWeek gives Monday as 1 and Sunday as 7, so Monday takes index 0, which matches
        // the 周一 to 周日 labels.
        int weekday = today.getDayOfWeek().getValue() - 1;
        assertEquals(7, week.getData().getDataSets().get(0).getYVals().size());
        assertEquals("周" + "一二三四五六日".charAt(weekday), week.getData().getXVals().get(weekday));
        // The two readings from the same day are averaged: (118 + 150) / 2 = 134 and (76 + 95) / 2
        // = 85.5.
        assertDay(week.getData(), weekday, 134f, 85.5f);
        // A day with no reading is plotted as 0. The modulo wraps Sunday's index 6 round to
        // Monday's index 0.
        assertDay(week.getData(), (weekday + 1) % 7, 0f, 0f);
        // The high and low figures come from single readings rather than daily averages: the
        // highest systolic is 150 and the lowest diastolic is 76.
        assertEquals("150.00", text(charts, R.id.tv_xy_map_ssy_tall));
        assertEquals("134.00", text(charts, R.id.tv_xy_map_ssy_average));
        assertEquals("76.00", text(charts, R.id.tv_xy_map_szy_low));
        assertEquals("血压正常偏高,请注意清淡饮食、适量运动。", text(charts, R.id.tv_xy_map_conclusion));

        click(charts, R.id.rb_xy_luna_data);
        LineChart month = (LineChart) charts.findViewById(R.id.lc_luna);
        waitUntil(() -> month.getData() != null);
        int day = today.getDayOfMonth() - 1;
        // The month chart has one x value per day of the current month, so it has 28 to 31
        // entries.
        assertEquals(today.lengthOfMonth(), month.getData().getDataSets().get(1).getYVals().size());
        // The x labels are day numbers starting at 1, so day d sits at index d - 1.
        assertEquals(String.valueOf(today.getDayOfMonth()), month.getData().getXVals().get(day));
        assertDay(month.getData(), day, 134f, 85.5f);
        // The month statistics use the same two readings: the lowest systolic is 118, diastolic
        // averages 85.5 and the highest diastolic is 95.
        assertEquals("118.00", text(charts, R.id.tv_xy_maps_ssy_low));
        assertEquals("85.50", text(charts, R.id.tv_xy_maps_szy_average));
        assertEquals("95.00", text(charts, R.id.tv_xy_maps_szy_tall));
    }

    @Test
    public void overviewHeaderOpensChartsAndReferenceRanges() {
        logIn("13800000001", "123456");
        XueYaActivity screen = openCell(0, XueYaActivity.class);
        // With no readings yet, the list holds only its header.
        waitForToast("暂无数据!");
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.xy_pull_to_refresh_listview)).getRefreshableView();
        waitUntil(() -> list.getChildCount() == 1);
        View header = list.getChildAt(0);

        header.findViewById(R.id.iv_xy_data_map).performClick();
        // Both header buttons are tapped on the same screen, and next asserts which screen each
        // tap started.
        next(screen, XYDataMap.class);
        header.findViewById(R.id.iv_xy_normal_scope).performClick();
        XYNormalScopeActivity ranges = next(screen, XYNormalScopeActivity.class);
        List<String> lines = new ArrayList<>();
        // The content frame's first child is the layout root, and only the TextViews that are
        // visible are collected.
        ViewGroup content = (ViewGroup) ((ViewGroup) ranges.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView && content.getChildAt(i).isShown()) {
                lines.add(((TextView) content.getChildAt(i)).getText().toString());
            }
        }
        assertTrue(lines.contains("偏低：收缩压 < 90 或 舒张压 < 60"));
        assertTrue(lines.contains("轻度：收缩压 140 ~ 159，舒张压 90 ~ 99"));
    }

    @Test
    public void outOfRangeValuesAreRefusedWithTheirRange() {
        logIn("13800000001", "123456");
        XYInputActivity input = openCell(2, XYInputActivity.class);
        // Typing an out-of-range value shows the hint at once, before commit is tapped.
        type(input, R.id.et_input_xy_gy, "250");
        assertEquals(View.VISIBLE, input.findViewById(R.id.tv_xy_gy_input_hint).getVisibility());
        // The fields are checked in order, systolic then diastolic then pulse, so each fix brings
        // up the next field's message.
        click(input, R.id.tv_xy_commit);
        waitForToast("高压输入无效，请输入60 ~ 240范围!");
        type(input, R.id.et_input_xy_gy, "120");
        type(input, R.id.et_input_xy_dy, "30");
        click(input, R.id.tv_xy_commit);
        waitForToast("低压输入无效，请输入40 ~ 160范围!");
        type(input, R.id.et_input_xy_dy, "80");
        type(input, R.id.et_input_xy_xl, "150");
        click(input, R.id.tv_xy_commit);
        waitForToast("心率输入无效，请输入40 ~ 140范围!");
        // Since all three were refused, the input screen is still open.
        assertFalse(input.isFinishing());
    }

    @Test
    public void periodWithoutReadingsShowsNoData() {
        logIn("13800000001", "123456");
        // The reading is placed on a day outside the current week and month, so neither chart has
        // data for its own period.
        enterReading("118", "76", "70", LocalDate.of(2024, 5, 1), 8, 30);
        XYDataMap charts = openCell(1, XYDataMap.class);
        LineChart week = (LineChart) charts.findViewById(R.id.lc_week);
        waitUntil(() -> "暂无数据!".equals(week.getNoDataText()));
        // With no data in its period, a chart keeps null data and shows its no-data text.
        assertNull(week.getData());
        click(charts, R.id.rb_xy_luna_data);
        LineChart month = (LineChart) charts.findViewById(R.id.lc_luna);
        waitUntil(() -> "暂无数据!".equals(month.getNoDataText()));
        assertNull(month.getData());
    }

    @Test
    public void failedSubmitIsShown() throws Exception {
        logIn("13800000001", "123456");
        // Only the insert request fails. The progress dialog has to close and the input screen
        // stays open so the values can be sent again.
        serverAnswers("/trans/BloodPressure/insertBloodPressure", 500, "{\"error\":\"down\"}");
        XYInputActivity input = submitReading("120", "80", "70", LocalDate.now(), 8, 30);
        waitForToast("录入数据失败!");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(input.isFinishing());
    }

    @Test
    public void failedChartRequestsAreShown() throws Exception {
        logIn("13800000001", "123456");
        // Both chart requests fail. The week tab shows its toast as soon as the screen opens, and
        // the reset lets the month tab's toast be seen separately.
        serverAnswers("/trans/BloodPressure/selectEventIdByIw", 500, "{\"error\":\"down\"}");
        serverAnswers("/trans/BloodPressure/selectEventIdByMm", 500, "{\"error\":\"down\"}");
        XYDataMap charts = openCell(1, XYDataMap.class);
        waitForToast("请联接网络");
        ShadowToast.reset();
        click(charts, R.id.rb_xy_luna_data);
        waitForToast("请联接网络");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recreatedChartViewsShowEachDayOnce() {
        logIn("13800000001", "123456");
        LocalDate today = LocalDate.now();
        enterReading("118", "76", "70", today, 8, 30);
        XYDataMap charts = openCell(1, XYDataMap.class);
        waitUntil(() -> ((LineChart) charts.findViewById(R.id.lc_week)).getData() != null);
        // The fragment is kept, so its data lists outlive the view. A size of 7 afterwards shows
        // that rebuilding the chart did not add the days a second time.
        recreateView(charts);
        LineChart week = (LineChart) charts.findViewById(R.id.lc_week);
        waitUntil(() -> week.getData() != null);
        assertEquals(7, week.getData().getDataSets().get(0).getYVals().size());

        click(charts, R.id.rb_xy_luna_data);
        waitUntil(() -> ((LineChart) charts.findViewById(R.id.lc_luna)).getData() != null);
        recreateView(charts);
        LineChart month = (LineChart) charts.findViewById(R.id.lc_luna);
        waitUntil(() -> month.getData() != null);
        // The same check applies to the month fragment: one entry per day of the month after it is
        // rebuilt.
        assertEquals(today.lengthOfMonth(), month.getData().getDataSets().get(0).getYVals().size());
    }

    /** Detaches and attaches the shown chart fragment, so the same fragment makes its view again. */
    private static void recreateView(XYDataMap charts) {
        FragmentManager manager = charts.getSupportFragmentManager();
        Fragment shown = manager.findFragmentById(R.id.fl_xy_data_map);
        // executePendingTransactions runs each commit immediately, so the view has been torn down
        // before the attach builds it again.
        manager.beginTransaction().detach(shown).commit();
        manager.executePendingTransactions();
        manager.beginTransaction().attach(shown).commit();
        manager.executePendingTransactions();
    }
}
