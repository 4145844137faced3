/*
 * Shows a list of bound devices, each row with its bind time, its device code and an unbind
 * control. A caller hands in the list through setMlist, and getCount, getItem and getView all read
 * that same list. getView reuses row views through the ViewHolder kept in each view's tag. Tapping
 * unbind posts the row's B_ID and DEVCODE as JSON and shows the activity's progress dialog until a
 * reply arrives. When the reply's IsSuccess is true, the entry is removed and the list is
 * refreshed. The context must be a BaseActivity, because each click and each reply casts it to
 * reach the dialog.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.BaseActivity;
import cn.galvirix.myhealth.entities.EquipmentEntity;
import cn.galvirix.myhealth.utils.HttpUtils;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据获取到的数据，在界面上显示
 */
public class BaiTaiEquipmentAdapter extends BaseAdapter {

    /**
     * Row views are looked up once per inflated row and then reused from the view's tag on later
     * binds.
     */
    class ViewHolder {
        LinearLayout ll_equipment;//item条目的布局文件
        TextView tv_equipment_time;//绑定时间
        TextView tv_equipment_devcode;//设备编号
        TextView tv_equipment_undinding;//解绑按钮
    }

    /**
     * Starts empty, so getCount is 0 before setMlist is called. setMlist replaces it with the
     * caller's own list, and the unbind handler removes entries from that same list.
     */
    private List<EquipmentEntity> mlist = new ArrayList<>();
    private Context mcontext;

    public BaiTaiEquipmentAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }
    /**
     * Does not call notifyDataSetChanged, so a list already on screen is redrawn only when
     * something else triggers a refresh. Passing null makes the next getCount throw.
     */
    public void setMlist(List<EquipmentEntity> mlist){
        this.mlist=mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a fresh inflate builds a new holder; a recycled view already carries one in its tag
        // from this branch.
        if (convertView == null) {
            //填充视图
            convertView = View.inflate(mcontext, R.layout.equipment_item, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_equipment = (LinearLayout) convertView.findViewById(R.id.ll_equipment);
            viewHolder.tv_equipment_time = (TextView) convertView.findViewById(R.id.tv_equipment_time);
            viewHolder.tv_equipment_devcode = (TextView) convertView.findViewById(R.id.tv_equipment_devcode);
            viewHolder.tv_equipment_undinding = (TextView) convertView.findViewById(R.id.tv_equipment_undinding);
            //设置转换
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        /***
         * 绑定时间
         */
        viewHolder.tv_equipment_time.setText(mlist.get(position).getTime());
        viewHolder.tv_equipment_devcode.setText(mlist.get(position).getDevcode());
        // A recycled view may come from a row that was hidden after unbinding, so the row is made
        // visible again on every bind.
        viewHolder.ll_equipment.setVisibility(View.VISIBLE);
        // The listener is replaced on each bind, so a recycled view acts on its current position,
        // and the entry is read from mlist only when the click happens.
        viewHolder.tv_equipment_undinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mcontext).getProgressDialog().show();
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("B_ID",mlist.get(position).getB_ID());
                    obj.put("DEVCODE",mlist.get(position).getDevcode());
                    Log.e("解绑入参",obj.toString());
                    // doPost sends the JSON object built above, and replies come back through the
                    // handler below.
                    HttpUtils.doPost(mcontext, "http://203.0.113.10:8001/WcfRestFW_sysphp/BP88A/UnBindBP88ABloodPressure/", obj, new JsonHttpResponseHandler(){
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);
                            ((BaseActivity) mcontext).getProgressDialog().cancel();
                            Log.e("解绑返回",response.toString());
                            try {
                                // getBoolean throws JSONException if IsSuccess is missing or is
                                // not a boolean. That lands in the catch below after the dialog
                                // has been cancelled, and no toast is shown.
                                if (response.getBoolean("IsSuccess")){
                                    // The entry leaves mlist too, so no recycled row shows it again.
                                    viewHolder.ll_equipment.setVisibility(View.GONE);
                                    mlist.remove(position);
                                    notifyDataSetChanged();
                                    ToastUtils.showToast(mcontext,"设备解绑成功!");
                                } else {
                                    ToastUtils.showToast(mcontext,"设备解绑失败!");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A failure body can arrive as a JSON object, a JSON array or plain text.
                        // Each of the three overloads does the same thing: it cancels the dialog
                        // and shows a failure toast.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            ((BaseActivity) mcontext).getProgressDialog().cancel();
                            ToastUtils.showToast(mcontext,"设备解绑失败!");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            ((BaseActivity) mcontext).getProgressDialog().cancel();
                            ToastUtils.showToast(mcontext,"设备解绑失败!");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            ((BaseActivity) mcontext).getProgressDialog().cancel();
                            ToastUtils.showToast(mcontext,"设备解绑失败!");
                        }
                    });
                } catch (JSONException e) {
                    // Reached only if building the request body fails, in which case no request is
                    // sent.
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }
}
