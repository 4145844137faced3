/*
 * Shows a fixed layout of blood-pressure reference ranges under a set title; the screen has no
 * input or logic beyond this.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;

public class XYNormalScopeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xy_normal_scope);
		initView();
	}

	private void initView() {
		CommonTitleView view = (CommonTitleView) findViewById(R.id.title_view);
		view.setTitleStr("血压参考范围");
	}
}
