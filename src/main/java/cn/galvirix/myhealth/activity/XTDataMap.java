/*
 * Hosts a two-tab screen where a radio group swaps the fragment shown in container fl_xt_data_map
 * between XT_Week_Data_Fragment and XT_Luna_Data_Fragment. initview adds the week fragment once
 * when the screen is created. Each later change of the checked button replaces whatever fills the
 * container with a new instance.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.fragment.XT_Luna_Data_Fragment;
import cn.galvirix.myhealth.fragment.XT_Week_Data_Fragment;
import cn.galvirix.myhealth.ui.CommonTitleView;

/**
 * 血糖数据图表
 */
public class XTDataMap extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

	private RadioGroup rg_xt_data_map;

	private RadioButton rb_xt_week_data, rb_xt_luna_data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xt_data_map);
		initview();
	}

	private void initview() {
		((CommonTitleView)findViewById(R.id.title_view)).setTitleStr("血糖数据记录");
		rg_xt_data_map = (RadioGroup)findViewById(R.id.rg_xt_data_map);
		rb_xt_week_data = (RadioButton)findViewById(R.id.rb_xt_week_data);
		rb_xt_luna_data = (RadioButton)findViewById(R.id.rb_xt_luna_data);
		rg_xt_data_map.setOnCheckedChangeListener(this);
		// Shows the week fragment straight away, because the listener fires only when the checked
		// button changes.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_xt_data_map, new XT_Week_Data_Fragment()).commit();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Each switch builds a new fragment, so the previous tab's fragment state is not kept.
		if (checkedId == rb_xt_week_data.getId()) {
			transaction.replace(R.id.fl_xt_data_map, new XT_Week_Data_Fragment());
		}else if(checkedId == rb_xt_luna_data.getId()){
			transaction.replace(R.id.fl_xt_data_map, new XT_Luna_Data_Fragment());
		}
		// Commits even when checkedId matches neither button; the transaction is then empty and
		// the container keeps its fragment.
		transaction.commit();
	}


}
