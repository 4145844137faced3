/*
 * Lists the doctors open for consultation; each row shows a name, a new-message marker and a
 * consult button. The marker's visibility comes from the unread count of the chat conversation
 * whose id is the doctor's B_ID written as decimal text. The button opens ChatActivity for that
 * doctor. Rows reuse views through the ViewHolder stored in each view's tag, and the list shown is
 * whatever setMlist last handed in.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.ChatActivity;
import cn.galvirix.myhealth.entities.ExamineEntity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

//供我资询的医生数据适配器
public class ExamineAdapter extends BaseAdapter {
    private List<ExamineEntity> mlist = new ArrayList<>();
    private Context context;

    public ExamineAdapter(Context context) {
        this.context = context;
    }
   /**
    * Keeps the caller's list itself and does not refresh the view.
    */
   public void setMlist(List<ExamineEntity> mlist){
        this.mlist=mlist;
    }
    /**
     * 返回条目数量
     */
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
        return 0;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            // Inflating against parent without attaching gives the row the parent's layout params;
            // the list view attaches it later.
            convertView = LayoutInflater.from(context).inflate(R.layout.doctorsign, parent, false);
            holder=new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_xinxiaoxi= (TextView) convertView.findViewById(R.id.tv_xinxiaoxi);
            holder.bt_zixun= (Button) convertView.findViewById(R.id.bt_zixun);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        //判断有无新消息
        EMConversation conversation = EMChatManager.getInstance().getConversation(mlist.get(position).getB_ID()+"");
        // Recomputed on each bind, so a marker hidden by a click comes back on the next bind while
        // the conversation still has unread messages.
        if (conversation.getUnreadMsgCount()>0){
            holder.tv_xinxiaoxi.setVisibility(View.VISIBLE);
        }else{
            holder.tv_xinxiaoxi.setVisibility(View.GONE);
        }
        holder.tv_name.setText(mlist.get(position).getB_Name());

        holder.bt_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the marker at once, before the chat screen opens.
                holder.tv_xinxiaoxi.setVisibility(View.GONE);
                //进入聊天界面
                Intent intent=new Intent(context, ChatActivity.class);
                // The int B_ID is passed under the key yishngID, exactly as spelled.
                intent.putExtra("yishngID", mlist.get(position).getB_ID());
                Log.e("B_ID",mlist.get(position).getB_ID()+"");
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    class ViewHolder{
        TextView tv_name;//名字
        TextView tv_xinxiaoxi;//新消息
        Button bt_zixun;//资询
    }
}
