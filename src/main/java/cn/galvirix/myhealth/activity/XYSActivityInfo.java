/*
 * Shows the details of one record passed in through the intent extra "xys" by filling four text
 * views from that entity.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.XYSEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;

public class XYSActivityInfo extends BaseActivity {
	private XYSEntity xysEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_xysinfoss);
		// Expects an XYSEntity under the key "xys"; initview reads it at once.
		xysEntity = (XYSEntity) getIntent().getSerializableExtra("xys");
		initview();
	}

	private void initview() {
		CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("倍泰血压");
		TextView tv_bt_time = (TextView) findViewById(R.id.tv_bt_times);
		tv_bt_time.setText(xysEntity.getTime());
		TextView tv_bt_systolic = (TextView) findViewById(R.id.tv_bt_systolic);
		// The values are doubles turned into text with + "", so 120 appears as "120.0".
		tv_bt_systolic.setText(xysEntity.getSystolic() + "");
		TextView tv_bt_pulse = (TextView) findViewById(R.id.tv_bt_pulses);
		tv_bt_pulse.setText(xysEntity.getPulse() + "");
		TextView tv_bt_diastolic = (TextView) findViewById(R.id.tv_bt_diastolics);
		tv_bt_diastolic.setText(xysEntity.getDiastolic() + "");
	}
}
