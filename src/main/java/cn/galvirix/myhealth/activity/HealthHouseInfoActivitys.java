/*
 * Hosts a report screen split into four tabs that swap fragments in one container. onCreate reads
 * EVENT_ID and the time from the launching intent. initViews adds the detection fragment with
 * EVENT_ID as the first content, and each later radio selection replaces the container's fragment
 * with a new instance of the chosen tab. Only the detection fragment receives EVENT_ID as an
 * argument.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.fragment.Jkw_Capacity_Fragment;
import cn.galvirix.myhealth.fragment.Jkw_Constitution_Fragment;
import cn.galvirix.myhealth.fragment.Jkw_Detection_Fragment;
import cn.galvirix.myhealth.fragment.Jkw_Suggest_Fragment;
import cn.galvirix.myhealth.ui.CommonTitleView;

public class HealthHouseInfoActivitys extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup rg_jkw_select;
    private RadioButton rb_jkw_detection_info;
    private RadioButton rb_jkw_capacity_info;
    private RadioButton rb_jkw_suggest_info;
    private RadioButton rb_jkw_constitution_info;

    private String EVENT_ID;
    private String TIME;
    /**
     * TZType and PHYSICAL_ASSET_ID are exposed through public accessors and are not assigned
     * anywhere in this class, so they stay null until other code sets them.
     */
    private String TZType;
    private String PHYSICAL_ASSET_ID;//身体素质Id

    public String getTZType() {
        return TZType;
    }

    public void setTZType(String TZType) {
        this.TZType = TZType;
    }

    public String getPHYSICAL_ASSET_ID() {
        return PHYSICAL_ASSET_ID;
    }

    public void setPHYSICAL_ASSET_ID(String PHYSICAL_ASSET_ID) {
        this.PHYSICAL_ASSET_ID = PHYSICAL_ASSET_ID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_house_infoss);
        EVENT_ID = getIntent().getStringExtra("EVENT_ID");
        TIME = getIntent().getStringExtra("time");
        initViews();
    }

    private void initViews() {
        CommonTitleView common_title_view = (CommonTitleView) findViewById(R.id.title_view);
        common_title_view.setTitleStr("检测报告");
        rg_jkw_select = (RadioGroup) findViewById(R.id.rl_jkw_select);
        rb_jkw_detection_info = (RadioButton) findViewById(R.id.rb_jkw_detection_info);
        rb_jkw_capacity_info = (RadioButton) findViewById(R.id.rb_jkw_capacity_info);
        rb_jkw_suggest_info = (RadioButton) findViewById(R.id.rb_jkw_suggest_info);
        rb_jkw_constitution_info = (RadioButton) findViewById(R.id.rb_jkw_constitution_info);

        // The listener is registered before the first fragment is added. That fragment is added
        // directly rather than through a check change, so no radio selection is needed to show it.
        rg_jkw_select.setOnCheckedChangeListener(this);
        Jkw_Detection_Fragment jkw_Detection_Fragment = new Jkw_Detection_Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("EVENT_ID", EVENT_ID);
        jkw_Detection_Fragment.setArguments(bundle);
        // add is used here because the container starts empty; later switches use replace.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_jkw, jkw_Detection_Fragment).commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction fts;
        Jkw_Detection_Fragment detection_fragment;
        // Each selection opens a new transaction, and each branch builds a new fragment, so
        // leaving a tab discards its previous instance and state.
        fts = getSupportFragmentManager().beginTransaction();
        if (checkedId == rb_jkw_detection_info.getId()) {
            detection_fragment = new Jkw_Detection_Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("EVENT_ID", EVENT_ID);
            detection_fragment.setArguments(bundle);
            fts.replace(R.id.fl_jkw, detection_fragment);
        } else if (checkedId == rb_jkw_capacity_info.getId()) {
            Jkw_Capacity_Fragment capacity_fragment = new Jkw_Capacity_Fragment();
            fts.replace(R.id.fl_jkw, capacity_fragment);
        } else if (checkedId == rb_jkw_suggest_info.getId()) {
            Jkw_Suggest_Fragment suggest_fragment = new Jkw_Suggest_Fragment();
            fts.replace(R.id.fl_jkw, suggest_fragment);
        } else if (checkedId == rb_jkw_constitution_info.getId()) {
            Jkw_Constitution_Fragment constitution_fragment = new Jkw_Constitution_Fragment();
            fts.replace(R.id.fl_jkw, constitution_fragment);
        }
        // Committed even when checkedId matches none of the four buttons, in which case the
        // transaction holds no changes.
        fts.commit();
    }


}
