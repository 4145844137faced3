/*
 * Shows one cholesterol reading in detail. The entity passed under the "dgc" extra supplies the
 * time and value for two text views.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.DGCEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;

/**
 * 
 * @描述：倍泰胆固醇详情 
 */
public class DGCActivityInfo extends BaseActivity {
	private DGCEntity dgcEntity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_dgcinfoss);
		// initview reads this entity without a null check, so the starting intent must carry it.
		dgcEntity=(DGCEntity) getIntent().getSerializableExtra("dgc");
		initview();
	}
	 private void initview() {
		 CommonTitleView commonTitleView=(CommonTitleView) findViewById(R.id.title_view);
		 commonTitleView.setTitleStr("倍泰胆固醇");
		 TextView tv_bt_times=(TextView) findViewById(R.id.tv_bt_times);
		 TextView tv_bt_cholesterols=(TextView) findViewById(R.id.tv_bt_cholesterols);
		 tv_bt_times.setText(dgcEntity.getTime());
		 // Appending an empty string turns the double value into text.
		 tv_bt_cholesterols.setText(dgcEntity.getCholesterol()+"");
		 
	}
	
}
