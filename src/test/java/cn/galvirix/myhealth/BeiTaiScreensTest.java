/*
 * Tests the device-suite screens against readings held for the logged-in account. Each test opens
 * a screen, waits for its requests to finish and then checks what the views show. The overview
 * tests expand single groups of an expandable list, the history test follows the grid into the
 * oxygen list and pages it to its end, and the failure tests replace one endpoint's reply with an
 * error to see where loading stops and whether the progress dialog closes.
 */
package cn.galvirix.myhealth;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvirix.myhealth.activity.BaseActivity;
import cn.galvirix.myhealth.activity.BeiTaiActivity;
import cn.galvirix.myhealth.activity.BeiTaiListActivity;
import cn.galvirix.myhealth.activity.DGCActivity;
import cn.galvirix.myhealth.activity.JBQActivity;
import cn.galvirix.myhealth.activity.NYActivity;
import cn.galvirix.myhealth.activity.RTCFActivity;
import cn.galvirix.myhealth.activity.TJActivity;
import cn.galvirix.myhealth.activity.TWActivity;
import cn.galvirix.myhealth.activity.TWActivityInfo;
import cn.galvirix.myhealth.activity.TZActivity;
import cn.galvirix.myhealth.activity.XNSActivity;
import cn.galvirix.myhealth.activity.XTActivity;
import cn.galvirix.myhealth.activity.XYActivity;
import cn.galvirix.myhealth.activity.XYActivityInfo;
import cn.galvirix.myhealth.activity.XYSActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The device-suite records (倍泰): the latest of each kind, the history grid, a paged list and the details. */
public class BeiTaiScreensTest extends ScreenTest {

    /**
     * Runs before each test, so every screen below opens with the same account already logged in.
     */
    @Before
    public void loggedIn() {
        logIn("13800000001", "123456");
    }

    @Test
    public void overviewShowsTheLatestOfEachKindAndAnEmptyCardForNone() {
        BeiTaiActivity overview = Robolectric.setupActivity(BeiTaiActivity.class);
        ExpandableListView list = overview.findViewById(R.id.expandablelistview);
        // Group 10 is the last kind; once it holds one child the test treats loading as finished.
        waitUntil(() -> list.getExpandableListAdapter().getChildrenCount(10) == 1);
        // The dialog must be closed by the time the final kind arrives.
        assertFalse(overview.getProgressDialog().isShowing());

        // Expanded from the bottom up, so the groups above keep their places.
        View urine = card(list, 9);
        // An empty card lacks the time view, so the placeholder is read as the first child of the
        // card's root.
        assertNull(urine.findViewById(R.id.tv_bt_times));
        assertEquals("暂无数据", ((TextView) ((ViewGroup) urine).getChildAt(0)).getText().toString());
        // Group 8 holds the temperature card: its time view and then its temperature view.
        assertEquals("2016-06-10 21:30:00 37.6", texts(card(list, 8), R.id.tv_bt_times, R.id.tv_bt_temperatures));
        // XY is blood oxygen here and XYS blood pressure; another party's later reading is not shown.
        assertEquals("2016-06-11 08:05:00 135.0 88.0 74.0", texts(card(list, 2),
                R.id.tv_bt_times, R.id.tv_bt_systolics, R.id.tv_bt_diastolics, R.id.tv_bt_pulses));
        // These values are the ones the oxygen detail screen shows later, in the history test.
        assertEquals("2016-06-12 07:41:00 98.0 72.0", texts(card(list, 1),
                R.id.tv_bt_times, R.id.tv_bt_bloodoxygens, R.id.tv_bt_pulses));
        // Groups 0 and 1 are collapsed at this flat position, so flat row 1 is group 1's header
        // and not a child card.
        assertEquals("血氧", row(list, 1, R.id.tv_beitai_group));
    }

    @Test
    public void historyGridOpensEachListAndTheOxygenListPagesToItsEndIntoTheDetail() {
        BeiTaiActivity overview = Robolectric.setupActivity(BeiTaiActivity.class);
        // The history label opens the grid of record kinds.
        click(overview, R.id.tv_beitai_history_info);
        BeiTaiListActivity grid = next(overview, BeiTaiListActivity.class);
        GridView cells = grid.findViewById(R.id.gv_beitai);
        // Grid cell i must start lists[i], so this order has to follow the grid's cell order.
        Class<?>[] lists = {RTCFActivity.class, XYActivity.class, XYSActivity.class, XTActivity.class,
                XNSActivity.class, DGCActivity.class, TZActivity.class, JBQActivity.class, TWActivity.class,
                NYActivity.class, TJActivity.class};
        Intent oxygen = null;
        for (int i = 0; i < lists.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            cells.performItemClick(null, i, 0);
            Intent intent = shadowOf(grid).getNextStartedActivity();
            assertEquals(lists[i].getName(), intent.getComponent().getClassName());
            // Keeps the intent from cell 1, the oxygen list, so that list can be started with
            // whatever extras the grid put in.
            oxygen = i == 1 ? intent : oxygen;
        }

        XYActivity xy = Robolectric.buildActivity(XYActivity.class, oxygen).setup().get();
        ListView list = xy.findViewById(R.id.lv_bt_xy);
        // 10 rows a page plus the "加载更多" footer; newest first, the reading before the window left out.
        waitUntil(() -> list.getAdapter().getCount() == 11);
        // Position 9 is the tenth and last row of the first page.
        assertEquals("2016-06-03 07:32:00", texts(list.getAdapter().getView(9, null, list), R.id.tv_bt_time));
        // Position 10 is the footer, and tapping it requests the next page.
        list.getAdapter().getView(10, null, list).performClick();
        // The second page adds 2 rows, so there are 12 rows plus the footer, which now sits at 12.
        waitUntil(() -> list.getAdapter().getCount() == 13);
        assertEquals("2016-06-01 07:30:00", texts(list.getAdapter().getView(11, null, list), R.id.tv_bt_time));
        // Tapping the footer again finds no more rows, so a toast is shown and the count stays at
        // 13.
        list.getAdapter().getView(12, null, list).performClick();
        waitForToast("暂无更多数据!");
        assertEquals(13, list.getAdapter().getCount());

        // Row 0 is the newest reading, and its detail has to match the overview's oxygen card.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_bt).performClick();
        XYActivityInfo detail = next(xy, XYActivityInfo.class);
        assertEquals("2016-06-12 07:41:00 98.0 72.0",
                texts(detail, R.id.tv_bt_times, R.id.tv_bt_bloodoxygens, R.id.tv_bt_pulses));
    }

    @Test
    public void temperatureDetailShowsTheTemperature() {
        // Its EndTime carries two spaces before the clock time.
        TWActivity tw = Robolectric.setupActivity(TWActivity.class);
        ListView list = tw.findViewById(R.id.lv_bt_tw);
        // Rows and footer together come to 3 here.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_bt).performClick();
        TWActivityInfo detail = next(tw, TWActivityInfo.class);
        // The expected time has a single space, the same as the temperature card on the overview.
        assertEquals("2016-06-10 21:30:00 37.6",
                texts(detail, R.id.tv_bt_times, R.id.tv_bt_temperatures));
    }

    @Test
    public void overviewStopsAtAKindThatFailsAndShowsTheKindsBeforeIt() throws Exception {
        // A server error, a refusal and a reply without its record.
        String[][] replies = {{"500", "{\"error\":\"down\"}"}, {"200", "{\"IsSuccess\":false}"},
                {"200", "{\"IsSuccess\":true,\"TotalCount\":1,\"t_object\":[]}"}};
        // Each reply makes only the blood sugar request fail, one way per pass.
        for (String[] reply : replies) {
            serverAnswers("/WcfRestFW_sysphp/tj_sheq/getBloodsugarList/", Integer.parseInt(reply[0]), reply[1]);
            // Clears earlier toasts so that waitForToast matches the toast from this pass.
            ShadowToast.reset();
            BeiTaiActivity overview = Robolectric.setupActivity(BeiTaiActivity.class);
            waitForToast("获取数据失败!");
            assertFalse(overview.getProgressDialog().isShowing());
            ExpandableListView list = overview.findViewById(R.id.expandablelistview);
            // Group 2, which loads before the failing kind, still has its card, while group 3 and
            // the groups after it stay empty.
            assertEquals(1, list.getExpandableListAdapter().getChildrenCount(2));
            assertEquals(0, list.getExpandableListAdapter().getChildrenCount(3));
        }
    }

    @Test
    public void eachListClosesItsDialogWhenTheServerFails() throws Exception {
        List<Class<? extends BaseActivity>> lists = List.of(RTCFActivity.class, XYActivity.class,
                XTActivity.class, XNSActivity.class, TZActivity.class, TWActivity.class, NYActivity.class, TJActivity.class);
        String[] paths = {"getHbcList", "getBloodoxygenList", "getBloodsugarList", "getBuaList", "getWeightList",
                "getTemList", "getUrineList", "getcomprehensiveEvaluationList"};
        // lists.get(i) is paired with paths[i] by index, so both collections need the same order
        // and length.
        for (int i = 0; i < paths.length; i++) {
            serverAnswers("/WcfRestFW_sysphp/tj_sheq/" + paths[i] + "/", 500, "{\"error\":\"down\"}");
            ShadowToast.reset();
            BaseActivity screen = Robolectric.setupActivity(lists.get(i));
            waitForToast("获取数据失败!");
            // The class name is the assertion message, so a failure names the screen whose dialog
            // stayed open.
            assertFalse(lists.get(i).getSimpleName(), screen.getProgressDialog().isShowing());
        }
    }

    /** Taps a group of the overview open and gives its card. */
    private static View card(ExpandableListView list, int group) {
        // Turns the group's packed position into its row in the flat list, which depends on which
        // groups above it are expanded.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        // Clicking a group header toggles it, so calling this twice on the same group collapses it
        // again.
        list.performItemClick(null, flat, group);
        // Once the group is expanded, its first child sits directly below the header. A null
        // convertView makes the adapter build a fresh view.
        return list.getAdapter().getView(flat + 1, null, list);
    }
}
