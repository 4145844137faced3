/*
 * Loads the user's daily blood-sugar records and draws one line per time-of-day slot for the
 * current week, plus the highest, average and lowest plotted values. onCreateView sends the
 * request; on the success code showData maps each record's date to an x index counted from
 * getFirstDay and drops records outside the axis. Subclasses change the span by overriding
 * getLayout, getFirstDay and getXValues, which showData uses together, so the labels must cover
 * the days the first day implies.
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
import cn.galvirix.myhealth.utils.AppConfig;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 血糖数据折线图这周(每个时段一条线)
 */
public class XT_Week_Data_Fragment extends BaseFragment {

	// 每天记录中的七个时段,顺序同血糖录入
	private static final String[] KEYS = { "lingchen", "zaoqian", "zaohou", "wuqian", "wuhou", "wanqian", "wanhou" };
	/**
	 * Lines up with KEYS and COLORS by index: slot s reads KEYS[s], is labelled NAMES[s] and drawn
	 * in COLORS[s].
	 */
	private static final String[] NAMES = { "凌晨", "空腹", "早餐后2小时", "午餐前", "午餐后2小时", "晚餐前", "晚餐后2小时" };
	private static final String[] COLORS = { "#47B7DF", "#2D994D", "#AEE45A", "#F4D52C", "#FFC79C", "#F08A3C", "#E0403A" };
	// 折线图对象
	private LineChart mLineChart;
	// 上下文对象
	private Context mcontext;
	// View对象
	private View rootview;
	// 血糖最高、平均、最低
	private TextView tv_xt_map_tall, tv_xt_map_average, tv_xt_map_low;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A subclass layout must contain the same ids looked up below.
		rootview = inflater.inflate(getLayout(), container, false);
		mcontext = getActivity();
		mLineChart = (LineChart) rootview.findViewById(R.id.lc_xt);
		tv_xt_map_tall = (TextView) rootview.findViewById(R.id.tv_xt_map_tall);
		tv_xt_map_average = (TextView) rootview.findViewById(R.id.tv_xt_map_average);
		tv_xt_map_low = (TextView) rootview.findViewById(R.id.tv_xt_map_low);
		// Runs on every view creation; the callback fills the views found above.
		getXTMapData();
		return rootview;
	}

	protected int getLayout() {
		return R.layout.xt_week_data_fragment;
	}

	/**
	 * 图表的第一天:本周一
	 */
	protected Calendar getFirstDay() {
		Calendar c = getToday();
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and (d+5)%7 counts days since Monday:
		// Monday 2 gives 0, Wednesday 4 gives 2, Sunday 1 gives 6, so Sunday ends the week.
		c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
		return c;
	}

	/**
	 * x轴:从第一天起每天一格
	 */
	protected ArrayList<String> getXValues(Calendar firstDay) {
		ArrayList<String> xValues = new ArrayList<String>();
		xValues.add("周一");
		xValues.add("周二");
		xValues.add("周三");
		xValues.add("周四");
		xValues.add("周五");
		xValues.add("周六");
		xValues.add("周日");
		return xValues;
	}

	// 今天零点
	protected static Calendar getToday() {
		// Midnight in the default time zone, so day differences in getDayIndex come out close to
		// whole numbers.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/**
	 * The right axis still draws but shows no labels.
	 */
	private void showChart(LineChart lineChart, LineData lineData) {
		lineChart.setDescription("");
		lineChart.setNoDataTextDescription("暂无数据!");
		lineChart.setBackgroundColor(Color.WHITE);
		lineChart.setData(lineData);
		// 右边的标签不用显示
		lineChart.getAxisRight().setDrawLabels(false);
		XAxis xAxis = lineChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAvoidFirstLastClipping(true);
		Legend mLegend = lineChart.getLegend();
		mLegend.setForm(Legend.LegendForm.CIRCLE);
		mLegend.setTextColor(Color.BLACK);
	}

	/**
	 * 按天的血糖记录,取本周(本月)的画图
	 */
	private void getXTMapData() {
		// Dismissed in onSuccess and again in onFinished, which runs after success, error or
		// cancel.
		getProgressDialog().show();
		RequestParams params = new RequestParams(AppConfig.URLS.XT_HISTORY_INFO);
		// The request is keyed by the stored user's party id, so a stored user must exist.
		params.addBodyParameter("PARTY_ID", DBDao.getInstance(getActivity()).queryUser().getUser_party_id());
		Log.e("血糖折线图入参", params.toString());
		x.http().post(params, new Callback.CommonCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				getProgressDialog().dismiss();
				Log.e("血糖折线图返回", result.toString());
				try {
					// Only these two result codes are handled; any other value changes nothing
					// beyond closing the dialog.
					if (result.getString("result").equals("200000001000")) {
						showData(result.getJSONArray("inquiry"));
					} else if (result.getString("result").equals("200000001099")) {
						NoDataShow();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
				getProgressDialog().dismiss();
			}
		});
	}

	private void showData(JSONArray days) throws JSONException {
		// Taken once so all series share one x scale.
		Calendar firstDay = getFirstDay();
		ArrayList<String> xValues = getXValues(firstDay);
		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
		// max and min start from the first kept value (count 0) and span all slots; readings 5.2,
		// 7.8 and 6.1 give max 7.8, min 5.2 and average 6.37.
		double max = 0, min = 0, sum = 0;
		int count = 0;
		for (int s = 0; s < KEYS.length; s++) {
			ArrayList<Entry> yValues = new ArrayList<Entry>();
			// 记录是新的在前,从旧的画起
			for (int i = days.length() - 1; i >= 0; i--) {
				// Each slot rescans every day record, so a day adds at most one point per slot.
				JSONObject day = days.getJSONObject(i);
				int index = getDayIndex(firstDay, day.getString("CHECKUP_TIME"));
				// A missing key throws JSONException, which ends showData before anything is
				// drawn.
				double value = Double.valueOf(day.getString(KEYS[s]));
				// 0表示该时段没有记录
				if (index < 0 || index >= xValues.size() || value == 0) {
					// Skips unparsable dates (index -1), days before the first day or past the
					// last label, and zero readings; with 7 labels, index 7 (next Monday) is
					// dropped.
					continue;
				}
				yValues.add(new Entry((float) value, index));
				max = count == 0 ? value : Math.max(max, value);
				min = count == 0 ? value : Math.min(min, value);
				sum += value;
				count++;
			}
			// A slot with no kept readings adds no line and no legend entry.
			if (yValues.size() > 0) {
				LineDataSet set = new LineDataSet(yValues, NAMES[s]);
				set.setColor(Color.parseColor(COLORS[s]));
				set.setCircleColor(Color.parseColor(COLORS[s]));
				sets.add(set);
			}
		}
		// When every record falls outside the range, the chart shows the same empty state as the
		// no-data code.
		if (count == 0) {
			NoDataShow();
			return;
		}
		showChart(mLineChart, new LineData(xValues, sets));
		tv_xt_map_tall.setText(getDoubles(max));
		tv_xt_map_average.setText(getDoubles(sum / count));
		tv_xt_map_low.setText(getDoubles(min));
	}

	// 记录时间是第一天之后的第几天
	private int getDayIndex(Calendar firstDay, String time) {
		try {
			long day = new SimpleDateFormat("yyyy-MM-dd").parse(time).getTime();
			// Only the leading yyyy-MM-dd is parsed, so any time of day after it is ignored;
			// dividing by one day in milliseconds and rounding gives 3 for a date three days after
			// the first, even across an hour's clock shift.
			return Math.round((day - firstDay.getTimeInMillis()) / 86400000f);
		} catch (ParseException e) {
			// -1 makes showData skip the record.
			return -1;
		}
	}

	/**
	 * 没有数据的时候图表空着
	 */
	private void NoDataShow() {
		// Clearing drops earlier data so the no-data text is shown.
		mLineChart.clear();
		mLineChart.setNoDataText("暂无数据!");
		ToastUtils.showToast(mcontext, "暂无数据!");
	}

	/**
	 * 保留两位小数
	 */
	public String getDoubles(Double db) {
		// e.g. 6.3667 becomes 6.37 and 5 becomes 5.00.
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(db);
	}
}
