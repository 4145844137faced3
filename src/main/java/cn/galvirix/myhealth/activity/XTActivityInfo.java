/*
 * Displays one blood sugar reading passed in by the launching intent, labelling the value with its
 * measurement type.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.XTEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;

/**
 * 血糖详情页面
 */
public class XTActivityInfo extends BaseActivity {
	private XTEntity xtEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_xtinfoss);
		// Requires an XTEntity under the extra key "xt"; if it is absent, initview fails on the
		// null entity.
		xtEntity = (XTEntity) getIntent().getSerializableExtra("xt");
		initview();
	}

	private void initview() {
		CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("倍泰血糖");
		TextView tv_bt_times = (TextView) findViewById(R.id.tv_bt_times);
		tv_bt_times.setText(xtEntity.getTime());
		TextView tv_bt_bloodsugars = (TextView) findViewById(R.id.tv_bt_bloodsugars);
		// Type 1 adds 空腹 (fasting) and 2 adds 餐前 (before meal); every other value, including 0,
		// falls to 餐后 (after meal), e.g. 6.1 with type 3 shows "6.1(餐后)".
		if(xtEntity.getType()==1){
			tv_bt_bloodsugars.setText(xtEntity.getBloodsugar()+"(空腹)");
		}else if(xtEntity.getType()==2){
			tv_bt_bloodsugars.setText(xtEntity.getBloodsugar()+"(餐前)");
		}else{
			tv_bt_bloodsugars.setText(xtEntity.getBloodsugar()+"(餐后)");
		}
	}
}
