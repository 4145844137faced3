/*
 * Shows one week of blood pressure readings as a two-line chart with summary figures below it.
 * onCreateView inflates the layout and initview finds the chart and the seven text views, then
 * getXYMapData posts the stored user's PARTY_ID with xUtils behind a progress dialog. When the
 * response carries chart data, the systolic and diastolic arrays are copied into SSY and SZY and
 * turned into two data sets over seven weekday labels, showChart styles and draws them, and the
 * six summary values and the risk conclusion are filled in. Two other result codes clear the chart
 * and show a no-data toast; a network error only shows a toast.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 血压数据折线图这周
 *
 */
public class XY_Week_Data_Fragment extends BaseFragment {

	// 血压的集合集
	private List<String> SSY = new ArrayList<String>();
	// 血压的集合集
	private List<String> SZY = new ArrayList<String>();
	// 血压的集合
	private List<String> XL = new ArrayList<String>();
	// 折线图对象
	private LineChart mLineChart;
	// 上下文对象
	private Context mcontext;
	// View对象
	private View rootview;

	// 收缩压最高
	private TextView tv_xy_map_ssy_tall;
	// 收缩压平均
	private TextView tv_xy_map_ssy_average;
	// 收缩压最低
	private TextView tv_xy_map_ssy_low;

	// 舒张压最高
	private TextView tv_xy_map_szy_tall;
	// 舒张压平均
	private TextView tv_xy_map_szy_average;
	// 舒张压最低
	private TextView tv_xy_map_szy_low;
	// 您血压风险结论
	private TextView tv_xy_map_conclusion;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		rootview = inflater.inflate(R.layout.week_data_fragment, container,
				false);
		// Kept so the network callbacks can show toasts with this context.
		mcontext = getActivity();
		initview();
		return rootview;
	}

	private void initview() {
		// 初始化折线图
		mLineChart = (LineChart) rootview.findViewById(R.id.lc_week);
		tv_xy_map_ssy_tall = (TextView) rootview
				.findViewById(R.id.tv_xy_map_ssy_tall);
		tv_xy_map_ssy_average = (TextView) rootview
				.findViewById(R.id.tv_xy_map_ssy_average);
		tv_xy_map_ssy_low = (TextView) rootview
				.findViewById(R.id.tv_xy_map_ssy_low);
		tv_xy_map_szy_tall = (TextView) rootview
				.findViewById(R.id.tv_xy_map_szy_tall);
		tv_xy_map_szy_average = (TextView) rootview
				.findViewById(R.id.tv_xy_map_szy_average);
		tv_xy_map_szy_low = (TextView) rootview
				.findViewById(R.id.tv_xy_map_szy_low);
		tv_xy_map_conclusion = (TextView) rootview
				.findViewById(R.id.tv_xy_map_conclusion);
		// Must come last: the response callback writes into the chart and text views found above,
		// so they must already be assigned.
		getXYMapData();
	}

	/**
	 * Applies the styling and the data, then animates the Y axis over 3000 ms; the chart is drawn
	 * as the animation runs. The color argument becomes the chart background, and the only caller
	 * passes white.
	 */
	private void showChart(LineChart lineChart, LineData lineData, int color) {
		// 表格的的边框设置
		lineChart.setDrawBorders(false);
		// 表格的的对应表的描述设置
		lineChart.setDescription("");
		// 显示的大小
		lineChart.setDescriptionTextSize(15f);
		// 没有数据的时候显示的
		lineChart.setNoDataTextDescription("暂无数据!");
		// 网格
		lineChart.setDrawGridBackground(true);
		// 表格控件的颜色设置
		lineChart.setGridBackgroundColor(0x70FFFFFF);
		// 表格控件可否触摸
		lineChart.setTouchEnabled(true);
		// 表格控件可否拖拽
		lineChart.setDragEnabled(true);
		// 表格控件可否缩放
		lineChart.setScaleEnabled(true);
		// 表格控件可否双指缩放
		lineChart.setPinchZoom(true);
		// 表格的背景颜色
		lineChart.setBackgroundColor(color);
		// The data is set before the axes and legend are styled.
		lineChart.setData(lineData);
		// 表的图的右y轴设置
		YAxis rightAxis = lineChart.getAxisRight();
		// 右边的标签不用显示
		rightAxis.setDrawLabels(false);

		// 表的图的X轴设置
		XAxis xAxis = lineChart.getXAxis();
		// x轴显示的位置
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// 字体大小
		xAxis.setTextSize(12f);
		// AvoidFirstLastClipping 首位偏移
		xAxis.setAvoidFirstLastClipping(true);

		// 图表的图例
		Legend mLegend = lineChart.getLegend();
		// 图例的图标的形状
		mLegend.setForm(Legend.LegendForm.CIRCLE);
		// 图例的形状大小
		mLegend.setFormSize(10f);
		// 图例字体的大小
		mLegend.setTextSize(15f);
		// 图例字体的颜色
		mLegend.setTextColor(Color.BLACK);
		// 图例的每条之间的间隔
		mLegend.setXEntrySpace(25f);

		// y坐标动画,3秒
		lineChart.animateY(3000);

	}

	/**
	 * 得到表格数据
	 */
	private void getXYMapData() {
		// 显示进度条
		getProgressDialog().show();
		RequestParams param = new RequestParams(
				"http://203.0.113.10:80/trans/BloodPressure/selectEventIdByIw");
		// The party id comes from the user record stored in the local database, so a user must
		// already be saved before this fragment opens.
		param.addBodyParameter("PARTY_ID", DBDao.getInstance(getActivity()).queryUser().getUser_party_id());
		Log.e("折线图周查询入参", param.toString());
		x.http().post(param, new Callback.CommonCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				// 关闭进度条
				getProgressDialog().dismiss();
				Log.e("折线图周查询返回", result.toString());
				try {
					// Only this result code builds the chart; a response with any result code
					// other than the three handled here changes nothing on screen.
					if (result.getString("result").equals("200000001000")) {
						// 得到血压数据数组
						JSONArray SBP_VALUEs = result
								.getJSONArray("SBP_VALUE");
						JSONArray DBP_VALUEs = result
								.getJSONArray("DBP_VALUE");
						ArrayList<String> xValues = new ArrayList<String>();
						xValues.add("周一");
						xValues.add("周二");
						xValues.add("周三");
						xValues.add("周四");
						xValues.add("周五");
						xValues.add("周六");
						xValues.add("周日");

						// Both lists are cleared first so a second response replaces the earlier
						// values instead of appending to them.
						SSY.clear();
						SZY.clear();
						// Each array element is an object whose value sits under the same key name
						// as the array.
						for (int count = 0; count < SBP_VALUEs.length(); count++) {
							SSY.add(SBP_VALUEs.getJSONObject(count).getString(
									"SBP_VALUE"));
						}
						for (int count = 0; count < DBP_VALUEs.length(); count++) {
							SZY.add(DBP_VALUEs.getJSONObject(count).getString(
									"DBP_VALUE"));
						}
						// 数据集合
						// 收缩压
						ArrayList<Entry> yValues1 = new ArrayList<Entry>();
						// The list position becomes the x index, so value i is drawn above weekday
						// label i; for example, three readings appear at Monday, Tuesday and
						// Wednesday. Each string must parse as a float.
						for (int i = 0; i < SSY.size(); i++) {
							yValues1.add(new Entry(Float.parseFloat(SSY.get(i)), i));
						}

						ArrayList<Entry> yValues2 = new ArrayList<Entry>();
						for (int i = 0; i < SZY.size(); i++) {
							yValues2.add(new Entry(Float.parseFloat(SZY
									.get(i)), i));
						}

						LineDataSet set1, set2;
						set1 = new LineDataSet(yValues1, "收缩压");
						set2 = new LineDataSet(yValues2, "舒张压");

						set1.setDrawValues(true);
						// 设置线条的宽初值
						set1.setLineWidth(3f);
						// 线内圆的大小
						set1.setCircleSize(5f);
						// 线的颜色设置
						set1.setColor(Color.parseColor("#FFC79C"));
						// 点的颜色
						set1.setCircleColor(Color.parseColor("#FFC79C"));

						// 设置数值文字的颜色和大小
						set1.setValueTextColor(Color.parseColor("#FFC79C"));
						set1.setValueTextSize(12f);

						// 表第二条显示
						set2.setDrawValues(true);
						// 设置线条的宽初值
						set2.setLineWidth(3f);
						// 线内圆的大小
						set2.setCircleSize(5f);
						// 线的颜色设置
						set2.setColor(Color.parseColor("#AEE45A"));
						// 点的颜色
						set2.setCircleColor(Color.parseColor("#AEE45A"));

						// 设置数值文字的颜色和大小
						set2.setValueTextColor(Color.parseColor("#AEE45A"));
						set2.setValueTextSize(12f);
						ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
						sets.add(set1);
						sets.add(set2);

						// Pairs the seven weekday labels with the systolic set first and the
						// diastolic set second, which is also their order in the legend.
						LineData data = new LineData(xValues, sets);
						showChart(mLineChart, data,
								Color.rgb(255, 255, 255));

						// The highest, average and lowest values come straight from the response
						// fields, not from the lists above, and each is shown with two decimals.
						tv_xy_map_ssy_tall.setText(getDoubles(result
								.getDouble("maxsbp")));
						tv_xy_map_ssy_average.setText(getDoubles(result
								.getDouble("avgsbp")));
						tv_xy_map_ssy_low.setText(getDoubles(result
								.getDouble("minsbp")));
						tv_xy_map_szy_tall.setText(getDoubles(result
								.getDouble("maxdbp")));
						tv_xy_map_szy_average.setText(getDoubles(result
								.getDouble("avgdbp")));
						tv_xy_map_szy_low.setText(getDoubles(result
								.getDouble("mindbp")));

						if (result.getString("hypertensionRiskEvaluation") != null) {
							tv_xy_map_conclusion.setText(result
									.getString("hypertensionRiskEvaluation"));
						}

					}else if(result.getString("result").equals("200000001099")){
						// Clears any chart from an earlier response so stale lines are not left on
						// screen.
						NoDataShow();
						ToastUtils.showToast(mcontext, "暂无数据!");
					}else if(result.getString("result").equals("200000001003")){
						NoDataShow();
						ToastUtils.showToast(mcontext, "暂无数据!");
					}

				} catch (JSONException e) {
					// A missing or mistyped field is only logged; whatever was already drawn stays
					// as it was.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Only a toast here; the progress dialog is closed in onFinished.
				ToastUtils.showToast(mcontext, "请联接网络");
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			// Runs after success, error or cancellation, so the dialog is closed on every path.
			@Override
			public void onFinished() {
				// 请求结束时关闭进度条
				getProgressDialog().dismiss();
			}
		});
	}

	/**
	 * 没有查询到数据的时候图表空着
	 */
	private void NoDataShow() {
		// 清除图表
		mLineChart.clear();
		// 这是图表提示语
		mLineChart.setNoDataText("暂无数据!");
	}
	
	/**
	 * 公共方法，用来保留数据的两位小数
	 */

	public String getDoubles(Double db) {
		// 设置类型
		DecimalFormat df = new DecimalFormat("0.00");
		// 格式化小数，不足的补0
		return df.format(db);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc(); // 手动调用垃圾回收
	}
}
