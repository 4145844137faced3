/*
 * Presents one record supplied by the caller through Intent extras for time, value and report
 * text. initview sets the title, hides a background image, formats the date through DateUtil.prase
 * and shows the value between a label and bpm. It then hooks the swipe-refresh layout to this
 * activity.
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
 * 心率评估信息页
 */
public class Item_xl_Info extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout xl_swiperefreshlayout;
	private ScrollView xl_main_btn;

	private String time;
	private String xl;
	private String jl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heart);
		// Each getStringExtra returns null when the caller omits that key; the report view then
		// shows empty text, while the value line shows null.
		time = getIntent().getStringExtra("time");
		xl = getIntent().getStringExtra("xl");
		jl = getIntent().getStringExtra("jl");
		initview();

	}

	private void initview() {

		CommonTitleView title_view=(CommonTitleView)findViewById(R.id.title_view);
		title_view.setTitleStr("心率");
		ImageView bg = (ImageView) findViewById(R.id.xl_bj);
		bg.setVisibility(View.GONE);
		TextView xl_dates = (TextView) findViewById(R.id.xl_dates);
		xl_dates.setText(DateUtil.prase(time));

		TextView xl_values = (TextView) findViewById(R.id.xl);
		// For 72 the view reads the label, 72 and bpm on three lines.
		xl_values.setText("心率\n" + xl + "\nbpm");
		TextView xl_report = (TextView) findViewById(R.id.xl_report);
		xl_report.setText(jl);

		xl_swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.xl_swiperefreshlayout);
		xl_main_btn = (ScrollView) findViewById(R.id.xl_main_btn);
		xl_swiperefreshlayout.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_blue_light, android.R.color.holo_blue_light,
				android.R.color.holo_blue_light);
		xl_swiperefreshlayout.setOnRefreshListener(this);

	}

	@Override
	public void onRefresh() {
		
	}

}
