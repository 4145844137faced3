/*
 * Expandable list adapter whose groups are title strings and whose children are prebuilt
 * LinearLayout cards. Child lists are matched to groups by index and may be set later through
 * setItemlist. Until then a group has no children, and getChildView hands back the stored views
 * themselves instead of inflating rows.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 倍泰套装: 每组一种记录, 子项是已填好的最新记录卡片(或空卡片)
 */
public class BaitaisExpandablelistviewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<String> grouplist;
    /**
     * Starts empty so that getChildrenCount reports 0 for every group before any data has been
     * set.
     */
    private List<List<LinearLayout>> itemlist = new ArrayList<>();

    public BaitaisExpandablelistviewAdapter(Context context, List<String> grouplist) {
        this.mContext = context;
        this.grouplist = grouplist;
    }

    /**
     * Replaces the whole list by reference. The caller has to notify the list for the new children
     * to show.
     */
    public void setItemlist(List<List<LinearLayout>> itemlist) {
        this.itemlist = itemlist;
    }

    @Override
    public int getGroupCount() {
        return grouplist.size();
    }

    /**
     * Groups past the end of itemlist report no children. For example, with 3 titles and 2 child
     * lists, group 2 has 0 children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // 数据未全部返回前没有子项
        return groupPosition < itemlist.size() ? itemlist.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return grouplist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // An index outside the stored lists throws IndexOutOfBoundsException.
        return itemlist.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay with an item when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group rows are inflated once and reused. Only the title text is rewritten on each
            // call.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.beitai, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_beitai_group)).setText(grouplist.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored and the stored card is returned, so each card is a single view
        // that can appear at only one position.
        return itemlist.get(groupPosition).get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so tapping a card does not select its row.
        return false;
    }
}
