package cn.galvirix.myhealth;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import cn.galvirix.myhealth.activity.AnswerActivity;
import cn.galvirix.myhealth.activity.JtysActivity;
import cn.galvirix.myhealth.activity.XT_Answer_List;
import cn.galvirix.myhealth.activity.XT_Choice_Activity;
import cn.galvirix.myhealth.adapter.JtysAdapter;
import cn.galvirix.myhealth.service.KeepWebSessionService;
import cn.galvirix.myhealth.ui.XListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The diabetes questionnaire, the older doctor chat (polled through a service) and the consultation page. */
public class QuestionnaireAndChatScreensTest extends ScreenTest {
    /** The typed answers of the text topics 18 and 23–29. */
    private static final String[] VALUES = {"6.5", "5.0", "80", "130", "85", "170", "65", "45"};

    @Test
    public void submittedQuestionnaireIsListedAfter() throws Exception {
        logIn("13800000001", "123456");
        XT_Answer_List list = Robolectric.buildActivity(XT_Answer_List.class).setup().get();
        click(list, R.id.ib_xt_answer);
        // Tapping the add button starts XT_Choice_Activity; next waits for that intent and opens
        // the screen for real.
        XT_Choice_Activity choice = next(list, XT_Choice_Activity.class);
        answer(choice);
        // On page 29 the next button is hidden, which is why answer does not click it there.
        assertEquals(View.GONE, choice.findViewById(R.id.tv_down).getVisibility());
        click(choice, R.id.tv_submit_topic);
        waitForToast("答案提交成功!");
        // A successful submit closes the questionnaire screen.
        assertTrue(choice.isFinishing());
        JSONObject event = server().store.find("qna_events", "Party_Id", "1001");
        // Each of the 21 choice topics (29 pages less the 8 text topics) was ticked A, and they
        // are stored as one comma-joined string.
        assertEquals("a,a,a,a,a,a,a,a,a,a,a,a,a,a,a,a,a,a,a,a,a", event.getString("QnA_Anwser"));
        // Each typed value lands in its own column in topic order: topic 18 goes to HBA1C_Value,
        // then topics 23 to 29 go to BUN_Value through Age_Value.
        assertEquals("6.5 5.0 80 130 85 170 65 45", String.join(" ", event.getString("HBA1C_Value"), event.getString("BUN_Value"),
                event.getString("SCR_Value"), event.getString("SBP_Value"), event.getString("DBP_Value"),
                event.getString("Height_Value"), event.getString("Weight_Value"), event.getString("Age_Value")));

        // 下拉刷新: the list asks again and the pull ends
        ViewGroup refresh = list.findViewById(R.id.lv_xt_list_answer);
        pull(refresh);
        View header = refresh.getChildAt(0);
        // The header is already visible straight after the pull, before the looper has run, so the
        // gesture itself started the refresh.
        assertEquals(View.VISIBLE, header.getVisibility());
        waitUntil(() -> header.getVisibility() == View.GONE);
    }

    @Test
    public void unansweredTopicsAreNamed() throws Exception {
        logIn("13800000001", "123456");
        XT_Choice_Activity choice = Robolectric.buildActivity(XT_Choice_Activity.class).setup().get();
        // Topics 13 and 29 are left blank, so the remaining count shows 2.
        answer(choice, 13, 29);
        assertEquals("2", text(choice, R.id.tv_surplus_what));
        // unticking a ticked answer takes it back
        ViewPager pager = choice.findViewById(R.id.vp_choice);
        // Topics 3, 4, 9 and 22 are choice topics that answer ticked, so clicking A again leaves
        // them unanswered and raises the blanks to six.
        for (int topic : new int[] {3, 4, 9, 22}) {
            page(pager, topic).findViewById(R.id.ck_a).performClick();
        }
        click(choice, R.id.tv_submit_topic);
        // The message lists every blank topic in ascending order, mixing the unticked ones with
        // the two that answer skipped.
        waitForToast("第3,4,9,13,22,29题未填写答案!");
        assertFalse(choice.isFinishing());
        // A refused submit sends nothing, so no event row exists.
        assertTrue(server().store.table("qna_events").isEmpty());
    }

    @Test
    public void sentMessageIsPolledBack() {
        ActivityController<JtysActivity> controller = openChat();
        JtysActivity chat = controller.get();
        JtysAdapter messages = messages(chat);
        // The first load fills the list with the newest 20 messages.
        poll(() -> messages.getCount() == 20);
        // the newest page, oldest first: the user's own on the right, the doctor's on the left with his name
        assertEquals("咨询3", row(chat, 0, R.id.tv_zjcontent));
        assertEquals("王建国 回复22", row(chat, 19, R.id.tv_hyname, R.id.tv_hycontent));

        type(chat, R.id.edit_msg, "今天空腹血糖6.8");
        click(chat, R.id.commit);
        // Sending empties the input field at once.
        assertEquals("", text(chat, R.id.edit_msg));
        poll(() -> messages.getCount() == 21);
        // The new message is the 21st row, at index 20, on the user's side with the seed user's
        // name.
        assertEquals("张三 今天空腹血糖6.8", row(chat, 20, R.id.tv_zjname, R.id.tv_zjcontent));

        // Destroying the chat screen stops the polling service it started.
        controller.destroy();
        Intent stopped = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(KeepWebSessionService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void pullShowsOlderMessagesAndPollingGoesOn() {
        JtysActivity chat = openChat().get();
        JtysAdapter messages = messages(chat);
        poll(() -> messages.getCount() == 20);
        // the poll under way comes back (the timer's clock stands still), then the user pulls between two polls
        long settled = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > settled);
        XListView list = chat.findViewById(R.id.xListView);
        pull(list);
        // The header hint shows the loading text while the older page is fetched.
        assertEquals("正在加载...", text(chat, R.id.xlistview_header_hint_textview));
        // The older page adds two messages, taking the count from 20 to 22.
        poll(() -> messages.getCount() == 22);
        // Row 0 is now the user's 咨询1 and row 1 the doctor's 回复2, placed above the 咨询3 that headed
        // the first page.
        assertEquals("咨询1 回复2", row(chat, 0, R.id.tv_zjcontent) + " " + row(chat, 1, R.id.tv_hycontent));
        // The header hides once the older page has arrived.
        assertEquals(View.GONE, chat.findViewById(R.id.xlistview_header_hint_textview).getVisibility());

        type(chat, R.id.edit_msg, "好的");
        click(chat, R.id.commit);
        // Polling still runs after the pull: the sent message makes 23 rows and shows last, at
        // index 22.
        poll(() -> messages.getCount() == 23);
        assertEquals("好的", row(chat, 22, R.id.tv_zjcontent));
    }

    @Test
    public void pollingGoesOnAfterARefusedPollAndAFailedSendIsShown() throws Exception {
        String polls = "/WcfRestFW_sys/MessageCore/Message/GetMessageSl/";
        // A 200 reply with IsSuccess false is one the app must refuse as a poll result.
        serverAnswers(polls, 200, "{\"IsSuccess\":false}");
        JtysActivity chat = openChat().get();
        // the first poll is refused and comes back, then the server answers again
        long refused = System.currentTimeMillis() + 1000;
        // poll rather than waitUntil, so the timer keeps ticking through the refused polls for a
        // full second.
        poll(() -> System.currentTimeMillis() > refused);
        // With the override removed, later polls reach the seeded messages; reaching 20 proves the
        // refusal did not stop polling.
        server().overrides.remove(polls);
        JtysAdapter messages = messages(chat);
        poll(() -> messages.getCount() == 20);

        // Only sending fails now, while polls still succeed.
        serverAnswers("/WcfRestFW_sys/MessageCore/Message/SendMessage/", 500, "{\"error\":\"down\"}");
        type(chat, R.id.edit_msg, "今天空腹血糖6.8");
        click(chat, R.id.commit);
        waitForToast("发送失败!");
    }

    @Test
    public void failedSubmitAndListPullAreShown() throws Exception {
        logIn("13800000001", "123456");
        // The list's search fails, so opening the list shows the network toast.
        serverAnswers("/trans/QnA/SearchList", 500, "{\"error\":\"down\"}");
        XT_Answer_List list = Robolectric.buildActivity(XT_Answer_List.class).setup().get();
        waitForToast("请联接网络");
        // Without the reset, the earlier toast would still be the latest and the next wait would
        // pass at once.
        ShadowToast.reset();
        ViewGroup refresh = list.findViewById(R.id.lv_xt_list_answer);
        pull(refresh);
        waitForToast("请联接网络");
        // A failed refresh still ends the pull.
        assertEquals(View.GONE, refresh.getChildAt(0).getVisibility());

        serverAnswers("/trans/QnA/AddEvent", 500, "{\"error\":\"down\"}");
        XT_Choice_Activity choice = Robolectric.buildActivity(XT_Choice_Activity.class).setup().get();
        answer(choice);
        click(choice, R.id.tv_submit_topic);
        waitForToast("答案提交失败!");
        // The latest dialog, raised by the submit, is no longer showing after the failure, and the
        // screen stays open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(choice.isFinishing());
    }

    @Test
    public void consultationPageShowsItsTitle() {
        AnswerActivity answer = Robolectric.setupActivity(AnswerActivity.class);
        assertEquals("健康问诊", text(answer, R.id.common_title_title_tv));
    }

    /** Goes through the 29 pages with 下一题, ticking A or typing a value on each but the skipped topics. */
    private static void answer(XT_Choice_Activity choice, Integer... skipped) {
        ViewPager pager = choice.findViewById(R.id.vp_choice);
        int typed = 0;
        for (int topic = 1; topic <= 29; topic++) {
            // This pins the pager to page topic-1, so each tv_down click must move exactly one
            // page; a skipped or doubled move fails here.
            assertEquals(topic - 1, pager.getCurrentItem());
            View page = page(pager, topic);
            EditText field = page.findViewById(R.id.et_topics);
            // Text topics are recognised by their visible input field; the rest are choice topics
            // answered with A.
            boolean text = field.getVisibility() == View.VISIBLE;
            if (!Arrays.asList(skipped).contains(topic)) {
                if (text) {
                    field.setText(VALUES[typed]);
                } else {
                    page.findViewById(R.id.ck_a).performClick();
                }
            }
            // typed counts every text page, skipped or not, so later values keep their place: if
            // topic 23 were skipped, topic 24 would still get VALUES[2].
            typed += text ? 1 : 0;
            // The last page has no next step, since tv_down is hidden there.
            if (topic < 29) {
                click(choice, R.id.tv_down);
            }
        }
    }

    /** The pager's page of a topic, by its title "n.". */
    private static View page(ViewPager pager, int topic) {
        // Only the pages the pager has built are its children, so each child's title is checked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Matching on "n." keeps topic 1 from matching the title of topic 13, since "13." does
            // not start with "1.".
            if (((TextView) page.findViewById(R.id.tv_topic)).getText().toString().startsWith(topic + ".")) {
                return page;
            }
        }
        // Reached when the topic's page is not among the built pages.
        throw new AssertionError("no page for topic " + topic);
    }

    /** Opens the chat with doctor 4001 for the seed user and runs the polling service the screen starts. */
    private static ActivityController<JtysActivity> openChat() {
        logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // The chat is with doctor 4001, passed as an int extra.
        Intent intent = new Intent(app, JtysActivity.class).putExtra("doctor_id", 4001);
        ActivityController<JtysActivity> controller = Robolectric.buildActivity(JtysActivity.class, intent).setup();
        // Robolectric records the service start instead of running it, so the test takes that
        // intent and creates and starts the service itself; without this no poll would ever
        // happen.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(KeepWebSessionService.class, service).create().startCommand(0, 1);
        return controller;
    }

    private static JtysAdapter messages(JtysActivity chat) {
        XListView list = chat.findViewById(R.id.xListView);
        // The list wraps its adapter in a HeaderViewListAdapter because of its header views, so
        // the chat's own adapter is unwrapped here.
        return (JtysAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Lets the service's timer run (500 ms a tick) until the condition holds. */
    private static void poll(BooleanSupplier condition) {
        // Each round moves the looper clock 500 ms, one timer tick, then checks the condition,
        // giving up after 10 s of real time.
        waitUntil(Duration.ofMillis(500), condition);
    }

    /** The texts of a message row's views, joined by spaces. */
    private static String row(JtysActivity chat, int position, int... ids) {
        // This builds a fresh row view for the position, with no view to reuse, so it shows the
        // adapter's current data.
        return texts(messages(chat).getView(position, null, chat.findViewById(R.id.xListView)), ids);
    }
}
