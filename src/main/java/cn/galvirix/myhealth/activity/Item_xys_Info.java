/*
 * Displays one record passed through Intent extras for time, value and report. initview hides a
 * background image, writes the DateUtil.prase result into the date view, and shows the value
 * between a label line and a percent line. It puts the report text below and registers this
 * activity as the pull-to-refresh listener.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;

/**
 * 血氧评估信息页
 */
public class Item_xys_Info extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout swiperefreshlayout;
	private ScrollView main_btn;
	private String time;
	private String xys;
	private String jl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blood_oxygen);
		time = getIntent().getStringExtra("time");
		xys = getIntent().getStringExtra("xys");
		jl = getIntent().getStringExtra("jl");
		initview();

	}

	private void initview() {

		
		CommonTitleView title_view=(CommonTitleView)findViewById(R.id.title_view);
		title_view.setTitleStr("血氧");
		ImageView bg = (ImageView) findViewById(R.id.update_blood_pressure_bj);
		bg.setVisibility(View.GONE);
		TextView mes_pre_dates = (TextView) findViewById(R.id.messure_pressure_dates);
		mes_pre_dates.setText(DateUtil.prase(time));

		TextView xys_values = (TextView) findViewById(R.id.xy);
		// Three-line text: with 98, the middle line holds 98 and the last line holds %.
		xys_values.setText("血氧\n" + xys + "\n%");

		TextView xys_report = (TextView) findViewById(R.id.xy_text_report_editviews);
		// A missing report extra leaves this view empty, since TextView.setText treats null as
		// empty text.
		xys_report.setText(jl);

		
		swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		main_btn = (ScrollView) findViewById(R.id.main_btn);
		swiperefreshlayout.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_blue_light, android.R.color.holo_blue_light,
				android.R.color.holo_blue_light);
		swiperefreshlayout.setOnRefreshListener(this);

	}

	@Override
	public void onRefresh() {

	}

}
