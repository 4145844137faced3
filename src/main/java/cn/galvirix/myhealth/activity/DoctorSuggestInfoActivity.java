/*
 * Shows one doctor suggestion. onCreate copies four string extras from the starting intent, and
 * initView writes them into the text views and picks the measurement label from the event name.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;

/**
 * 
 * @描述：医生建议界面
 */
public class DoctorSuggestInfoActivity extends BaseActivity {
	//接收传递过来的参数
	private String code_name;
	private String suggest_time;
	private String live_suggest;
	private String pharmacy_suggest;
	//已有的空间
	private TextView tv_info;
	private TextView tv_doctor_suggesr_time;
	private TextView tv_doctor_live_suggest;
	private TextView tv_doctor_pharmacy_suggest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_suggest_info);
		// A missing extra gives null, and a TextView given null text shows it as empty.
		code_name=getIntent().getStringExtra("CODE_NAME");
		suggest_time=getIntent().getStringExtra("SUGGEST_TIME");
		live_suggest=getIntent().getStringExtra("SUGGEST");
		pharmacy_suggest=getIntent().getStringExtra("PHARMACY_SUGGEST");
		initView();
	}

	private void initView() {
		CommonTitleView titleView=(CommonTitleView) findViewById(R.id.title_view);
		titleView.setTitleStr("医生建议详情");
		tv_info=(TextView) findViewById(R.id.tv_info);
		tv_doctor_suggesr_time=(TextView) findViewById(R.id.tv_doctor_suggesr_time);
		tv_doctor_live_suggest=(TextView) findViewById(R.id.tv_doctor_live_suggest);
		tv_doctor_pharmacy_suggest=(TextView) findViewById(R.id.tv_doctor_pharmacy_suggest);
		// Only an exact match of the blood-pressure event name shows 血压. Any other name, including
		// null, shows 血糖, and calling equals on the literal keeps a null name from throwing.
		if("血压检测事件".equals(code_name)){
			tv_info.setText("血压");
		}else{
			tv_info.setText("血糖");
		}
		tv_doctor_suggesr_time.setText(suggest_time);
		tv_doctor_live_suggest.setText(live_suggest);
		tv_doctor_pharmacy_suggest.setText(pharmacy_suggest);
	}
}
