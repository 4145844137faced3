/*
 * Lists the chat conversations held by the Hyphenate chat manager, newest first, and opens
 * ChatActivity for a tapped one with the peer's id and display name. The list is rebuilt in
 * onResume, so it also refreshes after returning from a chat. The inner adapter reads the
 * fragment's mlist directly, and the click handler indexes that same list.
 */
package cn.galvirix.myhealth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.ChatActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 咨询会话列表
 */
public class ConversationListFragment extends BaseFragment {
    private ListView lv_conversation;
    private ConversationAdapter conversationAdapter;
    /**
     * Every entry has a non-null last message, which the sort, getName and getView all rely on.
     */
    private List<EMConversation> mlist = new ArrayList<EMConversation>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.conversation_list, container, false);
        lv_conversation = (ListView) rootView.findViewById(R.id.lv_conversation);
        conversationAdapter = new ConversationAdapter();
        lv_conversation.setAdapter(conversationAdapter);
        lv_conversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入聊天界面
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The position indexes mlist directly, matching the adapter because both read the
                // same list.
                intent.putExtra("userId", mlist.get(position).conversationId());
                intent.putExtra("userName", getName(mlist.get(position)));
                startActivity(intent);
            }
        });
        return rootView;
    }

    // 从聊天界面返回时刷新
    @Override
    public void onResume() {
        super.onResume();
        // Cleared and refilled each time, so conversations that are gone drop out.
        mlist.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations without any message are left out.
            if (conversation.getLastMessage() != null) {
                mlist.add(conversation);
            }
        }
        // 最新的会话在前
        Collections.sort(mlist, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation c1, EMConversation c2) {
                // Arguments are reversed for descending time: a last message at 2000 ms sorts
                // before one at 1000 ms.
                return Long.compare(c2.getLastMessage().getMsgTime(), c1.getLastMessage().getMsgTime());
            }
        });
        conversationAdapter.notifyDataSetChanged();
    }

    /**医生姓名, 没有时显示对方账号**/
    private String getName(EMConversation conversation) {
        // The name comes only from the latest message's attribute, so it can change whenever a
        // newer message carries a different value or none.
        return conversation.getLastMessage().getStringAttribute("userName", conversation.conversationId());
    }

    class ConversationAdapter extends BaseAdapter {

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
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.conversation_item, parent, false);
            }
            // Shows the name and the latest message's text; views are looked up by id on each
            // bind.
            EMConversation conversation = mlist.get(position);
            ((TextView) convertView.findViewById(R.id.tv_conversation_name)).setText(getName(conversation));
            ((TextView) convertView.findViewById(R.id.tv_conversation_message))
                    .setText(((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());
            return convertView;
        }
    }
}
