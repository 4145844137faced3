/*
 * Shows the full details of one urine test record passed in by the caller. onCreate reads the
 * NYEntity stored as a serializable intent extra under "ny" before calling initview, which needs
 * that record to fill every field on the screen.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.NYEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;

public class NYActivityInfo extends BaseActivity {

	private NYEntity nyEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_nyinfoss);
		nyEntity=(NYEntity)getIntent().getSerializableExtra("ny");

		initview();
	}

	/**
	 * Each numeric reading is turned into text by concatenating a double with an empty string, so
	 * a whole value such as 1 appears as "1.0" and 6.5 appears as "6.5".
	 */
	private void initview() {
		CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);

		title_view.setTitleStr("倍泰尿液");
		((TextView)findViewById(R.id.tv_bt_times)).setText(nyEntity.getTime());
		((TextView)findViewById(R.id.tv_bt_BILs)).setText(nyEntity.getBIL()+"");
		((TextView)findViewById(R.id.tv_bt_BLDs)).setText(nyEntity.getBID()+"");
		((TextView)findViewById(R.id.tv_bt_GLUs)).setText(nyEntity.getGLU()+"");
		((TextView)findViewById(R.id.tv_bt_KETs)).setText(nyEntity.getKET()+"");
		((TextView)findViewById(R.id.tv_bt_LEUs)).setText(nyEntity.getLEU()+"");
		((TextView)findViewById(R.id.tv_bt_NITs)).setText(nyEntity.getNIT()+"");
		((TextView)findViewById(R.id.tv_bt_PHs)).setText(nyEntity.getPH()+"");
		((TextView)findViewById(R.id.tv_bt_PROs)).setText(nyEntity.getPRO()+"");
		((TextView)findViewById(R.id.tv_bt_SGs)).setText(nyEntity.getSG()+"");
		((TextView)findViewById(R.id.tv_bt_UBGs)).setText(nyEntity.getUBG()+"");
		((TextView)findViewById(R.id.tv_bt_VCs)).setText(nyEntity.getVC()+"");
	
	}
}
