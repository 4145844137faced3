/*
 * Shows a fixed layout under a fixed title, with no input, network or database work of its own.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;

/**
 * 保密协议
 */
public class InfoAgreementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_agreement);
		CommonTitleView titleView=(CommonTitleView)findViewById(R.id.title_view);
		titleView.setTitleStr("保密协议");
	}


}
