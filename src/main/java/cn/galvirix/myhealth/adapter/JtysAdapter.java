/*
 * Shows chat messages in one row layout that holds both a received block (rl_hy) and a sent block
 * (rl_zj); each bind shows one block and hides the other, chosen by the message's msgType. Views
 * are found by id on every bind instead of being cached.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.ChatMsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭医生聊天室消息列表适配器: 收到的在左边, 自己发的在右边
 */
public class JtysAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChatMsgEntity> mlist = new ArrayList<ChatMsgEntity>();

    public JtysAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Takes the caller's list and redraws at once; later changes to that list show only after
     * another notifyDataSetChanged.
     */
    public void setData(List<ChatMsgEntity> mlist) {
        this.mlist = mlist;
        notifyDataSetChanged();
    }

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
        // Only one layout is used, so any recycled row can serve either kind of message.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_message_all, parent, false);
        }
        ChatMsgEntity chat = mlist.get(position);
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(chat.getDate());
        // true selects the received block. Both visibilities are set every time because a recycled
        // row may have shown the other block.
        if (chat.getMsgType()) {
            convertView.findViewById(R.id.rl_zj).setVisibility(View.GONE);
            convertView.findViewById(R.id.rl_hy).setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.tv_hyname)).setText(chat.getName());
            ((TextView) convertView.findViewById(R.id.tv_hycontent)).setText(chat.getText());
        } else {
            convertView.findViewById(R.id.rl_hy).setVisibility(View.GONE);
            convertView.findViewById(R.id.rl_zj).setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.tv_zjname)).setText(chat.getName());
            ((TextView) convertView.findViewById(R.id.tv_zjcontent)).setText(chat.getText());
        }
        return convertView;
    }
}
