/*
 * Displays one uric acid reading handed over by the launching intent, showing its time and its
 * value.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.XNSEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;

/**
 * 血尿酸详情页面
 */
public class XNSActivityInfo extends BaseActivity {
	private XNSEntity xnsEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_xnsinfoss);
		// Requires an XNSEntity under the extra key "xns"; without it xnsEntity is null and
		// initview throws.
		xnsEntity = (XNSEntity) getIntent().getSerializableExtra("xns");
		initview();
	}
	private void initview() {
		CommonTitleView title_view = (CommonTitleView)findViewById(R.id.title_view);
		title_view.setTitleStr("倍泰血尿酸");
		TextView tv_bt_times = (TextView)findViewById(R.id.tv_bt_times);
		tv_bt_times.setText(xnsEntity.getTime());
		TextView tv_bt_uricacids = (TextView)findViewById(R.id.tv_bt_uricacids);
		// Appending "" turns the double into text, so 420 is shown as "420.0".
		tv_bt_uricacids.setText(xnsEntity.getUricacid()+"");
	}
}
