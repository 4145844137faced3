/*
 * Chat screen with one doctor through the Hyphenate client. The doctor's id and name come from the
 * intent. The existing conversation is loaded once into mlist. Sent text messages are appended to
 * the same list, and the inner adapter renders it, placing each message on one side or the other
 * by its sender.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 咨询医生(聊天)
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv_chat;//消息列表
    private EditText et_chat_content;//输入框
    private ChatAdapter chatAdapter;
    /**
     * Backing list read directly by ChatAdapter. It holds the stored history plus the messages
     * sent during this session, in order.
     */
    private List<EMMessage> mlist = new ArrayList<EMMessage>();

    /**
     * userId is the conversation id, the recipient of sent messages, and the sender id that marks
     * a message as coming from the doctor.
     */
    private String userId, userName;//医生的手机号、姓名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);

        // The extras are read before initView because the title and the conversation lookup both
        // depend on them.
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");

        initView();
    }

    /**初始化视图控件**/
    private void initView() {
        ((CommonTitleView) findViewById(R.id.title_view)).setTitleStr(userName);
        lv_chat = (ListView) findViewById(R.id.lv_chat);
        et_chat_content = (EditText) findViewById(R.id.et_chat_content);
        findViewById(R.id.bt_chat_send).setOnClickListener(this);

        //已有的聊天记录
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        // No stored conversation leaves the list empty, and the adapter then shows no rows.
        if (conversation != null) {
            mlist.addAll(conversation.getAllMessages());
        }
        chatAdapter = new ChatAdapter();
        lv_chat.setAdapter(chatAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_chat_send:
                sendMessage();
                break;
            default:
                break;
        }
    }

    /**发送文字消息**/
    private void sendMessage() {
        String content = et_chat_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "请输入内容");
            return;
        }
        // The message is created for userId as recipient, so it joins the same conversation that
        // initView loaded.
        EMMessage message = EMMessage.createTxtSendMessage(content, userId);
        // 会话列表用来显示医生姓名
        message.setAttribute("userName", userName);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The message is added to the list right after sendMessage is called, without waiting for
        // a send result, so it appears at once.
        mlist.add(message);
        chatAdapter.notifyDataSetChanged();
        // Scrolls to the newest item. For example, with 5 messages the selection moves to position
        // 4.
        lv_chat.setSelection(mlist.size() - 1);
        // The input is cleared only after the message has been handed to the chat manager, so
        // empty input returns earlier with the text kept.
        et_chat_content.setText("");
    }

    /**消息列表适配器: 收到的在左边, 发出的在右边**/
    class ChatAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. Both halves are toggled on every call, so a reused row never
            // keeps the visibility left by its previous message.
            if (convertView == null) {
                convertView = View.inflate(ChatActivity.this, R.layout.item_chat_message_all, null);
            }
            EMMessage message = mlist.get(position);
            // If date formatting throws, the exception is only printed and the date text is not
            // set for this row.
            try {
                ((TextView) convertView.findViewById(R.id.tv_date)).setText(DateUtil.getTime4(message.getMsgTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The body is cast to a text body. Only text messages are created in this screen.
            String content = ((EMTextMessageBody) message.getBody()).getMessage();
            // A message whose sender equals the doctor's id fills the rl_hy half with the doctor's
            // name. Every other message, that is those sent by the user, fills the rl_zj half.
            if (userId.equals(message.getFrom())) {
                convertView.findViewById(R.id.rl_zj).setVisibility(View.GONE);
                convertView.findViewById(R.id.rl_hy).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.tv_hyname)).setText(userName);
                ((TextView) convertView.findViewById(R.id.tv_hycontent)).setText(content);
            } else {
                convertView.findViewById(R.id.rl_hy).setVisibility(View.GONE);
                convertView.findViewById(R.id.rl_zj).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.tv_zjcontent)).setText(content);
            }
            return convertView;
        }
    }
}
