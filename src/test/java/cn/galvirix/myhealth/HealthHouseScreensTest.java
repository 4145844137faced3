/*
 * Robolectric tests cover the health-house screens: the examination list on the home cell, the
 * four-tab report with its tea suggestions, the single-page and older reports, and the ID-card
 * query as both activity and fragment. Each test logs in first, through the @Before method. The
 * reports are opened through open, which passes an event id and a time. The report helper then
 * waits until the constitution type has loaded, because the tabs depend on it. The tests read the
 * screens against the test server's stored records and replace its replies with serverAnswers.
 */
package cn.galvirix.myhealth;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import cn.galvirix.myhealth.activity.HealthHouseActivity;
import cn.galvirix.myhealth.activity.HealthHouseInfoActivity;
import cn.galvirix.myhealth.activity.HealthHouseInfoActivitys;
import cn.galvirix.myhealth.activity.HealthTeaWeb;
import cn.galvirix.myhealth.activity.JKWInfoActivity;
import cn.galvirix.myhealth.activity.JianKangWuActivity;
import cn.galvirix.myhealth.fragment.JkwFragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health house: examination list and four-tab report with tea shop; the single-page, older and ID-card versions. */
public class HealthHouseScreensTest extends ScreenTest {

    @Before
    public void loggedIn() {
        logIn("13800000001", "123456");
    }

    @Test
    public void homeCellListsExaminationsAndOpensTheReport() {
        // The test expects home cell 6 to open the health-house list, which holds two
        // examinations.
        HealthHouseActivity house = openCell(6, HealthHouseActivity.class);
        ListView list = ((PullToRefreshListView) house.findViewById(R.id.jkw_pull_to_refresh_listview)).getRefreshableView();
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The rows are numbered from 1, and the later examination comes first.
        assertEquals("1 2024-06-18 10:05:00 武昌区健康小屋", row(list, 0, R.id.tv_jkw_adapter_number,
                R.id.tv_jkw_adapter_examine_info, R.id.tv_jkw_adapter_location_info));
        assertEquals("2 2024-03-05 09:20:00 江岸区健康小屋", row(list, 1, R.id.tv_jkw_adapter_number,
                R.id.tv_jkw_adapter_examine_info, R.id.tv_jkw_adapter_location_info));

        // Clicks the inner layout of row 0, which opens the four-tab report for that examination.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_jkw_adapter_item).performClick();
        HealthHouseInfoActivitys report = next(house, HealthHouseInfoActivitys.class);
        // Waits for the constitution type, because the report's texts are filled in by that same
        // load.
        waitUntil(() -> "阳虚".equals(report.getTZType()));
        assertEquals("170CM 65KG 22Kg/M^2 128mmHg 82mmHg 脾阳虚证 阳虚 温补脾肾,助阳散寒。 早睡晚起,夜间注意保暖。 3",
                texts(report, R.id.tv_jkw_height_number, R.id.tv_jkw_weight_number, R.id.tv_jkw_bmi_number,
                        R.id.tv_jkw_ssy_number, R.id.tv_jkw_szy_number, R.id.tv_jkw_zm_info, R.id.tv_jkw_tz_info,
                        R.id.tv_jkw_tztz_info, R.id.tv_jkw_sm_info, R.id.tv_jkw_pg_info));
        // The report also keeps the physical asset id of the chosen examination.
        assertEquals("6002", report.getPHYSICAL_ASSET_ID());
    }

    @Test
    public void reportTabsShowAdviceTraitsAndTheKiosksTeas() {
        HealthHouseInfoActivitys report = report("7002");
        // The ability tab loads its advice only when clicked, so the test waits for the third
        // advice text.
        click(report, R.id.rb_jkw_capacity_info);
        waitUntil(() -> text(report, R.id.tv_jkw_kf_3_info).equals("晨起慢走二十分钟。"));
        assertEquals("春夏养阳,多晒太阳。 羊肉 茴香", texts(report, R.id.tv_jkw_ys_1_info, R.id.tv_jkw_yss_1_info, R.id.tv_jkw_yss_9_info));

        // The constitution tab reuses some of the same text ids, so the test waits for them to
        // hold the new texts.
        click(report, R.id.rb_jkw_constitution_info);
        waitUntil(() -> text(report, R.id.tv_jkw_yss_9_info).equals("耐夏不耐冬。"));
        assertEquals("形体白胖,肌肉松软。", text(report, R.id.tv_jkw_yss_2_info));

        click(report, R.id.rb_jkw_suggest_info);
        ListView teas = report.findViewById(R.id.lv_jkw_drink);
        // The tea list loads when its tab is clicked, and the test waits for both teas.
        waitUntil(() -> teas.getAdapter().getCount() == 2);
        assertEquals("桂圆红茶 补益心脾 武昌区健康小屋", row(teas, 1, R.id.tv_jkw_drink_name, R.id.tv_jkw_drink_state, R.id.tv_jkw_drink_site));
        teas.getAdapter().getView(0, null, teas).findViewById(R.id.rl_jkw_drink).performClick();
        // Tapping a tea starts the shop web screen with that tea's page link in the tea_url extra.
        Intent shop = shadowOf(report).getNextStartedActivity();
        assertEquals(HealthTeaWeb.class.getName(), shop.getComponent().getClassName());
        assertEquals("http://shop.example/ProductDetails.aspx?productId=11", shop.getStringExtra("tea_url"));
    }

    @Test
    public void noAdviceOrNoExaminationsSayNoData() throws Exception {
        // Removes the advice entries with flag 2, so the ability tab finds nothing and shows the
        // no-data toast.
        server().store.table("suggestions").removeIf(s -> s.optString("SUGGESTION_FLAG").equals("2"));
        click(report("7002"), R.id.rb_jkw_capacity_info);
        waitForToast("暂无数据!");

        // Clears the first no-data toast, so the empty examination list must show its own.
        ShadowToast.reset();
        server().store.table("examinations").clear();
        Robolectric.setupActivity(HealthHouseActivity.class);
        waitForToast("暂无数据!");
    }

    @Test
    public void pullThatFindsNoDataOrFailsEndsTheRefreshAndSaysSo() throws Exception {
        // Waits for the first load of two rows, so the pulls below start from a filled list.
        HealthHouseActivity house = Robolectric.setupActivity(HealthHouseActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) house.findViewById(R.id.jkw_pull_to_refresh_listview);
        ListView list = pull.getRefreshableView();
        waitUntil(() -> list.getCount() == 2);

        String path = "/trans/HealthExamination/selectHealthExaminationByPartyId";
        // A 200 reply that holds only a result field and no records must empty the list and show
        // the no-data toast.
        serverAnswers(path, 200, "{\"result\":\"200000001099\"}");
        pull(pull);
        waitForToast("暂无数据!");
        assertEquals(0, list.getCount());

        // A 500 error must show the network toast and close the progress dialog.
        serverAnswers(path, 500, "{\"error\":\"down\"}");
        pull(pull);
        waitForToast("请联接网络");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The test relies on clearing the overrides to bring back the normal reply, after which
        // the list fills again.
        server().overrides.clear();
        pull(pull);
        waitUntil(() -> list.getCount() == 2);
    }

    @Test
    public void singlePageReportLinksSpleenYangSyndromeToTheTeaShop() {
        // Opens the single-page report for event 7002 and waits until its syndrome has loaded.
        HealthHouseInfoActivity report = open(HealthHouseInfoActivity.class, "7002");
        waitUntil(() -> text(report, R.id.tv_jkw_zm_info).equals("脾阳虚证"));
        assertEquals("检测时间:2024-06-18 10:05:00 128mmHg 82mmHg 宜食温热易消化之品,忌生冷。 注意腹部保暖,少食生冷。 三个月后再做一次检测。",
                texts(report, R.id.tv_jkw_time_info, R.id.tv_jkw_ssy_number, R.id.tv_jkw_szy_number, R.id.tv_jkw_bjyz_info,
                        R.id.tv_jkw_ysty_info, R.id.tv_jkw_ysjy_info));
        // Clicking the guidance label shows its section.
        click(report, R.id.tv_jkw_zyzd_info);
        assertTrue(report.findViewById(R.id.rl_jkw_zyzd).isShown());
        // This report's syndrome shows a tea image, and tapping it opens the shop for the linked
        // tea.
        click(report, R.id.iv_tea);
        assertEquals("http://shop.example/ProductDetails.aspx?productId=10",
                shadowOf(report).getNextStartedActivity().getStringExtra("tea_url"));

        HealthHouseInfoActivity other = open(HealthHouseInfoActivity.class, "7001");
        waitUntil(() -> text(other, R.id.tv_jkw_zm_info).equals("肝阳上亢证"));
        // Event 7001 has another syndrome, and the tea image is hidden for it.
        assertEquals(View.GONE, other.findViewById(R.id.iv_tea).getVisibility());
    }

    @Test
    public void olderReportShowsPressuresAndTextsUnderTheirLabels() {
        // The older report writes the pressures after their labels and the number of conditions at
        // the end.
        JKWInfoActivity report = open(JKWInfoActivity.class, "7001");
        waitUntil(() -> text(report, R.id.jkw_tv_zhengming1).equals("肝阳上亢证"));
        assertEquals("收缩压:145 舒张压:92 肝肾阴亏,肝阳亢扰于上。 头晕胀痛,面红目赤,急躁易怒,失眠多梦。 4",
                texts(report, R.id.jkw_tv_shousuoya, R.id.jkw_tv_shuzhangya, R.id.jkw_tv_zhengmingjieshi,
                        R.id.jkw_tv_zaoqizhengzhuang, R.id.jkw_tv_bingzhong));
    }

    @Test
    public void idCardQueryEndsItsProgressWhenTheServerAnswersAnErrorPage() throws Exception {
        // The query service answers with an HTML error page and status 500; both versions of the
        // query must still close their progress dialog.
        serverAnswers("/WcfRestFW_sysphp/tj_junwjk/jkw_dataQuery/", 500, "<html>Service Unavailable</html>");
        JianKangWuActivity query = Robolectric.setupActivity(JianKangWuActivity.class);
        type(query, R.id.jkw_et_shengfenzheng, "420102198001011234");
        click(query, R.id.jkw_bt_chaxun);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // The fragment commit runs later, so idling the main looper is needed to attach its views
        // before the test types into them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new JkwFragment()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        type(host, R.id.jkw_et_shengfenzheng, "420102198001011234");
        click(host, R.id.jkw_bt_chaxun);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void idCardQueryShowsKioskReadingsSyndromeAndEvaluationAndKeepsTheCard() {
        JianKangWuActivity query = Robolectric.setupActivity(JianKangWuActivity.class);
        type(query, R.id.jkw_et_shengfenzheng, "420102198001011234");
        click(query, R.id.jkw_bt_chaxun);
        // The evaluation text is filled in last, so waiting for it means the whole reply has been
        // shown.
        waitUntil(() -> !text(query, R.id.jkw_tv_bingzhong).isEmpty());
        assertEquals("舒张压:82mmHg 收缩压:128mmHg 身高:170.0cm 体重:65.0kg BMI:22.5 症名:脾阳虚证",
                texts(query, R.id.jkw_tv_shousuoya, R.id.jkw_tv_shuzhangya, R.id.jkw_tv_shengao, R.id.jkw_tv_tizhong,
                        R.id.jkw_tv_BMI, R.id.jkw_tv_zhengming1));
        assertEquals("症名释义:脾阳虚衰,失于温运,阴寒内生所表现的证候。", text(query, R.id.jkw_tv_zhengmingjieshi));
        assertEquals("饮食调养:宜食山药、红枣、生姜,忌生冷寒凉。", text(query, R.id.jkw_tv_yinshitiaoyang));
        assertEquals("血压正常偏高,请注意清淡饮食、适量运动。体重正常。脉率正常。中医辨证:脾阳虚证。", text(query, R.id.jkw_tv_bingzhong));

        // A new query screen must show the card number entered before, so the number is kept
        // across screens.
        JianKangWuActivity again = Robolectric.setupActivity(JianKangWuActivity.class);
        assertEquals("420102198001011234", text(again, R.id.jkw_et_shengfenzheng));
    }

    /**
     * Opens the four-tab report for an event and waits until its constitution type is no longer
     * null.
     */
    private static HealthHouseInfoActivitys report(String eventId) {
        HealthHouseInfoActivitys report = open(HealthHouseInfoActivitys.class, eventId);
        waitUntil(() -> report.getTZType() != null);
        return report;
    }

    /**
     * Builds the report screen with the EVENT_ID and time extras that the report screens read.
     */
    private static <T extends Activity> T open(Class<T> type, String eventId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("EVENT_ID", eventId).putExtra("time", "2024-06-18 10:05:00");
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
