/*
 * Shows a detail screen for one body-composition record. The record arrives as a Serializable
 * extra named "rtcf". initview looks up ten labels and fills each from the record. Numeric values
 * are turned into text by string concatenation, so a value of 60 shows as "60.0".
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.RTCFEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;

public class RTCFActivityInfo extends BaseActivity {

    private RTCFEntity rtcfEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_rtcfinfoss);
        // getSerializableExtra returns null when the "rtcf" extra is absent, and initview reads
        // this field without checking it.
        rtcfEntity = (RTCFEntity) getIntent().getSerializableExtra("rtcf");
        initview();
    }

    private void initview() {
        CommonTitleView tv_title = (CommonTitleView) findViewById(R.id.title_view);
        tv_title.setTitleStr("人体成分");
        TextView tv_bt_time = (TextView) findViewById(R.id.tv_bt_times);
        TextView tv_bt_visceralfat = (TextView) findViewById(R.id.tv_bt_visceralfats);
        TextView tv_bt_bone = (TextView) findViewById(R.id.tv_bt_hones);
        TextView tv_bt_muscle = (TextView) findViewById(R.id.tv_bt_muscles);
        TextView tv_bt_adiposerate = (TextView) findViewById(R.id.tv_bt_adiposerates);
        TextView tv_bt_thermal = (TextView) findViewById(R.id.tv_bt_thermals);
        TextView tv_bt_moisture = (TextView) findViewById(R.id.tv_bt_moistures);
        TextView tv_bt_basalMetabolism = (TextView) findViewById(R.id.tv_bt_basalMetabolisms);
        TextView tv_bt_metabolism = (TextView) findViewById(R.id.tv_bt_metabolisms);
        TextView tv_bt_bmi = (TextView) findViewById(R.id.tv_bt_bmis);
        tv_bt_time.setText(rtcfEntity.getTime());
        // Adding "" to a double gives Java's default double text, so 22.5 shows as "22.5" and 20
        // as "20.0".
        tv_bt_bmi.setText(rtcfEntity.getBmi() + "");
        tv_bt_bone.setText(rtcfEntity.getBone() + "");
        tv_bt_thermal.setText(rtcfEntity.getThermal() + "");
        tv_bt_moisture.setText(rtcfEntity.getMoisture() + "");
        tv_bt_basalMetabolism.setText(rtcfEntity.getBasalMetabolism() + "");
        tv_bt_metabolism.setText(rtcfEntity.getMetabolism() + "");
        tv_bt_adiposerate.setText(rtcfEntity.getAdiposerate() + "");
        tv_bt_muscle.setText(rtcfEntity.getMuscle() + "");
        tv_bt_visceralfat.setText(rtcfEntity.getVisceralfat() + "");
    }
}
