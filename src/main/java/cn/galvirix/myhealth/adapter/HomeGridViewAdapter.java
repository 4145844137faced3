/*
 * Serves the fixed home menu of nine cells; cell i pairs icon imgs[i] with label names[i]. Count
 * and items come from names, so the two arrays must keep the same length and order.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;

/**
 * 首页菜单
 */
public class HomeGridViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Parallel to names by index; several labels share one icon.
     */
    private int[] imgs = {
            R.drawable.bt_xy, R.drawable.bt_xy, R.drawable.bt_xy,
            R.drawable.bt_xt, R.drawable.bt_xt, R.drawable.bt_xt,
            R.drawable.bt_tj, R.drawable.pager1, R.drawable.yonghu
    };
    private String[] names = {"血压详情", "血压趋势", "录入血压", "血糖详情", "血糖趋势", "录入血糖", "健康小屋", "签约医生", "家庭医生"};

    public HomeGridViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new cell and looks up its views again.
        View view = LayoutInflater.from(mContext).inflate(R.layout.gv_item, parent, false);
        ImageView iv_gv_item = (ImageView) view.findViewById(R.id.iv_gv_item);
        TextView tv_gv_item = (TextView) view.findViewById(R.id.tv_gv_item);
        iv_gv_item.setImageResource(imgs[position]);
        tv_gv_item.setText(names[position]);
        return view;
    }
}
