/*
 * Shows the signing agreement and, when the user taps agree, submits a family doctor contract
 * request. onCreate reads the group id and its owner org id from intent extras, and the request
 * sends them unchanged. The signing party is the user stored in DBDao. Result 200000001000 closes
 * the screen after a toast; every other outcome keeps it open.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 签约协议
 */
public class SignProtocol extends BaseActivity implements View.OnClickListener {
    private TextView tv_yes_sign;//同意签约

    /**
     * Read from the GROUP_ID and GROUP_OWNER_ORG_ID extras; each is left null when the caller
     * omits that extra.
     */
    private String groupId,groupOwnerOrgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_protocol);

        groupId=getIntent().getStringExtra("GROUP_ID");
        groupOwnerOrgId=getIntent().getStringExtra("GROUP_OWNER_ORG_ID");

        initView();
    }

    /**初始化视图控件**/
    private void initView() {
        ((CommonTitleView)findViewById(R.id.title_view)).setTitleStr("签约协议");
        tv_yes_sign=(TextView) findViewById(R.id.tv_yes_sign);
        tv_yes_sign.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_yes_sign:
                Sign_Doctor();
                break;
            default:
                break;
        }
    }

    private String status_info;
    /**签约申请**/
    private void Sign_Doctor() {
        // Builds a form post of fixed type codes plus the group, owner org and user ids. It
        // requires a stored user, since queryUser() is dereferenced directly.
        getProgressDialog().show();
        RequestParams params = new RequestParams("http://203.0.113.1:80/trans/FamilyPhysicianContract/insertFamilyDoctor");
        params.addBodyParameter("ARRANGEMENT_TYPE_CODE","1010");
        params.addBodyParameter("OLD_AGREEMENT_ID","");
        params.addBodyParameter("ACCESS_TOKEN_VALUE", "123456");
        params.addBodyParameter("BIZ_SRC_CHANNEL_TYPE_CODE","1021");
        params.addBodyParameter("CHANNEL_TYPE_CODE","1016");
        params.addBodyParameter("APPLI_GROUP_ID", groupId);
        params.addBodyParameter("DOCTER_TEAM_TYPE_CODE","1012");
        params.addBodyParameter("SIGNATORY_PARTY_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        params.addBodyParameter("CONTRACT_STATUS_TYPE_CODE","01");
        // Submit time and service start both come from DateUtil.getTime3(), and the end from
        // DateUtil.getTime5(1), all read at the moment of the tap.
        params.addBodyParameter("ARGMT_SUBMIT_TIME", DateUtil.getTime3());
        params.addBodyParameter("SERVICE_START_TIME",DateUtil.getTime3());
        params.addBodyParameter("SERVICE_END_TIME",DateUtil.getTime5(1));
        params.addBodyParameter("SIGN_VALUE_AMT","2000");
        params.addBodyParameter("OWNER_ORG_ID", groupOwnerOrgId);
        params.addBodyParameter("AGENT_DESC","");
        params.addBodyParameter("HANDLER_DESC","");
        params.addBodyParameter("ITEM_DESC","");
        params.addBodyParameter("MEMO","");

        Log.e("签约申请入参",params.toString());
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                getProgressDialog().dismiss();
                Log.e("签约申请返回",result.toString());
                try {
                    // Only 200000001000 finishes the activity. 200000001099 shows a failure toast,
                    // and any other code just dismisses the dialog with no message.
                    if(result.getString("result").equals("200000001000")){
                        ToastUtils.showToast(SignProtocol.this,"签约成功!");
                        finish();
                    }else if(result.getString("result").equals("200000001099")){
                        ToastUtils.showToast(SignProtocol.this,"签约失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getProgressDialog().dismiss();
                // Transport errors get the same failure toast as result 200000001099, and the
                // screen stays open so the user can tap again.
                ToastUtils.showToast(SignProtocol.this,"签约失败!");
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
