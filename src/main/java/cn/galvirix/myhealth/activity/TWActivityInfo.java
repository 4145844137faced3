/*
 * Shows one temperature reading handed over by the caller: onCreate takes the TWEntity stored
 * under the "tw" extra, then initview writes its time and its temperature, turned into text by
 * string concatenation, into two text views.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.TWEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;

public class TWActivityInfo extends BaseActivity {
    private TWEntity twEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_twinfoss);
        // If the starting intent carries no "tw" extra, this is null and initview throws a
        // NullPointerException.
        twEntity = (TWEntity) getIntent().getSerializableExtra("tw");
        initview();
    }

    private void initview() {
        CommonTitleView commonTitleView = (CommonTitleView)findViewById(R.id.title_view);
        commonTitleView.setTitleStr("倍泰体温");
        ((TextView)findViewById(R.id.tv_bt_times)).setText(twEntity.getTime());
        ((TextView)findViewById(R.id.tv_bt_temperatures)).setText(twEntity.getTemperature() + "");
    }
}
