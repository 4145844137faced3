/*
 * Shows a single record passed in as Intent extras; nothing is fetched or saved. onCreate copies
 * the time, value and report strings. initview then fills the date, value and report views, hides
 * a background image, and registers this activity as the pull-to-refresh listener with a
 * one-colour spinner.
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
 * 体重信息页
 */
public class Item_tz_Info extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout tz_swiperefreshlayout;
	private ScrollView tz_main_btn;

	private String time;
	private String tz;
	private String jl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weight);
		time = getIntent().getStringExtra("time");
		tz = getIntent().getStringExtra("tz");
		jl = getIntent().getStringExtra("jl");
		initview();

	}

	private void initview() {

		
		CommonTitleView title_view=(CommonTitleView)findViewById(R.id.title_view);
		title_view.setTitleStr("体重");
		ImageView bg = (ImageView) findViewById(R.id.tz_bj);
		bg.setVisibility(View.GONE);

		TextView tz_dates = (TextView) findViewById(R.id.tz_dates);
		tz_dates.setText(DateUtil.prase(time));

		TextView tz_values = (TextView) findViewById(R.id.tz);
		// Three lines: the label, the raw extra and kg, so 70 appears alone on the middle line; a
		// missing extra prints as null there.
		tz_values.setText("体重\n" + tz + "\nkg");
		TextView tz_report = (TextView) findViewById(R.id.tz_report);
		tz_report.setText(jl);

		
		tz_swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.tz_swiperefreshlayout);
		tz_main_btn = (ScrollView) findViewById(R.id.tz_main_btn);
		// The same colour in all four slots makes the refresh indicator a single solid colour.
		tz_swiperefreshlayout.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_blue_light, android.R.color.holo_blue_light,
				android.R.color.holo_blue_light);
		tz_swiperefreshlayout.setOnRefreshListener(this);

	}

	@Override
	public void onRefresh() {
		
		
	}

	

}
