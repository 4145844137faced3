/*
 * About screen that shows the app name from string resources and a version label built from
 * UpdateAppManager.getVersion.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.UpdateAppManager;

/**
 * 关于我们:应用名称和版本号
 */
public class EditionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edition);
        CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("关于我们");
        TextView tv_edition_name = (TextView) findViewById(R.id.tv_edition_name);
        tv_edition_name.setText(getString(R.string.app_name));
        TextView tv_edition_version = (TextView) findViewById(R.id.tv_edition_version);
        // The label is "版本号:V" followed by the returned version string. For example, a version of
        // 1.2 shows as 版本号:V1.2.
        tv_edition_version.setText("版本号:V" + UpdateAppManager.getVersion(this));
    }
}
