/*
 * Shows one blood-oxygen reading passed in by the caller. onCreate reads the XYEntity extra "xy",
 * and initview writes its time, oxygen value and pulse into three text views.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.XYEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;

public class XYActivityInfo extends BaseActivity {
	private XYEntity xyEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_xyinfoss);
		// This has to be read before initview, which dereferences it. The numeric values are shown
		// through string concatenation.
		xyEntity = (XYEntity) getIntent().getSerializableExtra("xy");
		initview();
	}

	private void initview() {
		CommonTitleView title = (CommonTitleView) findViewById(R.id.title_view);
		title.setTitleStr("倍泰血氧");
		((TextView) findViewById(R.id.tv_bt_times)).setText(xyEntity.getTime());
		((TextView) findViewById(R.id.tv_bt_bloodoxygens)).setText(xyEntity.getBloodoxygen() + "");
		((TextView) findViewById(R.id.tv_bt_pulses)).setText(xyEntity.getPulse() + "");
	}
}
