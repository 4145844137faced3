/*
 * Fetches the current user's blood-glucose records from a remote service and splits them into
 * seven groups. Each group is drawn as its own bar chart, with its average shown in a matching
 * text view. onCreate binds seven charts and seven text views, then calls getXT, which posts the
 * user's PARTY_ID through xUtils. On the first result code, onSuccess fills the seven list fields
 * from the nested inquiry array; for each list, getBarData builds day-labelled bars and
 * showBarChart styles and loads them. On the second result code, NoDataShow empties every chart
 * instead.
 */
package cn.galvirix.myhealth.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.XT_LineMap_Data_Entity;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 血糖数据-7组
 */
public class XTDateMaps extends BaseActivity {

    /**
     * One list per chart, in order: list_xt feeds mBarChart1, list_xt1 feeds mBarChart2, and so on
     * until list_xt6 feeds mBarChart7; group i of the response goes to the list at the same
     * position.
     */
    private ArrayList<XT_LineMap_Data_Entity> list_xt, list_xt1, list_xt2, list_xt3, list_xt4, list_xt5, list_xt6;
    private ArrayList<String> list_xt_average;
    private BarChart mBarChart1, mBarChart2, mBarChart3, mBarChart4, mBarChart5, mBarChart6, mBarChart7, mBarChart8;
    /**
     * Used only as a holder: each getBarData result is stored here until it is passed to the next
     * chart.
     */
    private BarData mBarData;
    private TextView xt_text1, xt_text2, xt_text3, xt_text4, xt_text5, xt_text6, xt_text7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xt_data_maps);
        // The lists are created empty before getXT runs, so every onCreate starts with no entries
        // and the callback only appends.
        list_xt_average = new ArrayList<String>();
        list_xt = new ArrayList<XT_LineMap_Data_Entity>();
        list_xt1 = new ArrayList<XT_LineMap_Data_Entity>();
        list_xt2 = new ArrayList<XT_LineMap_Data_Entity>();
        list_xt3 = new ArrayList<XT_LineMap_Data_Entity>();
        list_xt4 = new ArrayList<XT_LineMap_Data_Entity>();
        list_xt5 = new ArrayList<XT_LineMap_Data_Entity>();
        list_xt6 = new ArrayList<XT_LineMap_Data_Entity>();
        ((CommonTitleView) findViewById(R.id.title_view)).setTitleStr("血糖数据记录");
        mBarChart1 = (BarChart) findViewById(R.id.bar_chart1);
        mBarChart2 = (BarChart) findViewById(R.id.bar_chart2);
        mBarChart3 = (BarChart) findViewById(R.id.bar_chart3);
        mBarChart4 = (BarChart) findViewById(R.id.bar_chart4);
        mBarChart5 = (BarChart) findViewById(R.id.bar_chart5);
        mBarChart6 = (BarChart) findViewById(R.id.bar_chart6);
        mBarChart7 = (BarChart) findViewById(R.id.bar_chart7);
        xt_text1 = (TextView) findViewById(R.id.xt_text1);
        xt_text2 = (TextView) findViewById(R.id.xt_text2);
        xt_text3 = (TextView) findViewById(R.id.xt_text3);
        xt_text4 = (TextView) findViewById(R.id.xt_text4);
        xt_text5 = (TextView) findViewById(R.id.xt_text5);
        xt_text6 = (TextView) findViewById(R.id.xt_text6);
        xt_text7 = (TextView) findViewById(R.id.xt_text7);
        /**
         * 获取血糖图表数据
         */
        getXT();
    }

    /**
     * Applies the same look and touch settings to one chart and loads barData into it; getXT calls
     * it once for each of the seven charts.
     */
    private void showBarChart(BarChart barChart, BarData barData) {
        //不绘制边框
        barChart.setDrawBorders(false);
        //no description text
        barChart.setDescription("");// 数据描述
        //如果没有数据的时候，会显示这个，类似listview的emtpyview
        barChart.setNoDataTextDescription("无数据");
        // The grid background uses 0x70FFFFFF, white at partial alpha, drawn over the white chart
        // background set below.
        barChart.setDrawGridBackground(true);
        //网格的背景颜色
        barChart.setGridBackgroundColor(0x70FFFFFF);
        // 是否可以触摸
        barChart.setTouchEnabled(true);
        // 是否可以拖拽
        barChart.setDragEnabled(true);
        // 是否可以缩放
        barChart.setScaleEnabled(true);
        // 双指缩放
        barChart.setPinchZoom(false);
        //设置背景
        barChart.setBackgroundColor(Color.WHITE);
        //设置是否可以显示阴影，默认为false
        barChart.setDrawBarShadow(false);
        // Data is set before setVisibleXRangeMaximum, since the limit of 16 works on the loaded x
        // values; a group with more than 16 entries shows 16 bars at a time and is dragged to see
        // the rest.
        barChart.setData(barData);
        //设置最大的显示数目
        barChart.setVisibleXRangeMaximum(16);
        Legend mLegend = barChart.getLegend(); // 设置比例图标示
        //样式
        mLegend.setForm(Legend.LegendForm.SQUARE);
        //图例形状大小
        mLegend.setFormSize(6f);
        //字体大小
        mLegend.setTextSize(15f);
        //字体颜色
        mLegend.setTextColor(Color.BLACK);

        // Only the right axis has its labels hidden, so values are read from the left axis.
        YAxis mAxis = barChart.getAxisRight();
        mAxis.setDrawLabels(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //x轴在底部显示
        xAxis.setTextSize(12f); //x轴字体大小
        //设置你间隔个数，0表示不间隔，全数显示
        xAxis.setLabelsToSkip(0);
        xAxis.setAvoidFirstLastClipping(true); // 避免首尾标签被裁剪
        // Runs a five-second vertical grow animation, which also redraws the chart with the new
        // data.
        barChart.animateY(5000);
    }

    /**
     * 构建血糖柱状图数据
     */
    private BarData getBarData(int count, ArrayList<XT_LineMap_Data_Entity> array) {
        // Returning null for an empty list means the get(0) and get(size - 1) lookups below never
        // run on a list with no entries.
        if (array.isEmpty()) return null;
        ArrayList<BarEntry> yValues = new ArrayList<>();
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            // The x labels are the day part of each CHECKUP_TIME, in list order, so label i
            // belongs to entry i.
            xValues.add(getMapTime(array.get(i).getCHECKUP_TIME()));
        }
        float val;
        //y轴上的点数据
        for (int i = 0; i < array.size(); i++) {
            // Each HBA1C_VALUE string is parsed to a float and paired with index i, which ties it
            // to xValues position i.
            val = Float.valueOf(array.get(i).getHBA1C_VALUE());
            yValues.add(new BarEntry((val), i));
        }
        BarData barData;
        // Compares the month of the first and last entries. The label is one month, such as 03月,
        // when they match, or a span, such as 03~05月, when they differ. Both branches build the
        // same single data set and differ only in this label.
        if (getMapTimes(array.get(0).getCHECKUP_TIME()).equals(getMapTimes(array.get(array.size() - 1).getCHECKUP_TIME()))) {
            //构建数据集并设置颜色
            BarDataSet barDataSet = new BarDataSet(yValues, getMapTimes(array.get(0).getCHECKUP_TIME()) + "月");
            barDataSet.setColor(Color.parseColor("#2D994D"));
            //构建承载数据集的list
            ArrayList<BarDataSet> barDataSets = new ArrayList<>();
            barDataSets.add(barDataSet);
            //构建一个柱状图数据data
            barData = new BarData(xValues, barDataSets);
        } else {
            BarDataSet barDataSet = new BarDataSet(yValues, getMapTimes(array.get(0).getCHECKUP_TIME()) + "~" + getMapTimes(array.get(array.size() - 1).getCHECKUP_TIME()) + "月");
            barDataSet.setColor(Color.parseColor("#2D994D"));
            //构建承载数据集的list
            ArrayList<BarDataSet> barDataSets = new ArrayList<>();
            barDataSets.add(barDataSet);
            //构建一个柱状图数据data
            barData = new BarData(xValues, barDataSets);
        }
        return barData;
    }

    /**
     * 获取血糖图表数据
     */
    private void getXT() {
        // The dialog is dismissed again in onSuccess and onError.
        getProgressDialog().show();
        RequestParams requestParams = new RequestParams("http://203.0.113.10:80/trans/anguis/selectAnguisMdayByPartyId");
        // The only body parameter is the PARTY_ID of the user stored in the local database.
        requestParams.addBodyParameter("PARTY_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        Log.e("血糖折线图数据入参", requestParams.toString());
        // xUtils sends the post asynchronously and delivers these callbacks on the main thread, so
        // the views below are updated directly.
        x.http().post(requestParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                getProgressDialog().dismiss();
                Log.e("血糖折线图数据返回", result.toString());
                try {
                    // Only this code leads to charts. The second code below shows the empty state,
                    // and any other code leaves the screen as it was, apart from the dismissed
                    // dialog.
                    if (result.getString("result").equals("200000001000")) {
                        JSONArray avgArray = result.getJSONArray("avg");
                        JSONArray jsonArray = result.getJSONArray("inquiry");
                        // avg must hold at least seven numbers; otherwise getDouble throws
                        // JSONException, which jumps to the catch and skips all charting.
                        xt_text1.setText("血糖平均值:" + getDoubles(avgArray.getDouble(0)) + "mmol/L");
                        xt_text2.setText("血糖平均值:" + getDoubles(avgArray.getDouble(1)) + "mmol/L");
                        xt_text3.setText("血糖平均值:" + getDoubles(avgArray.getDouble(2)) + "mmol/L");
                        xt_text4.setText("血糖平均值:" + getDoubles(avgArray.getDouble(3)) + "mmol/L");
                        xt_text5.setText("血糖平均值:" + getDoubles(avgArray.getDouble(4)) + "mmol/L");
                        xt_text6.setText("血糖平均值:" + getDoubles(avgArray.getDouble(5)) + "mmol/L");
                        xt_text7.setText("血糖平均值:" + getDoubles(avgArray.getDouble(6)) + "mmol/L");
                        // inquiry is nested three deep: group i, then sub-arrays j, then record
                        // objects k. All records of group i, across every j, are appended in order
                        // to one list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray jsonarray1 = jsonArray.getJSONArray(i);
                            for (int j = 0; j < jsonarray1.length(); j++) {
                                JSONArray jsonarray2 = jsonarray1.getJSONArray(j);
                                for (int k = 0; k < jsonarray2.length(); k++) {
                                    JSONObject jsonObject = jsonarray2.getJSONObject(k);
                                    XT_LineMap_Data_Entity xt_mapData_entity = new XT_LineMap_Data_Entity();
                                    xt_mapData_entity.setCHECKUP_TIME(jsonObject.getString("CHECKUP_TIME"));
                                    xt_mapData_entity.setHBA1C_VALUE(jsonObject.getString("HBA1C_VALUE"));
                                    // Groups past index 6 match no case and are dropped.
                                    switch (i) {
                                        case 0:
                                            list_xt.add(xt_mapData_entity);
                                            break;
                                        case 1:
                                            list_xt1.add(xt_mapData_entity);
                                            break;
                                        case 2:
                                            list_xt2.add(xt_mapData_entity);
                                            break;
                                        case 3:
                                            list_xt3.add(xt_mapData_entity);
                                            break;
                                        case 4:
                                            list_xt4.add(xt_mapData_entity);
                                            break;
                                        case 5:
                                            list_xt5.add(xt_mapData_entity);
                                            break;
                                        case 6:
                                            list_xt6.add(xt_mapData_entity);
                                            break;
                                    }
                                }
                            }
                        }
                        Log.e("list_xt", list_xt.toString());
                        Log.e("list_xt1", list_xt1.toString());
                        Log.e("list_xt2", list_xt2.toString());
                        Log.e("list_xt3", list_xt3.toString());
                        Log.e("list_xt4", list_xt4.toString());
                        Log.e("list_xt5", list_xt5.toString());
                        Log.e("list_xt6", list_xt6.toString());
                        // Charts are filled in fixed order, from list_xt into mBarChart1 to
                        // list_xt6 into mBarChart7, with mBarData reused each time.
                        mBarData = getBarData(list_xt.size(), list_xt);
                        showBarChart(mBarChart1, mBarData);
                        mBarData = getBarData(list_xt1.size(), list_xt1);
                        showBarChart(mBarChart2, mBarData);
                        mBarData = getBarData(list_xt2.size(), list_xt2);
                        showBarChart(mBarChart3, mBarData);
                        mBarData = getBarData(list_xt3.size(), list_xt3);
                        showBarChart(mBarChart4, mBarData);
                        mBarData = getBarData(list_xt4.size(), list_xt4);
                        showBarChart(mBarChart5, mBarData);
                        mBarData = getBarData(list_xt5.size(), list_xt5);
                        showBarChart(mBarChart6, mBarData);
                        mBarData = getBarData(list_xt6.size(), list_xt6);
                        showBarChart(mBarChart7, mBarData);
                    } else if (result.getString("result").equals("200000001003")) {
                        // Removes any data from all seven charts and sets their empty-chart
                        // message before the toast appears.
                        NoDataShow();
                        ToastUtils.showToast(XTDateMaps.this, "暂无数据!");
                    }
                } catch (JSONException e) {
                    // A missing key or wrong type in the response ends processing here, so the
                    // text views and charts from the failing step onward stay unfilled.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Dismisses the dialog opened in getXT and reports the failure by toast; the
                // charts keep their current state.
                getProgressDialog().dismiss();
                ToastUtils.showToast(XTDateMaps.this, "请联接网络");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 无数据显示图表
     */
    private void NoDataShow() {
        // clear removes each chart's data, so the charts display the text set by setNoDataText
        // below.
        mBarChart1.clear();
        mBarChart2.clear();
        mBarChart3.clear();
        mBarChart4.clear();
        mBarChart5.clear();
        mBarChart6.clear();
        mBarChart7.clear();
        mBarChart1.setNoDataText("暂无数据!");
        mBarChart2.setNoDataText("暂无数据!");
        mBarChart3.setNoDataText("暂无数据!");
        mBarChart4.setNoDataText("暂无数据!");
        mBarChart5.setNoDataText("暂无数据!");
        mBarChart6.setNoDataText("暂无数据!");
        mBarChart7.setNoDataText("暂无数据!");
    }
    /**
     * 保留两位小数点
     *
     * @param db 数值
     * @return 保留小数点后两位小数点
     */
    public String getDoubles(Double db) {
        // The pattern 0.00 always gives two decimals: 6.456 becomes 6.46 and 5.0 becomes 5.00.
        DecimalFormat df = new DecimalFormat("0.00");
        String dbs = df.format(db);
        return dbs;
    }

    //截取时间字符串中的日
    public String getMapTime(String string) {
        // Takes the characters at indexes 8 and 9 after trimming, which is the dd field of a
        // yyyy-MM-dd value. A trimmed string shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        String subTime = string.trim().substring(8, 10);
        return subTime;
    }

    //截取时间字符串中的月
    public String getMapTimes(String string) {
        // Takes indexes 5 and 6 after trimming, the MM field of a yyyy-MM-dd value, keeping any
        // leading zero such as 03; getBarData compares these strings with equals.
        String subTimes = string.trim().substring(5, 7);
        return subTimes;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only asks the runtime to collect garbage, and the runtime may ignore the
        // request.
        System.gc();
    }
}
