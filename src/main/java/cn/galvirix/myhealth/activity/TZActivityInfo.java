/*
 * Shows one weight record handed over by the caller: onCreate reads the TZEntity stored under the
 * "tz" extra, and initview writes its time, height and weight into three text views, turning the
 * numbers into text by string concatenation.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.TZEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;

public class TZActivityInfo extends BaseActivity {
    private TZEntity tzEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_tz_infoss);
        // If the starting intent has no "tz" extra, the cast yields null and initview throws a
        // NullPointerException.
        tzEntity = (TZEntity) getIntent().getSerializableExtra("tz");
        initview();
    }

    private void initview() {
        CommonTitleView commonTitleView = (CommonTitleView)findViewById(R.id.title_view);
        commonTitleView.setTitleStr("倍泰体重");
        ((TextView)findViewById(R.id.tv_bt_times)).setText(tzEntity.getTime());
        ((TextView)findViewById(R.id.tv_bt_heights)).setText(tzEntity.getHeight() + "");
        ((TextView)findViewById(R.id.tv_bt_weights)).setText(tzEntity.getWeight() + "");
    }
}
