/*
 * Tests the blood sugar screens reached from home cells 3 to 5. The enter helper types a value,
 * picks a meal slot by its index in the dialog and accepts today's date before committing, and
 * twoReadings stores one fasting reading and one after-lunch reading for today. The tests check
 * the input range, the toasts and dialogs shown when each request fails, and the latest row and
 * per-slot history on the overview. They also cover one bar chart per slot, and the week and month
 * line charts with their high, low and average figures.
 */
package cn.galvirix.myhealth;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cn.galvirix.myhealth.activity.XTDataMap;
import cn.galvirix.myhealth.activity.XTDateMaps;
import cn.galvirix.myhealth.activity.XTInputActivity;
import cn.galvirix.myhealth.activity.XTNormalScopeActivity;
import cn.galvirix.myhealth.activity.XueTangActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Blood sugar: input, overview and history, slot charts, week and month charts, reference ranges. */
public class BloodSugarScreensTest extends ScreenTest {

    /**
     * Set once when the class loads, in the default time zone. The tests take parts of it:
     * substring(5) gives MM-dd, substring(8) gives the day and substring(5, 7) gives the month.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** Types a value, picks a meal slot (its index in the slot list) and today's date, commits. */
    private static void enter(XTInputActivity input, String value, int slot) {
        type(input, R.id.et_xt_input, value);
        click(input, R.id.tv_xt_input_times);
        // The slot is chosen by its position in the dialog's item list: 1 is fasting and 4 is
        // after lunch.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(slot);
        click(input, R.id.tv_xt_input_time);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the callbacks still queued on the main looper, so the chosen date is in place
        // before commit is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(input, R.id.tv_xt_commit);
    }

    /** Enters today 5.6 fasting (空腹) and 8.5 after lunch (午餐后2小时) from home cell 5. */
    private static void twoReadings() {
        XTInputActivity input = openCell(5, XTInputActivity.class);
        enter(input, "5.6", 1);
        waitUntil(input::isFinishing);
        input = openCell(5, XTInputActivity.class);
        enter(input, "8.5", 4);
        waitUntil(input::isFinishing);
        // Only the second submit's toast is left to check here.
        assertEquals("录入数据成功!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Walks the view tree depth first, gathering the text of each TextView followed by a newline,
     * so text from nested layouts comes out in one string in layout order.
     */
    private static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void inputRejectsValueOutOfRange() {
        logIn("13800000001", "123456");
        XTInputActivity input = openCell(5, XTInputActivity.class);
        // A value of 40 is above the 1 to 33 range, so commit is refused and the hint is shown.
        enter(input, "40", 1);
        assertEquals("输入无效，请输入1~33!", ShadowToast.getTextOfLatestToast());
        assertTrue(input.findViewById(R.id.tv_xt_input_hint).isShown());
        ShadowToast.reset();
        // A lone dot is not a number and gets the same message as an out-of-range value.
        type(input, R.id.et_xt_input, ".");
        click(input, R.id.tv_xt_commit);
        assertEquals("输入无效，请输入1~33!", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
    }

    @Test
    public void failedRequestsAreShown() throws Exception {
        logIn("13800000001", "123456");
        serverAnswers("/trans/anguis/insertsAnguis", 500, "{\"error\":\"down\"}");
        XTInputActivity input = openCell(5, XTInputActivity.class);
        enter(input, "5.6", 1);
        waitForToast("录入数据失败!");
        assertFalse(input.isFinishing());

        // Makes the slot chart request fail as well; opening the chart screen must close its
        // dialog.
        serverAnswers("/trans/anguis/selectAnguisMdayByPartyId", 500, "{\"error\":\"down\"}");
        openCell(4, XTDateMaps.class);
        waitForToast("请联接网络");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        XueTangActivity screen = openCell(3, XueTangActivity.class);
        waitForToast("暂无数据!");
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.xt_pull_to_refresh_listview);
        // The pull view's first child is its refresh header. It shows while a refresh runs and has
        // to be hidden again when the request fails.
        View header = pull.getChildAt(0);
        // The two list requests are made to fail one at a time. Each failure on its own must still
        // end the refresh.
        serverAnswers("/trans/anguis/selectAnguisListByPartyId", 500, "{\"error\":\"down\"}");
        pull(pull);
        assertEquals(View.VISIBLE, header.getVisibility());
        waitForToast("请联接网络");
        waitUntil(() -> header.getVisibility() == View.GONE);
        // Clears the first failure's toast so that the second wait matches a new one.
        ShadowToast.reset();
        serverAnswers("/trans/anguis/selectAnguisBypartyId", 500, "{\"error\":\"down\"}");
        pull(pull);
        assertEquals(View.VISIBLE, header.getVisibility());
        waitForToast("请联接网络");
        waitUntil(() -> header.getVisibility() == View.GONE);
    }

    @Test
    public void overviewAndHistoryShowReadingsAndRowButtonsOpenScreens() {
        logIn("13800000001", "123456");
        XueTangActivity screen = openCell(3, XueTangActivity.class);
        waitForToast("暂无数据!");
        // 表头的录入按钮录入两条,下拉刷新后显示
        View head = screen.findViewById(R.id.ll_xt_head);
        head.findViewById(R.id.iv_xt_input).performClick();
        XTInputActivity input = next(screen, XTInputActivity.class);
        enter(input, "5.6", 1);
        waitUntil(input::isFinishing);
        head.findViewById(R.id.iv_xt_input).performClick();
        input = next(screen, XTInputActivity.class);
        enter(input, "8.5", 4);
        waitUntil(input::isFinishing);

        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.xt_pull_to_refresh_listview);
        pull(pull);
        ListView rows = pull.getRefreshableView();
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        // Row 0 is the latest reading, and that is the 8.5 entered second.
        assertEquals("8.5", row(rows, 0, R.id.tv_xt_price));
        // Only the date was picked, so the clock time shown here comes with the after-lunch slot.
        assertEquals(TODAY + " 13:30:00午餐后2小时", row(rows, 0, R.id.tv_xt_time));
        assertEquals("血糖偏高,请注意控制饮食、适量运动。", row(rows, 0, R.id.tv_xt_conclusion));
        // Row 1 shows one day with a column per slot: 5.6 under fasting, 8.5 under after lunch,
        // and slots without a reading left blank.
        assertEquals(TODAY.substring(5), row(rows, 1, R.id.jktj_item_time));
        assertEquals("5.6", row(rows, 1, R.id.jktj_item_zaoqian));
        assertEquals("8.5", row(rows, 1, R.id.jktj_item_wuhou));
        assertEquals("", row(rows, 1, R.id.jktj_item_lingchen));

        head.findViewById(R.id.iv_xt_data_map).performClick();
        // This checks only which screen the chart button starts; that screen is not opened.
        assertEquals(XTDateMaps.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        head.findViewById(R.id.tv_xt_normal_scope).performClick();
        XTNormalScopeActivity scope = next(screen, XTNormalScopeActivity.class);
        String bands = allText(scope.findViewById(android.R.id.content));
        // allText ends each TextView with a newline, so the heading and its three bands have to
        // appear one after another.
        assertTrue(bands.contains("早餐后、午餐后、晚餐后2小时(mmol/L)\n偏低: 低于3.9\n正常: 3.9~7.8\n偏高: 7.8~11.1"));
    }

    @Test
    public void slotChartsShowEachSlotsReadings() {
        logIn("13800000001", "123456");
        XTDateMaps empty = openCell(4, XTDateMaps.class);
        waitForToast("暂无数据!");
        // With no readings, the slot charts show their no-data text.
        assertEquals("暂无数据!", ((BarChart) empty.findViewById(R.id.bar_chart1)).getNoDataText());

        twoReadings();
        XTDateMaps screen = openCell(4, XTDateMaps.class);
        BarChart fasting = (BarChart) screen.findViewById(R.id.bar_chart2);
        waitUntil(() -> fasting.getData() != null);
        BarData data = fasting.getData();
        // The x labels are the day of the month, taken from the last two characters of yyyy-MM-dd.
        assertEquals(TODAY.substring(8), data.getXVals().get(0));
        assertEquals(5.6f, data.getDataSets().get(0).getYVals().get(0).getVal(), 0.001);
        assertEquals(TODAY.substring(5, 7) + "月", data.getDataSets().get(0).getLabel());
        // Chart 5 is the after-lunch slot, and its average of the single reading is 8.50.
        assertEquals(8.5f, ((BarChart) screen.findViewById(R.id.bar_chart5)).getData().getDataSets().get(0).getYVals().get(0).getVal(), 0.001);
        assertEquals("血糖平均值:8.50mmol/L", text(screen, R.id.xt_text5));
        // A slot with no reading this month keeps null data.
        assertNull(((BarChart) screen.findViewById(R.id.bar_chart1)).getData());
    }

    @Test
    public void weekAndMonthChartsShowThisWeeksAndMonthsReadings() {
        logIn("13800000001", "123456");
        twoReadings();
        // Started with a plain intent that carries no extras, not from a home cell.
        XTDataMap screen = Robolectric.buildActivity(XTDataMap.class,
                new Intent(RuntimeEnvironment.getApplication(), XTDataMap.class)).setup().get();
        Calendar today = Calendar.getInstance();
        // Calendar numbers Sunday as 1 through Saturday as 7. Adding 5 modulo 7 turns Monday (2)
        // into 0 and Sunday (1) into 6.
        checkLineChart(screen, (today.get(Calendar.DAY_OF_WEEK) + 5) % 7, 7);
        click(screen, R.id.rb_xt_luna_data);
        // The month chart uses index day - 1 and one x value for each day of the current month.
        checkLineChart(screen, today.get(Calendar.DAY_OF_MONTH) - 1, today.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static void checkLineChart(Activity screen, int index, int days) {
        waitUntil(() -> ((LineChart) screen.findViewById(R.id.lc_xt)).getData() != null);
        LineData data = ((LineChart) screen.findViewById(R.id.lc_xt)).getData();
        assertEquals(days, data.getXVals().size());
        assertEquals("空腹", data.getDataSets().get(0).getLabel());
        // The first fasting point sits at today's index, and days with no reading have no points.
        assertEquals(index, data.getDataSets().get(0).getYVals().get(0).getXIndex());
        assertEquals(8.5f, data.getDataSets().get(1).getYVals().get(0).getVal(), 0.001);
        assertEquals("8.50", text(screen, R.id.tv_xt_map_tall));
        // The average covers both slots: (5.6 + 8.5) / 2 = 7.05, with 8.5 as the high and 5.6 as
        // the low.
        assertEquals("7.05", text(screen, R.id.tv_xt_map_average));
        assertEquals("5.60", text(screen, R.id.tv_xt_map_low));
    }
}
