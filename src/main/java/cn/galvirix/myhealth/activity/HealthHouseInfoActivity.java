/*
 * Shows one examination report: body measurements, a diagnosis with its explanation, and sections
 * for causes, symptoms, constitution, risk, lifestyle and doctor's advice. onCreate reads EVENT_ID
 * and the test time from the launching intent. initViews then binds the views, wires four section
 * headers and calls getJKWInfo, which posts EVENT_ID and the user's party id and fills the views
 * in its success callback. Each header toggles its matching panel between hidden and shown,
 * tracked by one boolean flag per panel. For one diagnosis name the callback also reveals a tea
 * image that opens HealthTeaWeb with a product page address.
 */
package cn.galvirix.myhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HealthHouseInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_jkw_time_info;//时间
    private TextView tv_jkw_zyzd_info;//中医诊断
    private TextView tv_jkw_zytz_info;//中医体征
    private TextView tv_jkw_jbfxpg_info;//疾病风险评估
    private TextView tv_jkw_jy_info;//建议
    private RelativeLayout rl_jkw_info_time;

    private RelativeLayout rl_jkw_zyzd;
    private RelativeLayout rl_jkw_zytz;
    private RelativeLayout rl_jkw_jbfxpg;
    private RelativeLayout rl_jkw_jy;

    /**
     * Each flag mirrors whether its panel is currently hidden, and all four start true. onClick
     * flips a flag together with its panel's visibility so the two stay in step.
     */
    private boolean zyzdHidden = true;
    private boolean zytzHidden = true;
    private boolean jbfxpgHidden = true;
    private boolean jyHidden = true;

    private TextView tv_jkw_height_number;//身高
    private TextView tv_jkw_weight_number;//体重
    private TextView tv_jkw_bmi_number;//体重指数
    private TextView tv_jkw_ssy_number;//收缩压
    private TextView tv_jkw_szy_number;//舒张压


    private TextView tv_jkw_zm_info;//症名
    private TextView tv_jkw_zmjs_info;//症名详细信息

    private TextView tv_jkw_bfjl_info;//病因
    private TextView tv_jkw_zqzz_info;//症状
    private TextView tv_jkw_tz_info;//体质
    private TextView tv_jkw_tzs_info;//风险评估
    private TextView tv_jkw_bjyz_info;//饮食
    private TextView tv_jkw_shqj_info;//生活禁忌
    private TextView tv_jkw_yddl_info;//运动
    private TextView tv_jkw_ysty_info;//医生提议
    private TextView tv_jkw_ysjy;//医生建议列表
    private TextView tv_jkw_ysjy_info;//医生建议
    private ImageView iv_tea;//养生茶

    /**
     * Both values arrive as intent extras. EVENT_ID selects the report on the server, and time is
     * only shown in the header text.
     */
    private String EVENT_ID;
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_house_infos);
        EVENT_ID = getIntent().getStringExtra("EVENT_ID");
        time = getIntent().getStringExtra("time");
        initViews();
    }

    private void initViews() {
        CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("检测报告");
        tv_jkw_time_info = (TextView) findViewById(R.id.tv_jkw_time_info);
        tv_jkw_zyzd_info = (TextView) findViewById(R.id.tv_jkw_zyzd_info);
        tv_jkw_zytz_info = (TextView) findViewById(R.id.tv_jkw_zytz_info);
        tv_jkw_jbfxpg_info = (TextView) findViewById(R.id.tv_jkw_jbfxpg_info);
        tv_jkw_jy_info = (TextView) findViewById(R.id.tv_jkw_jy_info);

        rl_jkw_info_time = (RelativeLayout) findViewById(R.id.rl_jkw_info_time);

        rl_jkw_zyzd = (RelativeLayout) findViewById(R.id.rl_jkw_zyzd);
        rl_jkw_zytz = (RelativeLayout) findViewById(R.id.rl_jkw_zytz);
        rl_jkw_jbfxpg = (RelativeLayout) findViewById(R.id.rl_jkw_jbfxpg);
        rl_jkw_jy = (RelativeLayout) findViewById(R.id.rl_jkw_jy);

        tv_jkw_height_number = (TextView) findViewById(R.id.tv_jkw_height_number);
        tv_jkw_weight_number = (TextView) findViewById(R.id.tv_jkw_weight_number);
        tv_jkw_bmi_number = (TextView) findViewById(R.id.tv_jkw_bmi_number);
        tv_jkw_ssy_number = (TextView) findViewById(R.id.tv_jkw_ssy_number);
        tv_jkw_szy_number = (TextView) findViewById(R.id.tv_jkw_szy_number);

        tv_jkw_zm_info = (TextView) findViewById(R.id.tv_jkw_zm_info);
        tv_jkw_zmjs_info = (TextView) findViewById(R.id.tv_jkw_zmjs_info);

        tv_jkw_bfjl_info = (TextView) findViewById(R.id.tv_jkw_bfjl_info);
        tv_jkw_zqzz_info = (TextView) findViewById(R.id.tv_jkw_zqzz_info);
        tv_jkw_tz_info = (TextView) findViewById(R.id.tv_jkw_tz_info);
        tv_jkw_tzs_info = (TextView) findViewById(R.id.tv_jkw_tzs_info);
        tv_jkw_bjyz_info = (TextView) findViewById(R.id.tv_jkw_bjyz_info);
        tv_jkw_shqj_info = (TextView) findViewById(R.id.tv_jkw_shqj_info);
        tv_jkw_yddl_info = (TextView) findViewById(R.id.tv_jkw_yddl_info);
        tv_jkw_ysty_info = (TextView) findViewById(R.id.tv_jkw_ysty_info);
        tv_jkw_ysjy = (TextView) findViewById(R.id.tv_jkw_ysjy);
        tv_jkw_ysjy_info = (TextView) findViewById(R.id.tv_jkw_ysjy_info);
        iv_tea = (ImageView) findViewById(R.id.iv_tea);

        // time is concatenated as given, so a missing extra shows the text "null" after the label.
        tv_jkw_time_info.setText("检测时间:" + time);

        // Only the four header texts get click listeners, and each maps to one panel in onClick.
        tv_jkw_zyzd_info.setOnClickListener(this);
        tv_jkw_zytz_info.setOnClickListener(this);
        tv_jkw_jbfxpg_info.setOnClickListener(this);
        tv_jkw_jy_info.setOnClickListener(this);
        getJKWInfo();
    }

    @Override
    public void onClick(View v) {
        // Every case follows the same pattern. If the panel is hidden, it is shown and plays the
        // opening scale animation; otherwise it is hidden with no animation. The flag then records
        // the new state.
        switch (v.getId()) {
            case R.id.tv_jkw_zyzd_info:
                if (zyzdHidden) {
                    rl_jkw_zyzd.setVisibility(View.VISIBLE);
                    rl_jkw_zyzd.startAnimation(getAnimationSetStart());
                    zyzdHidden = false;
                } else {
                    rl_jkw_zyzd.setVisibility(View.GONE);
                    zyzdHidden = true;
                }
                break;
            case R.id.tv_jkw_zytz_info:
                if (zytzHidden) {
                    rl_jkw_zytz.setVisibility(View.VISIBLE);
                    rl_jkw_zytz.startAnimation(getAnimationSetStart());
                    zytzHidden = false;
                } else {
                    rl_jkw_zytz.setVisibility(View.GONE);
                    zytzHidden = true;
                }
                break;
            case R.id.tv_jkw_jbfxpg_info:
                if (jbfxpgHidden) {
                    rl_jkw_jbfxpg.setVisibility(View.VISIBLE);
                    rl_jkw_jbfxpg.startAnimation(getAnimationSetStart());
                    jbfxpgHidden = false;
                } else {
                    rl_jkw_jbfxpg.setVisibility(View.GONE);
                    jbfxpgHidden = true;
                }
                break;
            case R.id.tv_jkw_jy_info:
                if (jyHidden) {
                    rl_jkw_jy.setVisibility(View.VISIBLE);
                    rl_jkw_jy.startAnimation(getAnimationSetStart());
                    jyHidden = false;
                } else {
                    rl_jkw_jy.setVisibility(View.GONE);
                    jyHidden = true;
                }
                break;
        }
    }


    /**
     * Builds a new animation on each call. ScaleAnimation(1, 1, 0.7, 1) leaves width unchanged and
     * grows height from 70% to full size over 300 ms around the default top-left pivot, so the
     * panel appears to unfold downward. fillAfter keeps the final full-size state, and
     * AnimationSet(false) lets the child keep its own interpolator.
     */
    private AnimationSet getAnimationSetStart() {
        AnimationSet mAnimation = new AnimationSet(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.7f, 1.0f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        mAnimation.addAnimation(scaleAnimation);
        return mAnimation;
    }

    private void getJKWInfo() {
        // The request carries EVENT_ID and the locally stored user's party id; no progress dialog
        // is shown on this screen.
        RequestParams params = new RequestParams("http://203.0.113.10:80/trans/Incident/healthExaminationMsg");
        params.addBodyParameter("EVENT_ID", EVENT_ID);
        params.addBodyParameter("PartyId", DBDao.getInstance(this).queryUser().getUser_party_id());
        Log.e("健康屋详情入参", params.toString());
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            // Kept on the callback so the image click listener, attached below, can read the
            // address chosen in onSuccess. It stays null unless the diagnosis matches.
            private String tea_url;

            @Override
            public void onSuccess(JSONObject json) {
                Log.e("健康屋详情返回", json.toString());
                try {
                    if (json.getString("result").equals("200000001000")) {
                        // Height is shown with CM and weight with KG, using the server strings;
                        // only height is trimmed before display.
                        tv_jkw_height_number.setText(json.getString("Height_Value").trim() + "CM");
                        tv_jkw_weight_number.setText(json.getString("Weight_Value") + "KG");
                        // BMI is weight in kg divided by the square of height in metres, truncated
                        // by the int cast. For example, height "170" and weight "65" give 1.7 ×
                        // 1.7 = 2.89 and 65 / 2.89 ≈ 22.49, which is displayed as 22. Both strings
                        // are trimmed before parsing.
                        int BMI = (int) (Double.valueOf(json.getString("Weight_Value").trim())
                                /
                                ((Double.valueOf(json.getString("Height_Value").trim()) / 100)
                                        * (Double.valueOf(json.getString("Height_Value").trim()) / 100)));
                        tv_jkw_bmi_number.setText(BMI + "Kg/M^2");
                        tv_jkw_ssy_number.setText(json.getString("SBP_Value") + "mmHg");
                        tv_jkw_szy_number.setText(json.getString("DBP") + "mmHg");

                        // Each text is trimmed before display. A missing key makes getString throw
                        // JSONException, which skips every field after it and leaves those views
                        // as laid out.
                        tv_jkw_zm_info.setText(json.getString("DISEASE_NAME").trim());
                        tv_jkw_zmjs_info.setText(json.getString("DISEASE_CATEGORY_MEMO").trim());
                        tv_jkw_bfjl_info.setText(json.getString("CAUSATION_DESC").trim());
                        tv_jkw_zqzz_info.setText(json.getString("SYMPTOM_DESC").trim());
                        tv_jkw_tz_info.setText(json.getString("habitus").trim());
                        tv_jkw_tzs_info.setText(json.getString("RiskAssessment").trim());
                        tv_jkw_bjyz_info.setText(json.getString("DIET_GUIDELINE").trim());
                        tv_jkw_shqj_info.setText(json.getString("LIFE_GUIDELINE").trim());
                        tv_jkw_yddl_info.setText(json.getString("SPORT_GUIDELINE").trim());
                        tv_jkw_ysty_info.setText(json.getString("ADVISE").trim());
                        tv_jkw_ysjy_info.setText(json.getString("jianyi").trim());
                        // Only this exact diagnosis name, after trimming, shows the tea image and
                        // sets its link; for any other name the image is hidden.
                        if ("脾阳虚证".equals(json.getString("DISEASE_NAME").trim())) {
                            iv_tea.setVisibility(View.VISIBLE);
                            tea_url = "http://shop.example/ProductDetails.aspx?productId=10";
                        } else {
                            iv_tea.setVisibility(View.GONE);
                        }
                        // The listener is attached in both branches, but the image can only be
                        // tapped when visible. It is visible only in the branch that set tea_url,
                        // so a tap always sends that address.
                        iv_tea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(HealthHouseInfoActivity.this, HealthTeaWeb.class);
                                intent.putExtra("tea_url", tea_url);
                                startActivity(intent);
                            }
                        });
                    } else if (json.getString("result").equals("200000001099")) {
                        // Both of these result codes show the same "no more information" toast and
                        // leave the views unfilled.
                        ToastUtils.showToast(HealthHouseInfoActivity.this, "暂无更多信息!");
                    } else if (json.getString("result").equals("200000001003")) {
                        ToastUtils.showToast(HealthHouseInfoActivity.this, "暂无更多信息!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
