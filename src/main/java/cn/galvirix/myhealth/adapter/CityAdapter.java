/*
 * Feeds City_Entity rows to an AdapterView, one city_item row per entity showing its CODE_NAME and
 * CODE_DESC. The list starts empty, so getCount is 0 until setMlist supplies one. Each row caches
 * its two TextViews in its tag, so recycled rows skip the lookups.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.City_Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市、地区列表适配器
 */
public class CityAdapter extends BaseAdapter {
    private Context mContext;
    private List<City_Entity> mlist = new ArrayList<City_Entity>();

    public CityAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list as given and does not call notifyDataSetChanged, so the caller must
     * refresh the view; a null list would make getCount throw.
     */
    public void setMlist(List<City_Entity> mlist) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and stores a holder in its tag; a recycled row gets the
        // same holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.city_item, parent, false);
            holder = new ViewHolder();
            holder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);
            holder.tv_city_name_id = (TextView) convertView.findViewById(R.id.tv_city_name_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind, so a recycled row never shows the previous city.
        holder.tv_city_name.setText(mlist.get(position).getCODE_NAME());//名称
        holder.tv_city_name_id.setText(mlist.get(position).getCODE_DESC());//编码
        return convertView;
    }

    class ViewHolder {
        TextView tv_city_name;
        TextView tv_city_name_id;
    }
}
