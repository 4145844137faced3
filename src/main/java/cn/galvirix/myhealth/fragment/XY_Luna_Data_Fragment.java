/*
 * Loads the current month's blood pressure readings for the stored user from a server and shows
 * them as a two-line chart with summary figures. onCreateView inflates the layout, and initview
 * then binds the chart and text views, records the month and starts the request. On success the
 * callback turns the two JSON arrays into chart entries, passes them to showChart and fills the
 * max, average and min fields. The SSY and SZY lists carry the parsed strings from parsing to
 * entry building. The view fields must be bound by initview before the callback runs.
 */
package cn.galvirix.myhealth.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XY_Luna_Data_Fragment extends BaseFragment {
	private View rootview;
	private Context mContext;
	private LineChart mLineChart;
	/**
	 * Parsed systolic (SBP_VALUE) and diastolic (DBP_VALUE) strings from the latest successful
	 * response.
	 */
	private List<String> SSY=new ArrayList<String>();
	private List<String> SZY=new ArrayList<String>();
	private List<String> XL=new ArrayList<String>();
	private TextView tv_xy_maps_ssy_tall,tv_xy_maps_ssy_average,tv_xy_maps_ssy_low,tv_xy_maps_szy_tall,tv_xy_maps_szy_average,tv_xy_maps_szy_low,tv_xy_maps_conclusion;
	/**
	 * Zero-based month from Calendar (January is 0), read once in initview; the request callback
	 * adds 1 to pick the number of day labels.
	 */
	private int currentMonth;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the container attaches the returned view itself.
		rootview=inflater.inflate(R.layout.luna_data_fragment, container,false);
		// Kept for the toasts shown from inside the request callbacks.
		mContext=getActivity();
		initview();
		return rootview;
	}
	private void initview(){
		mLineChart=(LineChart)rootview.findViewById(R.id.lc_luna);
		tv_xy_maps_ssy_tall=(TextView)rootview.findViewById(R.id.tv_xy_maps_ssy_tall);
		tv_xy_maps_ssy_average=(TextView)rootview.findViewById(R.id.tv_xy_maps_ssy_average);
		tv_xy_maps_ssy_low=(TextView)rootview.findViewById(R.id.tv_xy_maps_ssy_low);
		tv_xy_maps_szy_tall=(TextView)rootview.findViewById(R.id.tv_xy_maps_szy_tall);
		tv_xy_maps_szy_average=(TextView)rootview.findViewById(R.id.tv_xy_maps_szy_average);
		tv_xy_maps_szy_low=(TextView)rootview.findViewById(R.id.tv_xy_maps_szy_low);
		tv_xy_maps_conclusion=(TextView)rootview.findViewById(R.id.tv_xy_maps_conclusion);
		Calendar now =Calendar.getInstance();
		// The month is taken when the view is created, so the day axis follows that moment rather
		// than when the response arrives.
		currentMonth=now.get(Calendar.MONTH);
		Log.e("", (currentMonth+1)+"");
		// Called last so every view field above is bound before the callback can touch it.
		getXYMapData();

	}
	/**
	 * 展示图表曲线
	 * @param lineChart
	 * @param lineData
	 * @param color
	 */
	private void showChart(LineChart lineChart, LineData lineData, int color) {
		lineChart.setDrawBorders(false); //是否绘制边线
		lineChart.setDescription("");//数据描述
		lineChart.setDescriptionTextSize(15);
		// 如果没有数据的时候，会显示这个，类似ListView的EmptyView
		lineChart.setNoDataTextDescription("暂无数据!");
		lineChart.setDrawGridBackground(true); // 是否显示表格颜色
		lineChart.setGridBackgroundColor(0x70FFFFFF); // 表格的的颜色，在这里是是给颜色设置一个透明度
		lineChart.setTouchEnabled(true); // 设置是否可以触摸
		lineChart.setDragEnabled(true);// 是否可以拖拽
		lineChart.setScaleEnabled(true);// 是否可以缩放
		lineChart.setPinchZoom(true);
		lineChart.setBackgroundColor(color);// 设置背景
		lineChart.setData(lineData); // 设置数据
		// Shows at most 16 day labels at once; for a 31-day month the remaining days are reached
		// by dragging, which is enabled above.
		lineChart.setVisibleXRangeMaximum(16);
		 // 不显示右侧Y轴的标签

		YAxis mYRight = lineChart.getAxisRight();
		// Right axis labels are hidden, so values are read from the left axis only.
		mYRight.setDrawLabels(false);
		XAxis mXAxis = lineChart.getXAxis();
		mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		mXAxis.setTextSize(12);
		// Keeps the first and last X labels inside the chart edges instead of cut off.
		mXAxis.setAvoidFirstLastClipping(true);  //第一个数据是否躲开Y轴
		Legend mLegend = lineChart.getLegend(); //设置比例图标示
		mLegend.setForm(Legend.LegendForm.CIRCLE);//样式为圆形
		mLegend.setFormSize( 10);
		mLegend.setTextSize(15);
		mLegend.setTextColor(Color.BLACK);
		mLegend.setXEntrySpace(25);
		lineChart.animateY(3000);   //显示一个y轴的动画在3000ms内
	}
	
	
	private void getXYMapData(){
		// Dismissed again in onSuccess and in onError.
		getProgressDialog().show();
		RequestParams params=new RequestParams("http://203.0.113.10:80/trans/BloodPressure/selectEventIdByMm");
		// The only body parameter is the party id of the user record in the local database, so
		// queryUser must return a user before this fragment loads.
		params.addBodyParameter("PARTY_ID", DBDao.getInstance(getActivity()).queryUser().getUser_party_id());
		Log.e("折线图月查询入参", params.toString());
		x.http().post(params, new Callback.CommonCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				getProgressDialog().dismiss();
				Log.e("折线图月查询返回", result.toString());
				try {
					// Only this result code draws the chart; two other codes clear it and show a
					// toast, and any other code leaves the screen unchanged.
					if (result.getString("result").equals("200000001000")) {
						JSONArray arraySSY = result.getJSONArray("SBP_VALUE");
						JSONArray arraySZY = result.getJSONArray("DBP_VALUE");

						ArrayList<String> xValues = new ArrayList<>();
						int monthDay = 0;
						// Calendar.MONTH 从0开始，这里按1~12月取当月天数
						switch (currentMonth + 1) {
							case 1:
								monthDay = 31;
								break;
							case 2:
								monthDay = 28;
								break;
							case 3:
								monthDay = 31;
								break;
							case 4:
								monthDay = 30;
								break;
							case 5:
								monthDay = 31;
								break;
							case 6:
								monthDay = 30;
								break;
							case 7:
								monthDay = 31;
								break;
							case 8:
								monthDay = 31;
								break;
							case 9:
								monthDay = 30;
								break;
							case 10:
								monthDay = 31;
								break;
							case 11:
								monthDay = 30;
								break;
							case 12:
								monthDay = 31;
								break;
						}
						for (int i = 0; i < monthDay; i++) {
							xValues.add(i+1+"");
						}
						// Cleared so a repeated request replaces the previous readings instead of
						// appending to them.
						SSY.clear();
						SZY.clear();
						for (int i = 0; i <arraySSY .length(); i ++) {
							// Each element is an object holding its value under the same key as
							// the array, e.g. [{"SBP_VALUE":"128"}] adds "128".
							SSY.add(arraySSY.getJSONObject(i).getString("SBP_VALUE"));
						}
						for (int i = 0; i <arraySZY .length(); i ++) {
							SZY.add(arraySZY.getJSONObject(i).getString("DBP_VALUE"));
						}
						ArrayList<Entry> yValues = new ArrayList<>();
						for (int i = 0; i < SSY.size(); i++) {
							// The array position becomes the x index, so reading i sits over day
							// label i+1; e.g. "128","131" become entries (128,0) and (131,1).
							yValues.add(new Entry(Float.parseFloat(SSY.get(i)), i));
						}
						ArrayList<Entry> yValues1 = new ArrayList<>();
						for (int i = 0; i < SZY.size(); i++) {
							yValues1.add(new Entry(Float.parseFloat(SZY.get(i)), i));
						}
						// create a dataset and give it a type
						//显示数据
						LineDataSet SSYset = new LineDataSet(yValues, "收缩压");
						LineDataSet SZYset = new LineDataSet(yValues1, "舒张压");
						SSYset.setDrawValues(true); //设置数值显示
						SSYset.setLineWidth(3);
						SSYset.setCircleSize(5);
						SSYset.setColor(Color.parseColor("#FFC79C")); //定义线颜色
						SSYset.setCircleColor(Color.parseColor("#FFC79C")); //设置点圆的颜色ARGB
						SSYset.setValueTextColor(Color.parseColor("#FFC79C"));
						SSYset.setValueTextSize(12);
						SZYset.setDrawValues(true); //设置数值显示
						SZYset.setLineWidth(3);
						SZYset.setCircleSize(5);
						SZYset.setColor(Color.parseColor("#AEE45A")); //定义线颜色
						SZYset.setCircleColor(Color.parseColor("#AEE45A")); //设置点圆的颜色ARGB
						SZYset.setValueTextColor(Color.parseColor("#AEE45A"));
						SZYset.setValueTextSize(12);
						ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
						sets.add(SSYset);
						sets.add(SZYset); // add the datasets
						
						// Both sets share the day labels; days past the end of a set's readings
						// simply have no point.
						LineData lineData =new LineData(xValues, sets);
						// finally move the result into the chart
						showChart(mLineChart,lineData,Color.rgb(255,255,255));
						// Summary values come from top-level numbers, each shown with two
						// decimals; a missing key throws JSONException, caught below, after the
						// chart is already drawn and leaving the later fields unset.
						tv_xy_maps_ssy_tall.setText(getDoubles(result.getDouble("maxsbp")));
						tv_xy_maps_ssy_average.setText(getDoubles(result.getDouble("avgsbp")));
						tv_xy_maps_ssy_low.setText(getDoubles(result.getDouble("minsbp")));
						tv_xy_maps_szy_tall.setText(getDoubles(result.getDouble("maxdbp")));
						tv_xy_maps_szy_average.setText(getDoubles(result.getDouble("avgdbp")));
						tv_xy_maps_szy_low.setText(getDoubles(result.getDouble("mindbp")));
						if (result.getString("hypertensionRiskEvaluation")!=null) {
							tv_xy_maps_conclusion.setText(result.getString("hypertensionRiskEvaluation"));
						}
						
					}else if (result.getString("result").equals("200000001099")) {
						// Empties the chart and shows the placeholder text for this result code
						// and the next one.
						NoDataShow();
						ToastUtils.showToast(mContext,"暂无数据!");
					}else if (result.getString("result").equals("200000001003")) {
						NoDataShow();
						ToastUtils.showToast(mContext,"暂无数据!");
					}
				} catch (JSONException e) {
					// A malformed response only logs the trace; the dialog was already dismissed
					// at the top of onSuccess.
					e.printStackTrace();
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// On any request failure the dialog is closed and the user is told to connect to
				// the network.
				getProgressDialog().dismiss();
				ToastUtils.showToast(mContext,"请联接网络");
			}
			@Override
			public void onFinished() {}
			@Override
			public void onCancelled(CancelledException cex) {}
		});
	}
	/**
	 * 没有数据时用于刷新UI
	 */
	private void NoDataShow(){
		// clear removes the data set, and the text set next is what the empty chart then displays.
		mLineChart.clear();
		mLineChart.setNoDataText("暂无数据!");	

	}

	/**
	 * 保留2位小数
	 * 
	 * @param db
	 * @return
	 */
	public  String getDoubles(Double db) {
		// The pattern always gives two decimals and at least one integer digit, e.g. 118.456
		// becomes "118.46" and 0.5 becomes "0.50".
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(db);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Asks for a garbage collection after the superclass teardown has run.
		System.gc();
	}
}
