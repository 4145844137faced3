package cn.galvirix.myhealth;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvirix.myhealth.activity.ChatActivity;
import cn.galvirix.myhealth.activity.DoctorsTeamActivity;
import cn.galvirix.myhealth.activity.SignProtocol;
import cn.galvirix.myhealth.fragment.FamilyDoctorFragment;

import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Family doctors: a doctor team and signing on, chatting with a doctor, the conversations. */
public class DoctorScreensTest extends ScreenTest {

    @Before
    public void noConversations() {
        EMClient.getInstance().chatManager().getAllConversations().clear();
    }

    @Test
    public void teamScreenListsTheGroupsDoctorsAndLeadsToSignProtocol() {
        // The extras NoSignDoctorAdapter puts for the seeded group 3001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorsTeamActivity.class)
                .putExtra("DOCTORPARTY_ID", "4001").putExtra("GROUP_ID", "3001").putExtra("GROUP_OWNER_ORG_ID", "5001")
                .putExtra("DOCTOR_NAME", "王建国").putExtra("MEMBER_DESC_2", "擅长高血压、糖尿病的社区管理");
        DoctorsTeamActivity team = Robolectric.buildActivity(DoctorsTeamActivity.class, intent).setup().get();
        ListView list = team.findViewById(R.id.lv_doctors_team);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("王建国 全科医生 13900000001", row(list, 0, R.id.tv_doctors_name, R.id.tv_doctors_post, R.id.tv_doctors_tel));
        assertEquals("李芳 护士 暂无", row(list, 1, R.id.tv_doctors_name, R.id.tv_doctors_post, R.id.tv_doctors_tel));

        click(team, R.id.bt_sign);
        Intent next = shadowOf(team).getNextStartedActivity();
        assertEquals(SignProtocol.class.getName(), next.getComponent().getClassName());
        assertEquals("3001", next.getStringExtra("GROUP_ID"));
        assertEquals("5001", next.getStringExtra("GROUP_OWNER_ORG_ID"));
    }

    @Test
    public void chatSendsTheTypedMessageAndListsIt() {
        ChatActivity chat = chatWith("13900000001", "王建国");
        assertEquals("王建国", text(chat, R.id.common_title_title_tv));
        click(chat, R.id.bt_chat_send);
        waitForToast("请输入内容");

        send(chat, "最近血压偏高怎么办");
        ListView list = chat.findViewById(R.id.lv_chat);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("最近血压偏高怎么办", row(list, 0, R.id.tv_zjcontent));
        assertEquals("", text(chat, R.id.et_chat_content));
    }

    @Test
    public void conversationListShowsTheChatAndReopensIt() {
        send(chatWith("13900000001", "王建国"), "最近血压偏高怎么办");
        logIn("13800000001", "123456");

        FamilyDoctorFragment family = Robolectric.buildActivity(FamilyDoctorFragment.class).setup().get();
        click(family, R.id.rb_conversation_list);
        ListView list = family.findViewById(R.id.lv_conversation);
        assertEquals("王建国 最近血压偏高怎么办", row(list, 0, R.id.tv_conversation_name, R.id.tv_conversation_message));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(family).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000001", next.getStringExtra("userId"));
        assertEquals("王建国", next.getStringExtra("userName"));
    }

    private static ChatActivity chatWith(String userId, String userName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", userId).putExtra("userName", userName);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static void send(ChatActivity chat, String message) {
        ((EditText) chat.findViewById(R.id.et_chat_content)).setText(message);
        click(chat, R.id.bt_chat_send);
    }

    /** The texts of a list row's views, joined by spaces. */
    private static String row(ListView list, int position, int... ids) {
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(texts.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        return texts.toString();
    }
}
