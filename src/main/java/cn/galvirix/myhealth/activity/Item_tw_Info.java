/*
 * Displays one record handed over by the launching Intent. onCreate copies the time, value and
 * report extras into fields, and initview writes them into the layout's text views and hides a
 * background image. The pull-to-refresh container is coloured and wired to this activity as its
 * listener.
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
 * 体温信息页
 */
public class Item_tw_Info extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout tw_swiperefreshlayout;
	private ScrollView tw_main_btn;

	private String time;
	private String tw;
	private String jl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heat);
		// A missing extra comes back null, and the value line then reads null because string
		// concatenation renders it that way.
		time = getIntent().getStringExtra("time");
		tw = getIntent().getStringExtra("tw");
		jl = getIntent().getStringExtra("jl");
		initview();

	}

	private void initview() {

		
		CommonTitleView title_view=(CommonTitleView)findViewById(R.id.title_view);
		title_view.setTitleStr("体温");
		ImageView bg = (ImageView) findViewById(R.id.tw_bj);
		bg.setVisibility(View.GONE);
		TextView tw_values = (TextView) findViewById(R.id.tw);
		// The value sits between a label line and a unit line, so 36.5 shows as three lines ending
		// in °C.
		tw_values.setText("体温\n" + tw + "\n°C");

		TextView tw_dates = (TextView) findViewById(R.id.tw_dates);
		tw_dates.setText(DateUtil.prase(time));

		TextView tw_report = (TextView) findViewById(R.id.tw_report);
		tw_report.setText(jl);
		tw_swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.tw_swiperefreshlayout);
		tw_main_btn = (ScrollView) findViewById(R.id.tw_main_btn);
		tw_swiperefreshlayout.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_blue_light, android.R.color.holo_blue_light,
				android.R.color.holo_blue_light);
		tw_swiperefreshlayout.setOnRefreshListener(this);

	}

	@Override
	public void onRefresh() {
		
	}

}
