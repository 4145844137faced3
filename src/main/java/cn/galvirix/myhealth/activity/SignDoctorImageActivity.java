/*
 * Shows a team introduction image; tapping the image opens SignDoctorActivity, the signing hall
 * list.
 */
package cn.galvirix.myhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;

/**
 * 签约医生简介
 */
public class SignDoctorImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The introduction image, which the click handler uses as the way into the doctor list.
     */
    private ImageView iv_sign_doctor_intro;//立即签约

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_doctor_image);
        initView();
    }

    /**初始化视图控件**/
    private void initView() {
        ((CommonTitleView)findViewById(R.id.tv_title)).setTitleStr("团队简介");
        iv_sign_doctor_intro=(ImageView) findViewById(R.id.iv_sign_doctor_intro);

        iv_sign_doctor_intro.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the image is registered with this listener, so only its id is handled. This
        // activity is not finished and stays beneath the opened list.
        switch (v.getId()){
            case R.id.iv_sign_doctor_intro:
                Intent intent=new Intent(this, SignDoctorActivity.class);
                startActivity(intent);
                break;
        }
    }
}
