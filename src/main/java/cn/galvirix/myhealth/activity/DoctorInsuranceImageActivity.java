/*
 * Shows a health insurance introduction image. Tapping the image opens DoctorInsuranceActivity
 * with the same URL extra this screen was started with.
 */
package cn.galvirix.myhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;

/**
 * 
 * @描述：健康保险界面
 */
public class DoctorInsuranceImageActivity extends BaseActivity implements View.OnClickListener {
	private ImageView iv_doctor_insurance_image;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_insurance_image);
		// This screen only passes the value on when the image is tapped. It is null when the
		// starting intent has no URL extra.
		url=getIntent().getStringExtra("URL");
		initView();
	}

	private void initView() {
		CommonTitleView titleView = (CommonTitleView) findViewById(R.id.tv_title);
		titleView.setTitleStr("健康保险简介");
		iv_doctor_insurance_image = (ImageView) findViewById(R.id.iv_doctor_insurance_image);
		iv_doctor_insurance_image.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the image has this listener, so any other id falls through to default.
		case R.id.iv_doctor_insurance_image: {
			Intent intent=new Intent(this,DoctorInsuranceActivity.class);
			intent.putExtra("URL", url);
			startActivity(intent);
		}
			break;
		default:
			break;
		}

	}
}
