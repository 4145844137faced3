/*
 * Displays the messages of one chat conversation, one row per message, in the order getAllMessages
 * returns them. Received text messages appear in the rl_hy block and all other text messages in
 * the rl_zj block, each with a date from DateUtil.getTime4. Messages of any other type leave both
 * blocks hidden. Every bind marks the whole conversation as read. The conversation is read live on
 * each call rather than copied, so new messages appear once the list is told to refresh.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.utils.DateUtil;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.text.ParseException;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private Context mContext;
	private EMConversation conversation;
	
	public MessageAdapter(Context mContext, EMConversation conversation) {
		this.mContext = mContext;
		this.conversation = conversation;
	}

	@Override
	public int getCount() {
		// Counts straight from the conversation, so the row count follows new messages on the next
		// refresh.
		return conversation.getAllMessages().size();
	}

	@Override
	public Object getItem(int position) {
		List<EMMessage> messages = conversation.getAllMessages();
		// Returns null for a null list or a position past the end instead of throwing.
		return messages!=null && position<messages.size() ? messages.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = View.inflate(mContext, R.layout.item_chat_message_all, null);
			holder = new ViewHolder();
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.rl_hy = (RelativeLayout) convertView.findViewById(R.id.rl_hy);
			holder.iv_hyimg = (ImageView) convertView.findViewById(R.id.iv_hyimg);
			holder.tv_hycontent = (TextView) convertView.findViewById(R.id.tv_hycontent);
			holder.tv_hyname = (TextView) convertView.findViewById(R.id.tv_hyname);
			holder.rl_zj = (RelativeLayout) convertView.findViewById(R.id.rl_zj);
			holder.iv_zjimg = (ImageView) convertView.findViewById(R.id.iv_zjimg);
			holder.tv_zjcontent = (TextView) convertView.findViewById(R.id.tv_zjcontent);
			holder.tv_zjname = (TextView) convertView.findViewById(R.id.tv_zjname);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// Unlike getItem, this index is not range-checked; it relies on position being below
		// getCount.
		EMMessage message = conversation.getAllMessages().get(position);

		// A message that is not text shows neither block and no date.
		if(message.getType() != EMMessage.Type.TXT){
			holder.rl_hy.setVisibility(View.GONE);
			holder.rl_zj.setVisibility(View.GONE);
			holder.tv_date.setText("");
		}

		// Any direction other than RECEIVE takes the else branch.
		if(message.direct == EMMessage.Direct.RECEIVE){
			//判断是否是txt文本类型消息
			if(message.getType() == EMMessage.Type.TXT){
				//转换时间格式
				try {
					// getTime4 takes the message time as a long. If it throws ParseException, the
					// date view keeps its earlier text.
					String time = DateUtil.getTime4(message.getMsgTime()); //long型数据
					holder.tv_date.setText(time);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// The cast is reached only for TXT messages, whose body is a TextMessageBody.
				TextMessageBody mb = (TextMessageBody) message.getBody();

				// Both blocks are set on each bind, because a recycled view may still show the
				// block for the other direction.
				holder.rl_zj.setVisibility(View.GONE);
				holder.rl_hy.setVisibility(View.VISIBLE);
				holder.tv_hycontent.setText(mb.getMessage());

			}
		}else{
			if(message.getType() == EMMessage.Type.TXT){

				try {
					String time = DateUtil.getTime4(message.getMsgTime()); //long型数据
					holder.tv_date.setText(time);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				TextMessageBody mb = (TextMessageBody) message.getBody();
				holder.rl_hy.setVisibility(View.GONE);
				holder.rl_zj.setVisibility(View.VISIBLE);
				holder.tv_zjcontent.setText(mb.getMessage());
			}
		}
		// Runs on every bind and marks every message in the conversation as read, not only the
		// rows on screen.
		conversation.markAllMessagesAsRead();

		return convertView;
	}

	/**
	 * Holds a row's views. Only tv_date, the two blocks and the two content texts are set by
	 * getView.
	 */
	class ViewHolder{
		TextView tv_date;
		RelativeLayout rl_hy;
		ImageView iv_hyimg;
		TextView tv_hycontent;
		TextView tv_hyname;
		RelativeLayout rl_zj;
		ImageView iv_zjimg;
		TextView tv_zjcontent;
		TextView tv_zjname;

	}
}
