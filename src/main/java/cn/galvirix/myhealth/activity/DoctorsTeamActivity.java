/*
 * Doctor team screen. The team leader's name, description and photo come from intent extras. The
 * team members are fetched by GROUP_ID and fed into DoctorsTeamAdapter. The group and organisation
 * ids are kept so the sign button can pass them on to the signing protocol screen.
 */
package cn.galvirix.myhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.DoctorsTeamAdapter;
import cn.galvirix.myhealth.entities.DoctorsTeamEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.AppConfig;
import cn.galvirix.myhealth.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 医生团队
 */
public class DoctorsTeamActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv_doctors_team;//团队医生列表
    private DoctorsTeamAdapter doctorsTeamAdapter;
    /**
     * Entities parsed from the response are appended here and handed to the adapter. The list is
     * never cleared, which is fine because the request runs only once, from onCreate.
     */
    private List<DoctorsTeamEntity> mlist = new ArrayList<DoctorsTeamEntity>();

    /**
     * Both ids are read from the intent. GROUP_ID also keys the member request, and both are
     * forwarded to SignProtocol.
     */
    private String gROUP_ID, gROUP_OWNER_ORG_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctorsteaminfo);

        gROUP_ID = getIntent().getStringExtra("GROUP_ID");
        gROUP_OWNER_ORG_ID = getIntent().getStringExtra("GROUP_OWNER_ORG_ID");

        initView();
        // The request starts after initView so that the adapter already exists when the response
        // arrives and fills it.
        getDoctorsTeam();
    }

    /**初始化视图控件**/
    private void initView() {
        ((CommonTitleView) findViewById(R.id.title_view)).setTitleStr("医生团队");
        //团队负责医生
        ((TextView) findViewById(R.id.tv_team_doctor_name)).setText(getIntent().getStringExtra("DOCTOR_NAME"));
        ((TextView) findViewById(R.id.tv_team_desc)).setText(getIntent().getStringExtra("MEMBER_DESC_2"));
        // The photo is bound only when a URL extra is present, and it is cropped to a circle.
        // Otherwise the layout's default image stays.
        if (getIntent().getStringExtra("USER_IMAGE_URL_IP") != null) {
            ImageOptions options = new ImageOptions.Builder().setCircular(true).build();
            x.image().bind((ImageView) findViewById(R.id.iv_team_image),
                    getIntent().getStringExtra("USER_IMAGE_URL_IP"), options);
        }
        lv_doctors_team = (ListView) findViewById(R.id.lv_doctors_team);
        // The adapter starts without data and receives mlist through setMlist once the response
        // has been parsed.
        doctorsTeamAdapter = new DoctorsTeamAdapter(this);
        lv_doctors_team.setAdapter(doctorsTeamAdapter);
        findViewById(R.id.bt_sign).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sign:
                //签约协议
                Intent intent = new Intent(this, SignProtocol.class);
                // The same extra keys are reused, so the next screen reads them under the names
                // this one received them under.
                intent.putExtra("GROUP_ID", gROUP_ID);
                intent.putExtra("GROUP_OWNER_ORG_ID", gROUP_OWNER_ORG_ID);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**获取团队医生列表**/
    private void getDoctorsTeam() {
        // The dialog is dismissed in onSuccess and in onError.
        getProgressDialog().show();
        RequestParams params = new RequestParams(AppConfig.URLS.DOCTOR_TEAM_INFO);
        params.addBodyParameter("GROUP_ID", gROUP_ID);
        Log.e("医生团队入参", params.toString());
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                getProgressDialog().dismiss();
                Log.e("医生团队返回", result.toString());
                try {
                    // Result "200000001000" fills the list, "200000001099" shows a no-data toast,
                    // and any other code changes nothing on screen.
                    if (result.getString("result").equals("200000001000")) {
                        JSONArray jsonArray = result.getJSONArray("doctor");
                        // getString throws JSONException when a key is missing. That ends the
                        // loop, keeps the entities added so far in mlist, and skips the adapter
                        // update below.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DoctorsTeamEntity doctorsTeamEntity = new DoctorsTeamEntity();
                            doctorsTeamEntity.setB_Name(jsonArray.getJSONObject(i).getString("B_Name"));
                            doctorsTeamEntity.setDoctorGw(jsonArray.getJSONObject(i).getString("DoctorGw"));
                            // 没有电话时为"null"
                            doctorsTeamEntity.setTel(jsonArray.getJSONObject(i).getString("Tel"));
                            mlist.add(doctorsTeamEntity);
                        }
                        // The adapter gets the whole accumulated list and is then told to redraw.
                        doctorsTeamAdapter.setMlist(mlist);
                        doctorsTeamAdapter.notifyDataSetChanged();
                    } else if (result.getString("result").equals("200000001099")) {
                        ToastUtils.showToast(DoctorsTeamActivity.this, "暂无数据!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getProgressDialog().dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
