/*
 * Robolectric tests drive the family-doctor screens against the test server reached through
 * server() and serverAnswers. They cover signing a team chosen by region, listing the signed
 * doctors and chatting with them, the suggestion list and its detail, and how failed signing and
 * failed list pulls end. Every test that opens a screen logs in first, either directly or through
 * loggedInMain. pickArea waits for the hall's first load and then drives the region popup through
 * tap and position. list unwraps the pull-to-refresh views, and failedPull checks how a refresh
 * ends when the server fails.
 */
package cn.galvirix.myhealth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;

import cn.galvirix.myhealth.activity.ChatActivity;
import cn.galvirix.myhealth.activity.DoctorSuggestInfoActivity;
import cn.galvirix.myhealth.activity.DoctorSuggestListActivity;
import cn.galvirix.myhealth.activity.DoctorsTeamActivity;
import cn.galvirix.myhealth.activity.MainActivity;
import cn.galvirix.myhealth.activity.SignDoctorActivity;
import cn.galvirix.myhealth.activity.SignDoctorImageActivity;
import cn.galvirix.myhealth.activity.SignProtocol;
import cn.galvirix.myhealth.adapter.SignDoctorAdapter;
import cn.galvirix.myhealth.baidumap.BaiduMap;
import cn.galvirix.myhealth.entities.SignDoctorListEntity;
import cn.galvirix.myhealth.fragment.FamilyDoctorFragment;
import cn.galvirix.myhealth.utils.DateUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Family doctors: finding and signing a team, the signed doctors and chatting with them, the doctors' suggestions. */
public class DoctorScreensTest extends ScreenTest {

    /**
     * Runs before each test. The chat client is reached through a static getInstance, so its
     * conversations outlive a single test; without this clear, a conversation from one test could
     * appear at row 0 of another test's list or break the zero-count check for the second user.
     */
    @Before
    public void noConversations() {
        EMClient.getInstance().chatManager().getAllConversations().clear();
    }

    @Test
    public void signsTheTeamOfTheChosenArea() throws Exception {
        // Logs in as the first fixture user, whose signing later lands in the store under party
        // 1001.
        logIn("13800000001", "123456");
        // The test expects home cell 7 to open the signing intro, and the intro image to lead on
        // to the team hall.
        SignDoctorImageActivity intro = openCell(7, SignDoctorImageActivity.class);
        click(intro, R.id.iv_sign_doctor_intro);
        SignDoctorActivity hall = next(intro, SignDoctorActivity.class);
        // Chooses an area and expects exactly one team row, so the row checked next is that area's
        // team.
        ListView teams = pickArea(hall, "武汉市", "江岸区", 1);
        assertEquals("江岸区家庭医生一组 江岸区社区卫生服务中心 擅长高血压、糖尿病的社区管理",
                row(teams, 0, R.id.tv_doctor_name, R.id.tv_doctor, R.id.tv_entity));

        // Builds a fresh row 0 from the adapter and clicks its inner layout, not the list item;
        // the team screen opens from that click.
        teams.getAdapter().getView(0, null, teams).findViewById(R.id.rl).performClick();
        DoctorsTeamActivity team = next(hall, DoctorsTeamActivity.class);
        assertEquals("王建国", text(team, R.id.tv_team_doctor_name));
        ListView doctors = team.findViewById(R.id.lv_doctors_team);
        // The team members load after the screen opens, so the test waits for both of them before
        // reading rows.
        waitUntil(() -> doctors.getAdapter().getCount() == 2);
        assertEquals("王建国 全科医生 13900000001", row(doctors, 0, R.id.tv_doctors_name, R.id.tv_doctors_post, R.id.tv_doctors_tel));
        // The second member has no phone number, so the row must show the placeholder text instead
        // of an empty field.
        assertEquals("李芳 护士 暂无", row(doctors, 1, R.id.tv_doctors_name, R.id.tv_doctors_post, R.id.tv_doctors_tel));

        click(team, R.id.bt_sign);
        SignProtocol protocol = next(team, SignProtocol.class);
        click(protocol, R.id.tv_yes_sign);
        // Signing posts to the server; the success toast comes first, and then the protocol screen
        // must be finishing.
        waitForToast("签约成功!");
        assertTrue(protocol.isFinishing());
        // The server stored the contract under the chosen group 3001, and the signatory is the
        // logged-in user's party.
        JSONObject contract = server().store.find("contracts", "APPLI_GROUP_ID", "3001");
        assertEquals("1001", contract.getString("SIGNATORY_PARTY_ID"));
        // 服务从签约时开始，一年后结束
        assertTrue(contract.getString("SERVICE_START_TIME").compareTo(contract.getString("SERVICE_END_TIME")) < 0);
    }

    @Test
    public void areaWithoutTeamShowsNoData() {
        // Reaches the same hall from the main screen's sign button instead of going through the
        // intro cell.
        MainActivity main = loggedInMain();
        click(main, R.id.ll_sign);
        SignDoctorActivity hall = next(main, SignDoctorActivity.class);
        // Expects zero rows for this area; pickArea's wait then ends on the empty list, and the
        // no-data toast follows.
        pickArea(hall, "武汉市", "洪山区", 0);
        waitForToast("暂无数据!");
    }

    @Test
    public void signedDoctorIsListedAndChatShowsInConversations() {
        logIn("13800000001", "123456");
        // Opens the protocol directly, with the two extras it reads, so the test does not have to
        // walk through the hall.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignProtocol.class)
                .putExtra("GROUP_ID", "3001").putExtra("GROUP_OWNER_ORG_ID", "5001");
        SignProtocol protocol = Robolectric.buildActivity(SignProtocol.class, intent).setup().get();
        click(protocol, R.id.tv_yes_sign);
        waitForToast("签约成功!");
        // Signing the same group a second time must be refused, and the screen then shows the
        // failure toast.
        click(protocol, R.id.tv_yes_sign);
        waitForToast("签约失败!");

        // The test expects home cell 8 to open the family-doctor screen; its list shows the one
        // doctor signed above.
        FamilyDoctorFragment family = openCell(8, FamilyDoctorFragment.class);
        ListView signed = family.findViewById(R.id.lv_sign_doctor_list);
        waitUntil(() -> signed.getAdapter().getCount() == 1);
        assertEquals("王建国", row(signed, 0, R.id.tv_doctor_name));

        // The consult button inside the row opens the chat with that doctor, and the doctor's name
        // appears as the chat title.
        signed.getAdapter().getView(0, null, signed).findViewById(R.id.bt_consult).performClick();
        ChatActivity chat = next(family, ChatActivity.class);
        assertEquals("王建国", text(chat, R.id.common_title_title_tv));
        // Sending with an empty input only shows the prompt toast; nothing is added to the message
        // list.
        click(chat, R.id.bt_chat_send);
        waitForToast("请输入内容");
        ((EditText) chat.findViewById(R.id.et_chat_content)).setText("最近血压偏高怎么办");
        // After a real send, the message appears as row 0 and the input box is cleared for the
        // next message.
        click(chat, R.id.bt_chat_send);
        ListView messages = chat.findViewById(R.id.lv_chat);
        assertEquals("最近血压偏高怎么办", row(messages, 0, R.id.tv_zjcontent));
        assertEquals("", text(chat, R.id.et_chat_content));

        // Switches to the conversation tab, which must now list the doctor together with the last
        // message sent.
        click(family, R.id.rb_conversation_list);
        ListView conversations = family.findViewById(R.id.lv_conversation);
        assertEquals("王建国 最近血压偏高怎么办", row(conversations, 0, R.id.tv_conversation_name, R.id.tv_conversation_message));
        // Tapping the conversation reopens the chat, passing the doctor's id and name as extras.
        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);
        Intent reopened = shadowOf(family).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("13900000001", reopened.getStringExtra("userId"));
        assertEquals("王建国", reopened.getStringExtra("userName"));

        // the next user's conversations hold none of the first user's
        logIn("15800000002", "654321");
        // A fresh family-doctor screen for the second user must list no conversations, even though
        // the first user's chat ran in the same client.
        FamilyDoctorFragment other = openCell(8, FamilyDoctorFragment.class);
        click(other, R.id.rb_conversation_list);
        assertEquals(0, ((ListView) other.findViewById(R.id.lv_conversation)).getAdapter().getCount());
    }

    @Test
    public void chatTimesReadOnTheTwentyFourHourClock() throws Exception {
        // Builds a time of 3 p.m. Both formatters must print the hour as 15, not 03, so they have
        // to use the 24-hour pattern and agree with each other.
        long afternoon = new GregorianCalendar(2024, Calendar.MAY, 18, 15, 0, 0).getTimeInMillis();
        assertEquals("2024-05-18 15:00:00", DateUtil.getTime4(afternoon));
        assertEquals("2024-05-18 15:00:00", BaiduMap.getTime4(afternoon));
    }

    @Test
    public void suggestionsListNewestFirstAndOpenTheirDetail() {
        // Opens the suggestion list from its button on the main screen.
        MainActivity main = loggedInMain();
        click(main, R.id.ll_doctor_suggest);
        DoctorSuggestListActivity suggestions = next(main, DoctorSuggestListActivity.class);
        ListView list = list(suggestions, R.id.doctor_suggest_pull_to_refresh_listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        int[] ids = {R.id.tv_doctor_suggest_time, R.id.tv_doctor_suggest_name, R.id.tv_doctor_suggest_type};
        // Row 0 holds the later suggestion, so the list is ordered newest first; the list shows
        // only the date part.
        assertEquals("2024-05-18 张敏 血压检测事件", row(list, 0, ids));
        assertEquals("2024-03-02 王建国 血糖检测事件", row(list, 1, ids));

        // Opens the older suggestion by clicking the inner layout of its row. The id is used as
        // spelled.
        list.getAdapter().getView(1, null, list).findViewById(R.id.rl_doctor_suggesr_item).performClick();
        DoctorSuggestInfoActivity info = next(suggestions, DoctorSuggestInfoActivity.class);
        assertEquals("血糖", text(info, R.id.tv_info));
        // The detail shows the full time down to the seconds, while the list row shows only the
        // date.
        assertEquals("2024-03-02 09:30:00", text(info, R.id.tv_doctor_suggesr_time));
        assertEquals("控制主食，饭后散步半小时", text(info, R.id.tv_doctor_live_suggest));
        assertEquals("二甲双胍每日两次", text(info, R.id.tv_doctor_pharmacy_suggest));
    }

    @Test
    public void failedSigningAndListPullsEndTheWaitAndAreShown() throws Exception {
        MainActivity main = loggedInMain();
        // The override is set before the protocol opens, so only the insert call fails; the lists
        // loaded afterwards still get normal replies.
        serverAnswers("/trans/FamilyPhysicianContract/insertFamilyDoctor", 500, "{\"error\":\"down\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignProtocol.class)
                .putExtra("GROUP_ID", "3001").putExtra("GROUP_OWNER_ORG_ID", "5001");
        SignProtocol protocol = Robolectric.buildActivity(SignProtocol.class, intent).setup().get();
        click(protocol, R.id.tv_yes_sign);
        waitForToast("签约失败!");
        // After the failure toast, the progress dialog must be closed, and the screen must stay
        // open so the user can retry.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(protocol.isFinishing());

        click(main, R.id.ll_sign);
        SignDoctorActivity hall = next(main, SignDoctorActivity.class);
        ListView teams = list(hall, R.id.sign_doctor_pull_to_refresh_listview);
        // Lets the hall's first load succeed before making its list call fail, so the failure hits
        // the pull and not the first load.
        waitUntil(() -> teams.getAdapter().getCount() == 2);
        serverAnswers("/trans/group/selectDoctorListByRegionCode", 500, "{\"error\":\"down\"}");
        failedPull(hall.findViewById(R.id.sign_doctor_pull_to_refresh_listview));

        click(main, R.id.ll_doctor_suggest);
        DoctorSuggestListActivity suggestions = next(main, DoctorSuggestListActivity.class);
        ListView list = list(suggestions, R.id.doctor_suggest_pull_to_refresh_listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The suggestion list gets the same treatment: a normal first load, then a failing pull.
        serverAnswers("/trans/DoctorSuggest/SearchList", 500, "{\"error\":\"down\"}");
        failedPull(suggestions.findViewById(R.id.doctor_suggest_pull_to_refresh_listview));
    }

    @Test
    public void familyDoctorsKeepOneListWhenRecreated() {
        logIn("13800000001", "123456");
        // Builds the family-doctor screen as an activity and recreates it. The container must hold
        // exactly one child afterwards, so the content added on creation must not stack a second
        // copy after recreation.
        ActivityController<FamilyDoctorFragment> family = Robolectric.buildActivity(FamilyDoctorFragment.class).setup();
        family.recreate();
        assertEquals(1, ((ViewGroup) family.get().findViewById(R.id.fl_family_doctor)).getChildCount());
    }

    @Test
    public void recycledDoctorRowWithoutPhotoShowsNone() {
        // A bare activity is enough to inflate the adapter's rows, and this test needs no login.
        Activity activity = Robolectric.setupActivity(Activity.class);
        SignDoctorListEntity withPhoto = new SignDoctorListEntity();
        withPhoto.setUSER_IMAGE_URL("http://203.0.113.1/photo.png");
        SignDoctorListEntity without = new SignDoctorListEntity();
        SignDoctorAdapter adapter = new SignDoctorAdapter(activity);
        adapter.setMlist(Arrays.asList(withPhoto, without));
        ListView parent = new ListView(activity);
        View row = adapter.getView(0, null, parent);
        ImageView photo = row.findViewById(R.id.iv_doctor_image);
        // Puts a drawable into row 0's photo view, then rebinds that same view to the entry
        // without a photo URL. The adapter must clear the image, or a recycled row would show the
        // previous doctor's photo.
        photo.setImageResource(R.drawable.yonghu);
        adapter.getView(1, row, parent);
        assertNull(photo.getDrawable());
    }

    /** Pulls the list while the server fails: the pull ends, the wait closes and the failure is told. */
    private static void failedPull(PullToRefreshListView refresh) {
        // Clears earlier toasts, so that a network toast from a previous pull cannot satisfy the
        // wait.
        ShadowToast.reset();
        pull(refresh);
        waitForToast("请联接网络");
        // The test takes the first child of the refresh view being gone as the sign that the
        // refresh animation has ended.
        assertEquals(View.GONE, refresh.getChildAt(0).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Logs in and returns a fully set-up main screen, used by tests that start from its buttons.
     */
    private static MainActivity loggedInMain() {
        logIn("13800000001", "123456");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks a city and then one of its areas in the hall's region popup; the hall then lists that many teams. */
    private static ListView pickArea(SignDoctorActivity hall, String city, String area, int teams) {
        // Waits for the hall's two teams from its first load before choosing an area. Otherwise
        // the later count could come from that first load; a call with teams equal to 2 cannot
        // tell the two lists apart.
        ListView list = list(hall, R.id.sign_doctor_pull_to_refresh_listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        click(hall, R.id.tv_region);
        // The region chooser is the latest popup window of the application, and both of its lists
        // are found inside its content view.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The city must be tapped first, because the area list is only waited for until it becomes
        // visible and holds the area's name.
        tap(popup.findViewById(R.id.lv_city), city);
        tap(popup.findViewById(R.id.lv_area), area);
        waitUntil(() -> list.getAdapter().getCount() == teams);
        return list;
    }

    /** Waits for a row with that name and taps it. */
    private static void tap(ListView list, String name) {
        // The list may still be hidden or loading, so the test waits until it is visible and holds
        // the name before it clicks.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && position(list, name) >= 0);
        // Looks the position up again after the wait, because the row could only be found once the
        // list had loaded.
        int position = position(list, name);
        // Item id 0 is passed because the screens react to the position and the row, not to the
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /**
     * Scans the rows in order and compares each row's name text with the given name. City rows and
     * area rows share the same text id, so one scan serves both lists; it returns -1 when no row
     * matches.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row(list, i, R.id.tv_city_name).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Casts the view to the pull-to-refresh wrapper and returns the ListView inside it, whose
     * adapter holds the rows.
     */
    private static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }
}
