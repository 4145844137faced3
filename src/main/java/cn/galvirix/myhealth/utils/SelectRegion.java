/*
 * Shows a bottom popup where the user picks a city and then an area of that city, and passes the
 * chosen area's code to a Handler supplied by the caller. The constructor builds the views and
 * starts the city request. Tapping a city row requests that city's areas. Tapping an area row
 * sends the area code as message 1 and closes the popup. cityList and areaList are filled from
 * JSON responses and take turns as the data of the one adapter both ListViews share, while view
 * visibility decides which list is seen.
 */
package cn.galvirix.myhealth.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.CityAdapter;
import cn.galvirix.myhealth.entities.City_Entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Popup with two lists, cities then areas of the chosen city, both driven by one shared
 * CityAdapter whose data is swapped between cityList and areaList.
 */
public class SelectRegion extends PopupWindow implements View.OnClickListener{
    private ListView lv_city, lv_area;
    private TextView tv_select_city, tv_select_area;
    private CityAdapter cityAdapter;
    private View showcity;
    private Context mcontext;
    /**
     * Filled only by showRegion's response, so it stays empty if that request fails or returns
     * another result.
     */
    private List<City_Entity> cityList = new ArrayList<City_Entity>();//存放城市的集合
    /**
     * Cleared and refilled on each successful area response, and cleared again whenever the area
     * tab is tapped.
     */
    private List<City_Entity> areaList = new ArrayList<City_Entity>();//存放地区的集合

    public SelectRegion(Context context, final Handler mHandler) {
        super(context);
        mcontext = context;
        // 获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 弹出窗体显示的布局
        showcity = inflater.inflate(R.layout.showcity, null);
        tv_select_city = (TextView) showcity.findViewById(R.id.tv_select_city);
        tv_select_area = (TextView) showcity.findViewById(R.id.tv_select_area);
        lv_city = (ListView) showcity.findViewById(R.id.lv_city);
        lv_area = (ListView) showcity.findViewById(R.id.lv_area);
        // 设置弹出窗体的View
        this.setContentView(showcity);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // showcity添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        showcity.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // A tap is measured against the top edge of pop_layout inside the content view; a
                // release above that edge, over the transparent part, closes the popup.
                int height = showcity.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the content view, not only the releases
                // that dismiss it.
                return true;
            }
        });
        // The city tab starts highlighted because the city list is the first step.
        tv_select_city.setTextColor(Color.parseColor("#FFB74C"));
        tv_select_city.setOnClickListener(this);
        tv_select_area.setOnClickListener(this);
        // This only starts the request, and its onSuccess uses cityAdapter, which is assigned on
        // the next line, so the response must arrive after the constructor has finished.
        showRegion();//获取城市列表
        cityAdapter = new CityAdapter(mcontext);
        lv_city.setAdapter(cityAdapter);
        // Both lists hold the same adapter, so whichever list is visible shows the data last
        // passed to setMlist.
        lv_area.setAdapter(cityAdapter);
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Values are read back from the row's TextViews rather than looked up by position;
                // tv_city_name_id carries the code passed on to showArea.
                TextView tv_city_name = (TextView) view.findViewById(R.id.tv_city_name);
                TextView tv_city_name_id = (TextView) view.findViewById(R.id.tv_city_name_id);

                ToastUtils.showToast(mcontext, tv_city_name.getText().toString().trim());
                // The switch to the area list happens inside showArea only when its response
                // matches; the tab colours below change at once either way.
                showArea(tv_city_name_id.getText().toString().trim());//获取地区列表
                tv_select_city.setTextColor(Color.BLACK);
                tv_select_area.setTextColor(Color.parseColor("#FFB74C"));

            }
        });
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv_city_name = (TextView) view.findViewById(R.id.tv_city_name);
                TextView tv_city_name_id = (TextView) view.findViewById(R.id.tv_city_name_id);

                ToastUtils.showToast(mcontext, tv_city_name.getText().toString().trim());
                // The caller's Handler receives what 1 with the area code as a String in obj;
                // obtainMessage ties the message to that handler.
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                msg.obj = tv_city_name_id.getText().toString().trim();
                mHandler.sendMessage(msg);
                dismiss();
                tv_select_city.setTextColor(Color.BLACK);
                tv_select_area.setTextColor(Color.BLACK);
            }
        });
    }

    //城市、地区的点击监听
    public void onClick(View v) {
        // Both labels are reset first and then only the tapped one is highlighted, so exactly one
        // is highlighted after either tap.
        tv_select_city.setTextColor(Color.BLACK);
        tv_select_area.setTextColor(Color.BLACK);
        switch (v.getId()) {
            case R.id.tv_select_city:
                tv_select_city.setTextColor(Color.parseColor("#FFB74C"));
                // Swapping back to cityList reuses the cities already loaded; no new request is made.
                cityAdapter.setMlist(cityList);
                cityAdapter.notifyDataSetChanged();
                lv_area.setVisibility(View.GONE);
                lv_city.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_select_area:
                tv_select_area.setTextColor(Color.parseColor("#FFB74C"));
                // Tapping the area tab never loads areas. It prompts for a city, empties areaList
                // and shows the empty area list, so areas appear only through a city row tap.
                ToastUtils.showToast(mcontext,"请先选择城市!");
                areaList.clear();
                cityAdapter.setMlist(areaList);
                cityAdapter.notifyDataSetChanged();
                lv_area.setVisibility(View.VISIBLE);
                lv_city.setVisibility(View.GONE);
                break;
        }
    }

    //获取城市列表
    private void showRegion() {

        // The city request sends no body parameters.
        RequestParams params = new RequestParams("http://203.0.113.10:80/trans/CodeString/selectCodeStringByCODE_VALUE");
        Log.e("城市入参", params.toString());
        // onCancelled, onError and onFinished are empty, so on failure nothing is shown and the
        // list keeps its current contents.
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                Log.e("城市返回", json.toString());
                try {
                    // Only this result value fills the list, and the other compared value shows a
                    // toast. Any other value changes nothing, and a missing key throws
                    // JSONException, which is caught below.
                    if (json.getString("result").equals("200000001000")) {
                        JSONArray jsonArray = json.getJSONArray("CodeString");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            City_Entity cityEntity = new City_Entity();
                            cityEntity.setCODE_DESC(jsonArray.getJSONObject(i).getString("CODE_DESC"));
                            cityEntity.setCODE_NAME(jsonArray.getJSONObject(i).getString("CODE_NAME"));
                            // Entries are appended to cityList; this method runs only once, from the
                            // constructor.
                            cityList.add(cityEntity);
                        }
                        // Setting cityList again points the shared adapter back at it, even if the
                        // area list is on screen.
                        cityAdapter.setMlist(cityList);
                        cityAdapter.notifyDataSetChanged();
                    } else if (json.getString("result").equals("200000001099")) {
                        ToastUtils.showToast(mcontext, "暂无信息!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //获取地区列表
    private void showArea(String cityId) {

        RequestParams params = new RequestParams("http://203.0.113.10:80/trans/CodeString/selectAreaByCODE_VALUE");
        // The city code read from the tapped row is sent in the CODE_DESC body field.
        params.addBodyParameter("CODE_DESC", cityId);
        Log.e("地区入参", params.toString());
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                Log.e("地区返回", json.toString());
                try {
                    if (json.getString("result").equals("200000001000")) {
                        // The lists swap only here. If the request fails, the city list stays
                        // visible while the area label is already highlighted.
                        lv_city.setVisibility(View.GONE);
                        lv_area.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = json.getJSONArray("CodeString");
                        // 只显示当前所选城市的地区
                        areaList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            City_Entity cityEntity = new City_Entity();
                            cityEntity.setCODE_DESC(jsonArray.getJSONObject(i).getString("CODE_DESC"));
                            cityEntity.setCODE_NAME(jsonArray.getJSONObject(i).getString("CODE_NAME"));
                            areaList.add(cityEntity);
                        }
                        // Pointing the shared adapter at areaList replaces the city rows until the
                        // city tab is tapped.
                        cityAdapter.setMlist(areaList);
                        cityAdapter.notifyDataSetChanged();
                    } else if (json.getString("result").equals("200000001099")) {
                        ToastUtils.showToast(mcontext, "暂无信息!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
