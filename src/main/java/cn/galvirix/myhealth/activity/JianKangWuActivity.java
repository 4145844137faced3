/*
 * Looks up a person's latest health-station readings by ID card number and fills the screen
 * through a chain of four POST requests, each started from the previous one's success callback.
 * The first three requests hit the same query endpoint with EquipmentCode 1, 2 and 4. They return
 * blood pressure and pulse, then height, weight and BMI, then a symptom name, and each result is
 * stored in fields of Static and shown. The symptom name is also handed to the local DBJKW store
 * together with mHandler. The last request sends all stored values to an evaluation endpoint,
 * shows its verdict and saves the card number for next time.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.db.DBJKW;
import cn.galvirix.myhealth.entities.JKWentities;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.HttpUtils;
import cn.galvirix.myhealth.utils.NetworkUtil;
import cn.galvirix.myhealth.utils.SharedPreferencesUtil;
import cn.galvirix.myhealth.utils.Static;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康屋
 */
public class JianKangWuActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * ID card number typed by the user; it is prefilled from preferences and sent trimmed in every
	 * request.
	 */
	private EditText jkw_et_shengfenzheng;
	private Button jkw_bt_chaxun;

	private TextView jkw_tv_shengao;// 身高
	private TextView jkw_tv_tizhong;// 体重
	private TextView jkw_tv_BMI;
	private TextView jkw_tv_shousuoya;
	private TextView jkw_tv_shuzhangya;
	private TextView jkw_tv_zhengming1;
	private TextView jkw_tv_zhengmingjieshi;// 症名解释
	private TextView jkw_tv_fabingjili;// 发病机理
	private TextView jkw_tv_zaoqizhengzhuang;// 早期征状
	private TextView jkw_tv_bingzhong;// 病种
	private TextView jkw_tv_baojianyuanze;// 保健原则
	private TextView jkw_tv_shenghuoqiju;// 生活起居
	private TextView jkw_tv_yundongduanlian;// 运动锻链
	private TextView jkw_tv_yinshitiaoyang;// 饮食调养

	private DBJKW db;

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may update views. It expects msg.obj to be a JKWentities; getJKW4 passes this handler to
	 * db.Query along with the symptom name.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			JKWentities jkw = (JKWentities) msg.obj;
			jkw_tv_zhengmingjieshi.setText("症名释义:" + jkw.getDEFINITION());
			jkw_tv_fabingjili.setText("发病机理:" + jkw.getCAUSATION());
			jkw_tv_zaoqizhengzhuang.setText("早期症状:" + jkw.getSYMPTOMS());
			jkw_tv_baojianyuanze.setText("保健原则:" + jkw.getHEALTHCARE());
			jkw_tv_shenghuoqiju.setText("生活起居:" + jkw.getDAILYLIFE());
			jkw_tv_yundongduanlian.setText("运动锻炼:" + jkw.getSPORTS());
			jkw_tv_yinshitiaoyang.setText("饮食调养:" + jkw.getDIETARY());

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiankangwu);
		// Gets the shared DBJKW and requests a readable database before getJKW4 queries it.
		db = DBJKW.getInstance(this);
		db.getReadableDatabase(); 
		initview();
	}

	private void initview() {
		CommonTitleView titleview = (CommonTitleView) findViewById(R.id.title_view);
		titleview.setTitleStr("健康信息");
		jkw_et_shengfenzheng = (EditText) findViewById(R.id.jkw_et_shengfenzheng);
		jkw_bt_chaxun = (Button) findViewById(R.id.jkw_bt_chaxun);
		jkw_tv_shengao = (TextView) findViewById(R.id.jkw_tv_shengao);
		jkw_tv_tizhong = (TextView) findViewById(R.id.jkw_tv_tizhong);
		jkw_tv_BMI = (TextView) findViewById(R.id.jkw_tv_BMI);
		jkw_tv_shousuoya = (TextView) findViewById(R.id.jkw_tv_shousuoya);
		jkw_tv_shuzhangya = (TextView) findViewById(R.id.jkw_tv_shuzhangya);
		jkw_tv_zhengming1 = (TextView) findViewById(R.id.jkw_tv_zhengming1);
		jkw_tv_zhengmingjieshi = (TextView) findViewById(R.id.jkw_tv_zhengmingjieshi);
		jkw_tv_fabingjili = (TextView) findViewById(R.id.jkw_tv_fabingjili);
		jkw_tv_zaoqizhengzhuang = (TextView) findViewById(R.id.jkw_tv_zaoqizhengzhuang);
		jkw_tv_bingzhong = (TextView) findViewById(R.id.jkw_tv_bingzhong);
		jkw_tv_baojianyuanze = (TextView) findViewById(R.id.jkw_tv_baojianyuanze);
		jkw_tv_shenghuoqiju = (TextView) findViewById(R.id.jkw_tv_shenghuoqiju);
		jkw_tv_yundongduanlian = (TextView) findViewById(R.id.jkw_tv_yundongduanlian);
		jkw_tv_yinshitiaoyang = (TextView) findViewById(R.id.jkw_tv_yinshitiaoyang);
		// Prefills the card number that getJKW5 saved after the last successful evaluation.
		jkw_et_shengfenzheng.setText(SharedPreferencesUtil.getString(this,
				"shengfenzheng"));
		// The query button gets its listener only when the network is up and a logged-in user
		// exists; otherwise a toast appears and the button does nothing. getJKWinfo5 relies on
		// this, since it calls queryUser() without a null check.
		if (!NetworkUtil.isNetworkConnected(this)) {
			Toast.makeText(this, "亲！请联接网络", Toast.LENGTH_SHORT).show();
		} else {
			if (DBDao.getInstance(this).queryUser() == null) {
				Toast.makeText(this, "亲！请先登录", Toast.LENGTH_SHORT).show();
			} else {
				jkw_bt_chaxun.setOnClickListener(this);
			}

		}

	}

	@Override
	public void onClick(View v) {
		// Starts the request chain; each step shows the progress dialog and cancels it in every
		// callback before the next step shows it again.
		getJKW1();

	}

	/**
	 * EquipmentCode selects which kind of reading the server returns, card is the trimmed ID
	 * number, and obj asks for page index 1 of size 1, so at most one record comes back. For
	 * example, a typed " 1234 " is sent as "1234".
	 */
	private JSONObject getJKWinfo1() throws JSONException {
		JSONObject params = new JSONObject();
		JSONObject page = new JSONObject();
		page.put("index", 1);
		page.put("inputDate", "2015-01-01 00:00:00");
		page.put("size", 1);
		params.put("EquipmentCode", "1");
		params.put("card", jkw_et_shengfenzheng.getText().toString().trim());
		params.put("obj", page);
		
		Log.e("健康屋入参1", params.toString());

		return params;
	}

	/**
	 * 舒张压和收缩压
	 */
	private void getJKW1() {
		getProgressDialog().show();
		try {
			HttpUtils.doPost(this, "http://203.0.113.10:8001/WcfRestFW_sysphp/tj_junwjk/jkw_dataQuery/", getJKWinfo1(),
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,
								org.apache.http.Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							getProgressDialog().cancel();
							Log.e("健康屋1", response.toString());
							try {
								// If IsSuccess is false the chain stops here, with the dialog
								// already cancelled and no view updated. Only element 0 of obj is
								// read; an empty array throws JSONException, which is caught and
								// also ends the chain.
								if (response.getBoolean("IsSuccess")) {
									JSONArray array = response
											.getJSONArray("obj");
									// These Static fields are read later by getJKWinfo5, so they
									// must be filled before the chain reaches the evaluation step.
									Static.diastolic = array
											.getJSONObject(0).getInt("diastolic");
									Static.systolic = array
											.getJSONObject(0).getInt("systolic");
									Static.pulse = array
											.getJSONObject(0).getDouble("pulse");
									jkw_tv_shousuoya.setText("舒张压:"
											+ Static.diastolic + "mmHg");
									jkw_tv_shuzhangya.setText("收缩压:"+Static.systolic + "mmHg");
									// The next request is sent only after this step's values are
									// stored.
									getJKW2();
								} 
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						// Both failure overloads only cancel the dialog; the chain stops without
						// telling the user.
						@Override
						public void onFailure(int statusCode,
								org.apache.http.Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();

						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers, responseString, throwable);
							getProgressDialog().cancel();
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same body as getJKWinfo1 except EquipmentCode 2, whose record carries weight, height and
	 * BMI.
	 */
	private JSONObject getJKWinfo2() throws JSONException {
		JSONObject params = new JSONObject();
		JSONObject page = new JSONObject();
		page.put("index", 1);
		page.put("inputDate", "2015-01-01 00:00:00");
		page.put("size", 1);
		params.put("EquipmentCode", "2");
		params.put("card", jkw_et_shengfenzheng.getText().toString().trim());
		params.put("obj", page);

		Log.e("健康屋入参2", params.toString());

		return params;
	}

	/**
	 * 身高、体重的网络请求
	 */

	private void getJKW2() {
		getProgressDialog().show();
		try {
			HttpUtils.doPost(this, "http://203.0.113.10:8001/WcfRestFW_sysphp/tj_junwjk/jkw_dataQuery/", getJKWinfo2(),
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,
								org.apache.http.Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							getProgressDialog().cancel();
							Log.e("健康屋2", response.toString());
							try {
								if (response.getBoolean("IsSuccess")) {
									JSONArray array = response
											.getJSONArray("obj");
									// Stored for the evaluation request; BMI is taken as the
									// server sends it, not computed from height and weight here.
									Static.weight = array
											.getJSONObject(0).getDouble("weight");
									Static.height = array
											.getJSONObject(0).getDouble("height");
									Static.BMI = array
											.getJSONObject(0).getDouble("BMI");
									jkw_tv_shengao.setText("身高:"
											+ Static.height + "cm");
									jkw_tv_tizhong.setText("体重:"+Static.weight + "kg");
									jkw_tv_BMI.setText("BMI:"+Static.BMI);
									getJKW4();
								} 
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onFailure(int statusCode,
								org.apache.http.Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();

						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers, responseString, throwable);
							getProgressDialog().cancel();
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * EquipmentCode 4 asks for the record holding the symptom name.
	 */
	private JSONObject getJKWinfo4() throws JSONException {
		JSONObject params = new JSONObject();
		JSONObject page = new JSONObject();
		page.put("index", 1);
		page.put("inputDate", "2015-01-01 00:00:00");
		page.put("size", 1);
		params.put("EquipmentCode", "4");
		params.put("card", jkw_et_shengfenzheng.getText().toString().trim());
		params.put("obj", page);

		Log.e("健康屋入参4", params.toString());

		return params;
	}
	
	/**
	 *  症名
	 */
	private void getJKW4() {
		getProgressDialog().show();
		try {
			HttpUtils.doPost(this, "http://203.0.113.10:8001/WcfRestFW_sysphp/tj_junwjk/jkw_dataQuery/", getJKWinfo4(),
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,
								org.apache.http.Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							getProgressDialog().cancel();
							Log.e("健康屋4", response.toString());
							try {
								if (response.getBoolean("IsSuccess")) {
									JSONArray array = response
											.getJSONArray("obj");
									// symptomsName feeds the label, the local lookup and the
									// evaluation request.
									Static.symptomsName = array
											.getJSONObject(0).getString("symptomsName");

									jkw_tv_zhengming1.setText("症名:"+Static.symptomsName);
                                    // The local lookup and the evaluation request are both started
                                    // here; their results fill different views.
                                    db.Query(Static.symptomsName, mHandler);
                                    getJKW5();
                                    
								} 
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onFailure(int statusCode,
								org.apache.http.Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();

						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers, responseString, throwable);
							getProgressDialog().cancel();
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Collects what the earlier steps stored. B_ID is the logged-in user's party id parsed with
	 * Integer.valueOf, which throws NumberFormatException for non-numeric text. The short keys map
	 * as follows: ml is pulse, sheng height, ssy systolic, szy diastolic and tiz weight.
	 */
	private JSONObject getJKWinfo5() throws JSONException{
		JSONObject params = new JSONObject();
		params.put("B_ID", Integer.valueOf(DBDao.getInstance(this).queryUser().getUser_party_id()));
		params.put("PeopleIDCode", jkw_et_shengfenzheng.getText().toString().trim());
		params.put("SYNDROME", Static.symptomsName);
		params.put("bmi", Static.BMI);
		params.put("ml", Static.pulse);
		params.put("sheng", Static.height);
		params.put("ssy", Static.systolic);
		params.put("szy", Static.diastolic);
		params.put("tiz", Static.weight);
		return params;
	}
	
	private void getJKW5(){
		getProgressDialog().show();
		try {
			// Posts to the evaluation endpoint rather than the data query endpoint used by the
			// first three steps.
			HttpUtils.doPost(this, "http://203.0.113.10:8001/WcfRestFW_sysphp/tj_junwjk/EvaluateJkw/", getJKWinfo5(),
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,
								org.apache.http.Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							getProgressDialog().cancel();
							Log.e("健康屋5", response.toString());
							try {
								// On success the evaluate text is shown and the trimmed card
								// number is saved; initview reads that value back to prefill the
								// field next time.
								if (response.getBoolean("IsSuccess")) {
									JSONObject evaluation = response
											.getJSONObject("t_object");
									
									jkw_tv_bingzhong.setText(evaluation.getString("evaluate"));
									SharedPreferencesUtil.setParam(JianKangWuActivity.this, "shengfenzheng", jkw_et_shengfenzheng.getText().toString().trim());
								} 
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						// Failures end the flow silently, and the card number is not saved.
						@Override
						public void onFailure(int statusCode,
								org.apache.http.Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();

						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
					
							super.onFailure(statusCode, headers, responseString, throwable);
							getProgressDialog().cancel();
						}


					});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}



}
