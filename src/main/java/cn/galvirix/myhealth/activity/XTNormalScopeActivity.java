/*
 * Shows the blood-glucose reference range screen by setting its layout and the title bar text,
 * with no further logic.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;

//血糖参考范围
public class XTNormalScopeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xt_normal_scope);
		
		initView();
	}

	private void initView() {
		CommonTitleView title = (CommonTitleView) findViewById(R.id.title_view);
		title.setTitleStr("血糖参考范围");
	}
	
}
