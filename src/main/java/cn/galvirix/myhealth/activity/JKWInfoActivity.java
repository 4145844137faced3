/*
 * Fetches and shows a health-check detail for one event. onCreate reads EVENT_ID from the intent,
 * binds the text views, then posts the event id and the stored user's party id as form body
 * parameters. The response's result field decides the outcome. One code fills the views with blood
 * pressure, disease description, constitution, risk value and guideline texts, another shows a
 * no-more-information toast, and any other value changes nothing.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JKWInfoActivity extends BaseActivity {

	private TextView jkw_tv_shengao,jkw_tv_tizhong,jkw_tv_BMI,jkw_tv_shousuoya,jkw_tv_shuzhangya,

	jkw_tv_zhengming1, jkw_tv_zhengmingjieshi, jkw_tv_fabingjili, jkw_tv_zaoqizhengzhuang, jkw_tv_tizhi,jkw_tv_bingzhong;

	private TextView jkw_tv_baojianyuanze, jkw_tv_shenghuoqiju, jkw_tv_yundongduanlian, jkw_tv_yinshitiaoyang;

	/**
	 * Read once in onCreate and sent as the EVENT_ID body parameter of the request.
	 */
	private String eVENT_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiankangwu);
		eVENT_ID = getIntent().getStringExtra("EVENT_ID");
		initview();
	}

	private void initview() {
		((CommonTitleView) findViewById(R.id.title_view)).setTitleStr("健康小屋详情");
		jkw_tv_shengao = (TextView) findViewById(R.id.jkw_tv_shengao);
		jkw_tv_tizhong= (TextView) findViewById(R.id.jkw_tv_tizhong);
		jkw_tv_BMI = (TextView) findViewById(R.id.jkw_tv_BMI);
		jkw_tv_shousuoya = (TextView) findViewById(R.id.jkw_tv_shousuoya);
		jkw_tv_shuzhangya = (TextView) findViewById(R.id.jkw_tv_shuzhangya);
		jkw_tv_zhengming1 = (TextView) findViewById(R.id.jkw_tv_zhengming1);
		jkw_tv_zhengmingjieshi = (TextView) findViewById(R.id.jkw_tv_zhengmingjieshi);
		jkw_tv_fabingjili = (TextView) findViewById(R.id.jkw_tv_fabingjili);
		jkw_tv_zaoqizhengzhuang = (TextView) findViewById(R.id.jkw_tv_zaoqizhengzhuang);
		jkw_tv_tizhi = (TextView) findViewById(R.id.jkw_tv_tizhi);
		jkw_tv_bingzhong = (TextView) findViewById(R.id.jkw_tv_bingzhong);
		jkw_tv_baojianyuanze = (TextView) findViewById(R.id.jkw_tv_baojianyuanze);
		jkw_tv_shenghuoqiju = (TextView) findViewById(R.id.jkw_tv_shenghuoqiju);
		jkw_tv_yundongduanlian = (TextView) findViewById(R.id.jkw_tv_yundongduanlian);
		jkw_tv_yinshitiaoyang = (TextView) findViewById(R.id.jkw_tv_yinshitiaoyang);
		// Called last so every view field is bound before a response can write to it.
		getJKWInfo();
	}

	private void getJKWInfo() {
		RequestParams params = new RequestParams("http://203.0.113.11:80/trans/Incident/healthExaminationMsg");
		params.addBodyParameter("EVENT_ID", eVENT_ID);
		params.addBodyParameter("PartyId", DBDao.getInstance(this).queryUser().getUser_party_id());
		Log.e("健康屋详情入参", params.toString());
		// Cancellation, errors and completion are handled by empty callbacks, so a request that
		// does not succeed leaves the screen unchanged and shows no message.
		x.http().post(params, new CommonCallback<JSONObject>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(JSONObject result) {
				Log.e("健康屋详情返回", result.toString());
				try {

					// Each getString throws JSONException on a missing key, and the catch then
					// stops the sequence. Views set by earlier lines keep their new text, and
					// later ones keep their old text.
					if (result.getString("result").equals("200000001000")) {
						// Blood pressure values are prefixed with their labels; the other fields
						// are shown as trimmed raw text.
						jkw_tv_shousuoya.setText("收缩压:"+result.getString("SBP_Value").trim());
						jkw_tv_shuzhangya.setText("舒张压:"+ result.getString("DBP").trim());
						jkw_tv_zhengming1.setText(result.getString("DISEASE_NAME").trim());
						jkw_tv_zhengmingjieshi.setText(result.getString("DISEASE_CATEGORY_MEMO").trim());
						jkw_tv_fabingjili.setText(result.getString("CAUSATION_DESC").trim());
						jkw_tv_zaoqizhengzhuang.setText(result.getString("SYMPTOM_DESC").trim());
						jkw_tv_tizhi.setText(result.getString("habitus").trim());
						// getInt needs a numeric value; appending the empty string is what
						// converts it to text for the view.
						jkw_tv_bingzhong.setText(result.getInt("RiskAssessment")+"".trim());
						jkw_tv_baojianyuanze.setText(result.getString("DIET_GUIDELINE").trim());
						jkw_tv_shenghuoqiju.setText(result.getString("LIFE_GUIDELINE").trim());
						jkw_tv_yundongduanlian.setText(result.getString("SPORT_GUIDELINE").trim());
						jkw_tv_yinshitiaoyang.setText(result.getString("ADVISE").trim());
					} else if(result.getString("result").equals("200000001099")){
						ToastUtils.showToast(JKWInfoActivity.this, "暂无更多信息!");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}
}
