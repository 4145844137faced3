/*
 * Shows one record built from seven Intent extras: a time, three numbers and three report lines.
 * initview formats the time through DateUtil.prase and joins the rest into one multi-line string
 * in the shared value view. It then attaches this activity as the swipe-refresh listener.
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
 * 血压评估信息页
 */
public class Item_xy_Info extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout swiperefreshlayout;
	private ScrollView main_btn;
	private String time;
	private String ssy;
	private String szy;
	private String ml;
	private String jl1;
	private String jl2;
	private String jl3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assess_xy);
		// Any absent extra is null and appears as the word null in the joined text rather than
		// causing a failure.
		time = getIntent().getStringExtra("time");
		ssy = getIntent().getStringExtra("ssy");
		szy = getIntent().getStringExtra("szy");
		ml = getIntent().getStringExtra("ml");
		jl1 = getIntent().getStringExtra("jl1");
		jl2 = getIntent().getStringExtra("jl2");
		jl3 = getIntent().getStringExtra("jl3");
		initview();

	}

	private void initview() {
		CommonTitleView title_view=(CommonTitleView)findViewById(R.id.title_view);
		title_view.setTitleStr("血压");
		TextView dates = (TextView) findViewById(R.id.messure_date);
		dates.setText(DateUtil.prase(time));
		TextView texts = (TextView) findViewById(R.id.common_blue_grey_view_value);
		// Produces six lines: three value lines with units (for example, 120 gives 收缩压 120 mmHg),
		// followed by jl1, jl2 and jl3, each on its own line.
		texts.setText("收缩压 " + ssy + " mmHg\n舒张压 " + szy + " mmHg\n脉率 " + ml + " bpm\n" + jl1 + "\n" + jl2 + "\n" + jl3);

		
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
