/*
 * Activity, despite its name, that hosts a frame switching between JtysFragment and
 * ConversationListFragment through a radio group. On first creation JtysFragment is added; after
 * that, each radio change replaces the frame's content with a new instance of the chosen fragment.
 * Page start and end are reported to analytics in onResume and onPause.
 */
package cn.galvirix.myhealth.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.BaseActivity;
import cn.galvirix.myhealth.ui.CommonTitleView;

import com.umeng.analytics.MobclickAgent;

public class FamilyDoctorFragment extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	private RadioGroup rg_family_doctor;
	private RadioButton rb_doctor_list,rb_conversation_list;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.familydoctorfragment);
		
		
		initView();
	}
	private void initView(){
        CommonTitleView title_view=(CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("家庭医生");
		rg_family_doctor = (RadioGroup) findViewById(R.id.rg_family_doctor);
		rb_doctor_list= (RadioButton) findViewById(R.id.rb_doctor_list);
		rb_conversation_list= (RadioButton) findViewById(R.id.rb_conversation_list);
		
		rg_family_doctor.setOnCheckedChangeListener(this);
		
		// 重建时容器里已恢复了原来的页面
		if (getSupportFragmentManager().findFragmentById(R.id.fl_family_doctor) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_family_doctor, new JtysFragment()).commit();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("家庭医生");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("家庭医生");
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Replacements are not added to the back stack, so Back leaves the activity instead of
		// returning to the previous tab, and the previous fragment's state is dropped.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (checkedId == rb_doctor_list.getId()) {
			ft.replace(R.id.fl_family_doctor, new JtysFragment());
		} else if (checkedId == rb_conversation_list.getId()) {
			ft.replace(R.id.fl_family_doctor, new ConversationListFragment());
		} 
		ft.commit();
	}
}
