/*
 * Shows the answer layout with its shared title bar set to the consultation heading; the screen
 * has no further behaviour in code.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;

public class AnswerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer);
		initView();
	}

	private void initView() {
		CommonTitleView title_view=(CommonTitleView)findViewById(R.id.title_view);

		title_view.setTitleStr("健康问诊");
		
	}
	
	
}
