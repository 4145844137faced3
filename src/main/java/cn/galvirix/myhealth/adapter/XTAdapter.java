/*
 * Feeds a ListView with XTEntity rows. setMlist supplies the list, and getView builds or recycles
 * an item_rtcf row and writes the entry's time into it. Tapping the row opens XTActivityInfo with
 * that entry in the extras.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.XTActivityInfo;
import cn.galvirix.myhealth.entities.XTEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 血糖的适配器
 */

public class XTAdapter extends BaseAdapter {
    /**
     * Empty at the start, so no rows appear before setMlist supplies data.
     */
    private List<XTEntity> mlist = new ArrayList<>();
    private Context mContext;
    /**
     * 传入上下文
     */
    public XTAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the given list by reference without refreshing; the owner calls notifyDataSetChanged
     * to show changes.
     */
    public void setMlist(List<XTEntity> mlist) {
        this.mlist = mlist;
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated only when none can be reused, and its views are kept in a
        // ViewHolder set as the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_rtcf, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_bt = (LinearLayout) convertView.findViewById(R.id.ll_bt);
            viewHolder.tv_bt_time = (TextView) convertView.findViewById(R.id.tv_bt_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_bt_time.setText(mlist.get(position).getTime());

        //详细内容的跳转
        viewHolder.ll_bt.setOnClickListener(new View.OnClickListener() {
            // Replaced on each bind so a recycled row opens its current entry, not a stale one.
            @Override
            public void onClick(View v) {
                //点击每一条数据的跳转
                Intent intent = new Intent(mContext, XTActivityInfo.class);
                Bundle mbundle = new Bundle();
                // The entry is sent under the key "xt". The cast needs XTEntity to implement
                // Serializable, or the tap throws.
                mbundle.putSerializable("xt", (Serializable) mlist.get(position));
                intent.putExtras(mbundle);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
    static class ViewHolder {
        LinearLayout ll_bt;
        TextView tv_bt_time;
    }
}
