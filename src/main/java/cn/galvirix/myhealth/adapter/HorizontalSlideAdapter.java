/*
 * Lists bound devices as rows whose root is a HorizontalScrollView; the content is one screen
 * wide, so dragging left reveals a delete button beyond the right edge. One shared touch listener
 * snaps each row open or closed on release and keeps the open row in mScrollView, so at most one
 * row stays open; a touch while a row is open only closes it. The delete button posts an unbind
 * request and, on the success code, removes the device and redraws.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.EquipmentEntity;
import cn.galvirix.myhealth.utils.AppConfig;
import cn.galvirix.myhealth.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 设备列表:条目向左滑动露出删除按钮,删除即解绑设备
 */
public class HorizontalSlideAdapter extends BaseAdapter {
    private Context mContext;
    private List<EquipmentEntity> mlist;
    /**
     * Read once in the constructor, so the row width does not follow a later change in screen
     * width.
     */
    private int mScreenWidth;// 屏幕宽度,条目内容占满一屏
    /**
     * Public, and set to true only by the touch listener; this class never resets it.
     */
    public boolean mLockOnTouch = false;// 有展开的条目时,列表锁定本次触摸
    /**
     * Null when no row is open; cleared again after a successful unbind.
     */
    public HorizontalScrollView mScrollView;// 当前展开的条目

    public HorizontalSlideAdapter(Context context, List<EquipmentEntity> list) {
        this.mContext = context;
        this.mlist = list;
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_slide_listview, parent, false);
            holder = new ViewHolder();
            // The inflated layout's root is cast straight to HorizontalScrollView, so the layout
            // must keep that type at its root.
            holder.hsv_item = (HorizontalScrollView) convertView;
            holder.ll_item_content = (LinearLayout) convertView.findViewById(R.id.ll_item_content);
            holder.tv_equipment_number = (TextView) convertView.findViewById(R.id.tv_equipment_number);
            holder.tv_equipment_type = (TextView) convertView.findViewById(R.id.tv_equipment_type);
            holder.bt_delete = (Button) convertView.findViewById(R.id.bt_delete);
            // Making the content exactly one screen wide pushes bt_delete past the visible area,
            // so it only appears once the row scrolls.
            holder.ll_item_content.getLayoutParams().width = mScreenWidth;
            // Attached once per inflated row; recycled rows keep it, and it finds the holder
            // through the tag set next.
            convertView.setOnTouchListener(slideListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 复用的条目先收起
        holder.hsv_item.scrollTo(0, 0);
        // Final so the click listener can capture it; the listener is replaced on every bind, so a
        // recycled button unbinds the device it currently shows.
        final EquipmentEntity equipment = mlist.get(position);
        holder.tv_equipment_number.setText("设备编号:" + equipment.getASSET_ID());
        holder.tv_equipment_type.setText("设备类型:" + equipment.getASSET_TYPE_CODE());
        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteEquipment(equipment);
            }
        });
        return convertView;
    }

    private View.OnTouchListener slideListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 已有展开的条目:先收起它,本次触摸不再滑动
                if (mScrollView != null) {
                    scrollView(mScrollView, View.FOCUS_LEFT);
                    mScrollView = null;
                    mLockOnTouch = true;
                    return true;
                }
                // Falls to return false, so the scroll view handles the DOWN and later MOVE events
                // and follows the drag.
                break;
            case MotionEvent.ACTION_UP:
                // 滑过删除按钮一半宽度就展开,否则收起
                ViewHolder holder = (ViewHolder) v.getTag();
                // Example: with a 200-pixel delete button the threshold is 100, so releasing at
                // scrollX 101 opens the row and at 100 closes it.
                if (v.getScrollX() > holder.bt_delete.getWidth() / 2) {
                    scrollView(holder.hsv_item, View.FOCUS_RIGHT);
                    // Remembering the open row lets the next DOWN on any row close it first.
                    mScrollView = holder.hsv_item;
                } else {
                    scrollView(holder.hsv_item, View.FOCUS_LEFT);
                }
                // Consuming UP keeps the scroll view's own release handling from running, so only
                // the posted snap moves the row.
                return true;
            }
            return false;
        }
    };

    /**
     * 条目滚到最左(收起)或最右(露出删除按钮)
     */
    public void scrollView(final HorizontalScrollView view, final int direction) {
        // fullScroll is posted to the row's queue so it runs after the current touch event;
        // FOCUS_RIGHT scrolls to the end, FOCUS_LEFT back to 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.fullScroll(direction);
            }
        });
    }

    // 解绑设备
    private void deleteEquipment(final EquipmentEntity equipment) {
        // Sends the device's RELATION_ID and ASSET_ID as POST body fields; only the two result
        // codes below change anything.
        RequestParams params = new RequestParams(AppConfig.URLS.DELETE_EQUIPMENT);
        params.addBodyParameter("RELATION_ID", equipment.getRELATION_ID());
        params.addBodyParameter("ASSET_ID", equipment.getASSET_ID());
        Log.e("解绑设备入参", params.toString());
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.e("解绑设备返回", result.toString());
                try {
                    // On success the entity is removed from the list the constructor received,
                    // which is the caller's own list, and the open-row marker is cleared because
                    // that row is gone.
                    if (result.getString("result").equals("200000001000")) {
                        ToastUtils.showToast(mContext, "设备解绑成功!");
                        mlist.remove(equipment);
                        mScrollView = null;
                        notifyDataSetChanged();
                    } else if (result.getString("result").equals("200000001099")) {
                        ToastUtils.showToast(mContext, "设备解绑失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors and cancels leave the list and the open row unchanged.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    class ViewHolder {
        HorizontalScrollView hsv_item;
        LinearLayout ll_item_content;
        TextView tv_equipment_number;
        TextView tv_equipment_type;
        Button bt_delete;
    }
}
