/*
 * Switches the container fl_xy_data_map between XY_Week_Data_Fragment and XY_Luna_Data_Fragment
 * using a radio group. initview adds the week fragment once at creation. After that, each checked
 * change builds a new fragment instance and replaces whatever the container holds, so no fragment
 * state carries over between switches.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.fragment.XY_Luna_Data_Fragment;
import cn.galvirix.myhealth.fragment.XY_Week_Data_Fragment;
import cn.galvirix.myhealth.ui.CommonTitleView;

//血氧数据记录
public class XYDataMap extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	private RadioGroup rg_xy_data_map;
	private RadioButton rb_xy_week_data;
	private RadioButton rb_xy_luna_data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xy_data_map);
		
		initview();
	}
	private void initview() {
		CommonTitleView title = (CommonTitleView) findViewById(R.id.title_view);
		title.setTitleStr("血压数据记录");
		rg_xy_data_map = (RadioGroup)findViewById(R.id.rg_xy_data_map);
		rb_xy_week_data = (RadioButton)findViewById(R.id.rb_xy_week_data);
		rb_xy_luna_data = (RadioButton)findViewById(R.id.rb_xy_luna_data);
		rg_xy_data_map.setOnCheckedChangeListener(this);
		// Uses add rather than replace because this is the first fragment this class places in the
		// container.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_xy_data_map,new XY_Week_Data_Fragment()).commit();
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = manager.beginTransaction();
		// An id from neither button leaves the transaction empty, and it is still committed.
		if(checkedId == rb_xy_week_data.getId()){
			beginTransaction.replace(R.id.fl_xy_data_map, new XY_Week_Data_Fragment());
		}else if(checkedId == rb_xy_luna_data.getId()){
			beginTransaction.replace(R.id.fl_xy_data_map, new XY_Luna_Data_Fragment());
		}
		beginTransaction.commit();
	}

}
