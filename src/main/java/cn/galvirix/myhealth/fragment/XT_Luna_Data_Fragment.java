/*
 * Reuses the weekly blood-sugar chart for the current month by overriding the layout, the first
 * day (the 1st at midnight) and the x labels.
 */
package cn.galvirix.myhealth.fragment;

import cn.galvirix.myhealth.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 血糖数据折线图这月,同这周的图,从1号画到月底
 */
public class XT_Luna_Data_Fragment extends XT_Week_Data_Fragment {

	@Override
	protected int getLayout() {
		return R.layout.xt_luna_data_fragment;
	}

	@Override
	protected Calendar getFirstDay() {
		Calendar c = getToday();
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c;
	}

	@Override
	protected ArrayList<String> getXValues(Calendar firstDay) {
		ArrayList<String> xValues = new ArrayList<String>();
		// One label per day, e.g. 1 to 30 in a 30-day month.
		for (int i = 1; i <= firstDay.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			xValues.add(i + "");
		}
		return xValues;
	}
}
