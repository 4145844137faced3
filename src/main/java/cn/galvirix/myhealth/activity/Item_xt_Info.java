/*
 * Shows one record from Intent extras without any label or unit. onCreate reads the time, value
 * and report strings. initview puts the DateUtil.prase result and the raw value into the layout's
 * date and blue-grey value views, then registers this activity for swipe-to-refresh.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;

/**
 * 血糖评估信息页
 */
public class Item_xt_Info extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout swiperefreshlayout;
	private ScrollView main_btn;
	private String time;
	private String xt;
	private String jl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assess_xt);
		time = getIntent().getStringExtra("time");
		xt = getIntent().getStringExtra("xt");
		jl = getIntent().getStringExtra("jl");
		initview();

	}

	private void initview() {


		CommonTitleView title_view=(CommonTitleView)findViewById(R.id.title_view);
		title_view.setTitleStr("血糖");
		TextView dates = (TextView) findViewById(R.id.messure_date);
		dates.setText(DateUtil.prase(time));
		TextView texts = (TextView) findViewById(R.id.common_blue_grey_view_value);
		// The value is shown exactly as passed, with no label line or unit added, unlike the other
		// record screens.
		texts.setText(xt);
		
		swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		main_btn = (ScrollView) findViewById(R.id.main_btn);
		// Four identical colours give a single-colour refresh spinner.
		swiperefreshlayout.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_blue_light, android.R.color.holo_blue_light,
				android.R.color.holo_blue_light);
		swiperefreshlayout.setOnRefreshListener(this);

	}

	@Override
	public void onRefresh() {

	}

}
