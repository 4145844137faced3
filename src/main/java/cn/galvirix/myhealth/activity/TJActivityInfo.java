/*
 * Displays one health check record passed in by the caller. onCreate reads the TJEntity from the
 * serializable extra tj. initview then copies its time, report, demands, proposal and each
 * recommendation into matching TextViews; the id card value is not shown.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.entities.TJEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;

/**
 * 倍泰体检
 */
public class TJActivityInfo extends BaseActivity{

    private TJEntity tjEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_tjinfoss);
        // The caller must put a TJEntity under the key tj; without it tjEntity is null and
        // initview fails on its first getter.
        tjEntity=(TJEntity)getIntent().getSerializableExtra("tj");
        initview();
    }

    /**
     * Each view is looked up once and filled once, and nothing here updates them later, so showing
     * a changed record needs a new launch.
     */
    private void initview() {
        ((CommonTitleView)findViewById(R.id.title_view)).setTitleStr("倍泰体检");
        ((TextView)findViewById(R.id.tv_bt_times)).setText(tjEntity.getTime());
        ((TextView)findViewById(R.id.tv_bt_bloodPressureRecommendations)).setText(tjEntity.getBloodPressureRecommendation());
        ((TextView)findViewById(R.id.tv_bt_bloodSugarRecommendations)).setText(tjEntity.getBloodSugarRecommendation());
        ((TextView)findViewById(R.id.tv_bt_oxygenRecommendations)).setText(tjEntity.getOxygenRecommendation());
        ((TextView)findViewById(R.id.tv_bt_weightRecommendations)).setText(tjEntity.getWeightRecommendation());
        ((TextView)findViewById(R.id.tv_bt_temperatureRecommendations)).setText(tjEntity.getTemperatureRecommendation());
        ((TextView)findViewById(R.id.tv_bt_cholesterolRecommendations)).setText(tjEntity.getCholesterolRecommendation());
        ((TextView)findViewById(R.id.tv_bt_uricAcidRecommendations)).setText(tjEntity.getUricAcidRecommendation());
        ((TextView)findViewById(R.id.tv_bt_pedometerRecommendations)).setText(tjEntity.getPedometerRecommendation());
        ((TextView)findViewById(R.id.tv_bt_compositionRecommendations)).setText(tjEntity.getCompositionRecommendation());
        ((TextView)findViewById(R.id.tv_bt_reports)).setText(tjEntity.getReport());
        ((TextView)findViewById(R.id.tv_bt_demandss)).setText(tjEntity.getDemands());
        ((TextView)findViewById(R.id.tv_bt_proposales)).setText(tjEntity.getProposale());
        ((TextView)findViewById(R.id.tv_bt_complexRecommendations)).setText(tjEntity.getComplexRecommendation());
    }
}
