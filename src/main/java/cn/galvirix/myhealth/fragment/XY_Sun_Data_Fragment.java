/*
 * Fills a line chart with two series of random values when the view is created; there is no
 * network or database source. initview binds the chart and asks getLineData for 24 points per
 * series, then showChart applies the styling and loads the data. Every new view gets fresh random
 * values.
 */
package cn.galvirix.myhealth.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvirix.myhealth.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

public class XY_Sun_Data_Fragment extends BaseFragment {
	private View rootview;
	private LineChart mLineChart;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootview=inflater.inflate(R.layout.sun_data_fragment, container,false);
		initview();
		return rootview;
	}
	private void initview(){
		mLineChart=(LineChart)rootview.findViewById(R.id.lc_xy_sun_data_map);
		// 24 points per series with a random span of 100, so each value falls between 3 and 103.
		LineData mLineData = getLineData(24, 100);
		showChart(mLineChart, mLineData, Color.rgb(255,255,255));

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
		lineChart.setNoDataTextDescription("You need to provide data for the chart.");
		// With the grid background off, the colour set on the next line is not drawn.
		lineChart.setDrawGridBackground(false); // 是否显示表格颜色
		lineChart.setGridBackgroundColor(0x70FFFFFF); // 表格的的颜色，在这里是是给颜色设置一个透明度
		lineChart.setTouchEnabled(true); // 设置是否可以触摸
		lineChart.setDragEnabled(true);// 是否可以拖拽
		lineChart.setScaleEnabled(true);// 是否可以缩放
		// Pinch zoom off lets the X and Y axes be scaled separately.
		lineChart.setPinchZoom(false);
		lineChart.setBackgroundColor(color);// 设置背景
		lineChart.setData(lineData); // 设置数据


		Legend mLegend = lineChart.getLegend(); //设置比例图标示
		mLegend.setForm(Legend.LegendForm.CIRCLE);//样式为圆形
		mLegend.setFormSize( 6);
		// White legend text on the white background set by initview.
		mLegend.setTextColor(Color.WHITE);//颜色

		lineChart.animateY(3000);   //显示一个y轴的动画在3000ms内
	}
	private LineData getLineData(int count, float range) {

		ArrayList<String> xValues = new ArrayList<String>();

		for (int i = 0; i < count; i++) {
			// x轴显示的数据，这里默认使用数字下标显示
			xValues.add("" + i);
		}

		// y轴的数据
		ArrayList<Entry> yValues = new ArrayList<Entry>();
		for (int i = 0; i < count; i++) {
			// Math.random gives [0,1), so value lies in [3, range+3); with range 100 a draw of
			// 0.42 gives 45.
			float value = (float) (Math.random() * range) + 3;
			yValues.add(new Entry(value, i));
		}

		ArrayList<Entry> yValues1 = new ArrayList<Entry>();
		for (int i = 0; i < count; i++) {
			// Drawn independently of the first series, so the two lines do not track each other.
			float value = (float) (Math.random() * range) + 3;
			yValues1.add(new Entry(value, i));
		}
		// create a dataset and give it a type
		//显示数据
		LineDataSet set1 = new LineDataSet(yValues, "测试折线图");
		LineDataSet set2 = new LineDataSet(yValues1, "测试折线图");
		set1.setDrawValues(true); //设置数值显示
		set1.setLineWidth(1.75f);
		set1.setCircleSize(3f);
		set1.setColor(Color.RED); //定义线颜色
		set1.setCircleColor(Color.RED); //设置点圆的颜色ARGB
		set1.setHighLightColor(Color.WHITE);//设置高光颜色
		set2.setDrawValues(true); //设置数值显示
		set2.setLineWidth(1.75f);
		set2.setCircleSize(3f);
		set2.setColor(Color.BLUE); //定义线颜色
		set2.setCircleColor(Color.BLUE); //设置点圆的颜色ARGB
		set2.setHighLightColor(Color.WHITE);//设置高光颜色
		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
		sets.add(set1);
		sets.add(set2); // add the datasets
		return new LineData(xValues, sets);
	}
}
