/*
 * Detail screen for one pedometer record: it reads the JBQEntity passed as the serializable extra
 * "jbq" and writes its time, calories, distance and steps into four text views, turning the
 * numbers into text by string concatenation.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.JBQEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;

public class JBQActivityInfo extends BaseActivity {

	private JBQEntity jbqEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_jbqinfoss);
		// Must be supplied by the starting intent; initview dereferences it without a null check.
		jbqEntity = (JBQEntity) getIntent().getSerializableExtra("jbq");
		initview();
	}

	private void initview() {
		((CommonTitleView) findViewById(R.id.title_view)).setTitleStr("倍泰计步器");
		((TextView)findViewById(R.id.tv_bt_times)).setText(jbqEntity.getTime());
		((TextView)findViewById(R.id.tv_bt_calorics)).setText(jbqEntity.getCaloric()+"");
		((TextView)findViewById(R.id.tv_bt_kilometress)).setText(jbqEntity.getKilometres()+"");
		((TextView)findViewById(R.id.tv_bt_stepss)).setText(jbqEntity.getSteps()+"");
	}
}
