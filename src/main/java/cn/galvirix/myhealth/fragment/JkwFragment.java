/*
 * Looks up a person's health record from a card value typed into an edit field, which is prefilled
 * from shared preferences. The query button only gets a listener if the network is up and a
 * logged-in user exists. A click runs four POST requests, each started only from the previous
 * one's success callback. Each step saves its values into shared static fields on Static and fills
 * TextViews. The symptom step also asks the local DBJKW store for details, which come back through
 * mHandler. The final step sends every stored value plus the user id for an evaluation, then saves
 * the card.
 */
package cn.galvirix.myhealth.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Implements OnClickListener itself so that the single query button can use this fragment as its
 * listener.
 */
public class JkwFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Set only when the host activity implements MainFragmentListener; otherwise the cast fails,
	 * the exception is swallowed and the field keeps its previous value.
	 */
	private MainFragmentListener fragmentListener;

	private View rootView;
	private FragmentActivity mcontext;
	private EditText jkw_et_shengfenzheng;
	private Button jkw_bt_chaxun;
	private TextView jkw_tv_shengao, jkw_tv_tizhong, jkw_tv_BMI,
			jkw_tv_shousuoya, jkw_tv_shuzhangya, jkw_tv_zhengming1,
			jkw_tv_tizhi, jkw_tv_zhengmingjieshi, jkw_tv_fabingjili,
			jkw_tv_zaoqizhengzhuang, jkw_tv_bingzhong, jkw_tv_baojianyuanze,
			jkw_tv_shenghuoqiju, jkw_tv_yundongduanlian, jkw_tv_yinshitiaoyang;
	/**
	 * Local store queried with the symptom name from step 4; its results are delivered to
	 * mHandler.
	 */
	private DBJKW db;

	/**
	 * Built without an explicit Looper, so it posts to the looper of the thread that constructs
	 * this fragment. Every message must carry a JKWentities in obj, since the cast is unchecked.
	 * It fills the eight explanatory TextViews that the network steps do not touch.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A message with a null obj would make each getter below throw NullPointerException.
			JKWentities jkw = (JKWentities) msg.obj;
			jkw_tv_tizhi.setText("体质:" + jkw.getPHYSIQUE());
			jkw_tv_zhengmingjieshi.setText("症名解释:" + jkw.getDEFINITION());
			jkw_tv_fabingjili.setText("发病机理:" + jkw.getCAUSATION());
			jkw_tv_zaoqizhengzhuang.setText("早期症状:" + jkw.getSYMPTOMS());
			jkw_tv_baojianyuanze.setText("保健原则:" + jkw.getHEALTHCARE());
			jkw_tv_shenghuoqiju.setText("生活起居:" + jkw.getDAILYLIFE());
			jkw_tv_yundongduanlian.setText("运动锻炼:" + jkw.getSPORTS());
			jkw_tv_yinshitiaoyang.setText("饮食调养:" + jkw.getDIETARY());
		}
	};
	private boolean flag = true;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Any other activity type throws ClassCastException here, which is caught and ignored,
			// so attaching still succeeds.
			fragmentListener = (MainFragmentListener) activity;
		} catch (ClassCastException e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored here because initView, the request builders and all callbacks use mcontext as
		// their Context.
		mcontext = getActivity();
		rootView = inflater.inflate(R.layout.jiankangwu, container, false);
		// Must be set before initView, because a click can reach db.Query through the request
		// chain.
		db = DBJKW.getInstance(mcontext);
		initView();
		return rootView;
	}

	private void initView() {
		CommonTitleView title_view = (CommonTitleView) rootView
				.findViewById(R.id.title_view);
		title_view.setTitleStr("健康信息");
		title_view.setLeftButtonVisable(false);
		jkw_et_shengfenzheng = (EditText) rootView
				.findViewById(R.id.jkw_et_shengfenzheng);
		jkw_bt_chaxun = (Button) rootView.findViewById(R.id.jkw_bt_chaxun);
		jkw_tv_shengao = (TextView) rootView.findViewById(R.id.jkw_tv_shengao);
		jkw_tv_tizhong = (TextView) rootView.findViewById(R.id.jkw_tv_tizhong);
		jkw_tv_BMI = (TextView) rootView.findViewById(R.id.jkw_tv_BMI);
		jkw_tv_shousuoya = (TextView) rootView
				.findViewById(R.id.jkw_tv_shousuoya);
		jkw_tv_shuzhangya = (TextView) rootView
				.findViewById(R.id.jkw_tv_shuzhangya);
		jkw_tv_zhengming1 = (TextView) rootView
				.findViewById(R.id.jkw_tv_zhengming1);
		jkw_tv_tizhi = (TextView) rootView.findViewById(R.id.jkw_tv_tizhi);
		jkw_tv_zhengmingjieshi = (TextView) rootView
				.findViewById(R.id.jkw_tv_zhengmingjieshi);
		jkw_tv_fabingjili = (TextView) rootView
				.findViewById(R.id.jkw_tv_fabingjili);
		jkw_tv_zaoqizhengzhuang = (TextView) rootView
				.findViewById(R.id.jkw_tv_zaoqizhengzhuang);
		jkw_tv_bingzhong = (TextView) rootView
				.findViewById(R.id.jkw_tv_bingzhong);
		jkw_tv_baojianyuanze = (TextView) rootView
				.findViewById(R.id.jkw_tv_baojianyuanze);
		jkw_tv_shenghuoqiju = (TextView) rootView
				.findViewById(R.id.jkw_tv_shenghuoqiju);
		jkw_tv_yundongduanlian = (TextView) rootView
				.findViewById(R.id.jkw_tv_yundongduanlian);
		jkw_tv_yinshitiaoyang = (TextView) rootView
				.findViewById(R.id.jkw_tv_yinshitiaoyang);
		// Restores the card saved by the last fully successful evaluation in getJKW5.
		jkw_et_shengfenzheng.setText(SharedPreferencesUtil.getString(mcontext,
				"shengfenzheng"));
		// Checked once, when the view is created. If offline or no user is stored, the button
		// never gets a listener, and clicks do nothing until the view is rebuilt.
		if (!NetworkUtil.isNetworkConnected(mcontext)) {
			Toast.makeText(mcontext, "亲！请联接网络", Toast.LENGTH_SHORT).show();
		} else if (DBDao.getInstance(mcontext).queryUser() == null) {
			Toast.makeText(mcontext, "亲！请先登录", Toast.LENGTH_SHORT).show();
		} else {
			jkw_bt_chaxun.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Every click starts the chain again from step 1 with the current text of the card field.
		getJKW1();
	}

	/**
	 * Request body for step 1. The nested obj is a fixed page of index 1 and size 1, so the server
	 * returns at most one record. getJKWinfo2 and getJKWinfo4 differ from this only in
	 * EquipmentCode and the log tag.
	 */
	private JSONObject getJKWinfo1() throws JSONException {
		JSONObject params = new JSONObject();
		JSONObject obj = new JSONObject();
		obj.put("index", 1);
		obj.put("inputDate", "2015-01-01 00:00:00");
		obj.put("size", 1);
		params.put("EquipmentCode", "1");
		params.put("card", jkw_et_shengfenzheng.getText().toString().trim());
		params.put("obj", obj);
		Log.e("健康屋入参1", params.toString());
		return params;
	}

	// Queries run as a chain: 1 (blood pressure) -> 2 (height/weight) -> 4 (symptom) -> 5 (evaluation)
	private void getJKW1() {
		// Each step shows the dialog and each of its callbacks cancels it, so it stays up only
		// while a request is in flight.
		getProgressDialog().show();
		try {
			HttpUtils.doPost(
					mcontext,
					"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_junwjk/jkw_dataQuery/",
					getJKWinfo1(), new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							getProgressDialog().cancel();
							Log.e("健康屋1", response.toString());

							try {
								// If IsSuccess is false, the chain stops with no message. A
								// missing key throws JSONException, which is printed below and
								// also ends the chain.
								if (response.getBoolean("IsSuccess")) {
									JSONArray array = response
											.getJSONArray("obj");
									// Only the first record is read; an empty obj array throws
									// JSONException and halts the chain before getJKW2.
									Static.diastolic = array.getJSONObject(0)
											.getInt("diastolic");
									Static.systolic = array.getJSONObject(0)
											.getInt("systolic");
									Static.pulse = array.getJSONObject(0)
											.getDouble("pulse");
									jkw_tv_shousuoya.setText("舒张压:"
											+ Static.diastolic + "mmHg");
									jkw_tv_shuzhangya.setText("收缩压:"
											+ Static.systolic + "mmHg");
									// Started only after the three values are stored, because
									// getJKWinfo5 later reads them from Static.
									getJKW2();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							// Failures only close the dialog: no retry and no later step runs.
							getProgressDialog().cancel();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							getProgressDialog().cancel();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private JSONObject getJKWinfo2() throws JSONException {
		JSONObject params = new JSONObject();
		JSONObject obj = new JSONObject();
		obj.put("index", 1);
		obj.put("inputDate", "2015-01-01 00:00:00");
		obj.put("size", 1);
		params.put("EquipmentCode", "2");
		params.put("card", jkw_et_shengfenzheng.getText().toString().trim());
		params.put("obj", obj);
		Log.e("健康屋入参2", params.toString());
		return params;
	}

	/**
	 * Same flow as getJKW1, with EquipmentCode 2 supplying weight, height and BMI.
	 */
	private void getJKW2() {
		getProgressDialog().show();
		try {
			HttpUtils.doPost(
					mcontext,
					"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_junwjk/jkw_dataQuery/",
					getJKWinfo2(), new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							getProgressDialog().cancel();
							Log.e("健康屋2", response.toString());
							try {
								if (response.getBoolean("IsSuccess")) {
									JSONArray array = response
											.getJSONArray("obj");
									Static.weight = array.getJSONObject(0)
											.getDouble("weight");
									Static.height = array.getJSONObject(0)
											.getDouble("height");
									// BMI is taken as the server returns it, not computed from
									// height and weight.
									Static.BMI = array.getJSONObject(0)
											.getDouble("BMI");
									jkw_tv_shengao.setText("身高:" + Static.height
											+ "cm");
									jkw_tv_tizhong.setText("体重:" + Static.weight
											+ "kg");
									jkw_tv_BMI.setText("BMI:" + Static.BMI);
									// Skips to step 4 because the chain has no request with
									// EquipmentCode 3.
									getJKW4();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);

							getProgressDialog().cancel();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							getProgressDialog().cancel();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private JSONObject getJKWinfo4() throws JSONException {
		JSONObject params = new JSONObject();
		JSONObject obj = new JSONObject();
		obj.put("index", 1);
		obj.put("inputDate", "2015-01-01 00:00:00");
		obj.put("size", 1);
		params.put("EquipmentCode", "4");
		params.put("card", jkw_et_shengfenzheng.getText().toString().trim());
		params.put("obj", obj);
		Log.e("健康屋入参4", params.toString());
		return params;
	}

	/**
	 * Same flow as getJKW1, with EquipmentCode 4 supplying the symptom name.
	 */
	private void getJKW4() {
		getProgressDialog().show();
		try {
			HttpUtils.doPost(
					mcontext,
					"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_junwjk/jkw_dataQuery/",
					getJKWinfo4(), new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							getProgressDialog().cancel();
							Log.e("健康屋4", response.toString());
							try {
								if (response.getBoolean("IsSuccess")) {
									JSONArray array = response
											.getJSONArray("obj");
									Static.symptomsName = array.getJSONObject(0)
											.getString("symptomsName");
									jkw_tv_zhengming1.setText("症名:"
											+ Static.symptomsName);

									// Nothing waits for the local lookup: getJKW5 is started
									// straight after, and mHandler fills the detail fields
									// whenever the lookup's message arrives.
									db.Query(Static.symptomsName, mHandler);
									getJKW5();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							getProgressDialog().cancel();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Evaluation body built from the Static fields set by steps 1, 2 and 4. It is correct only
	 * when reached through that chain. Keys map as ml to pulse, sheng to height, ssy to systolic,
	 * szy to diastolic and tiz to weight. B_ID is the stored user's id passed through
	 * Integer.valueOf. That user is read again here, relying on the login check in initView.
	 */
	private JSONObject getJKWinfo5() throws JSONException {
		JSONObject params = new JSONObject();
		params.put("B_ID",
				Integer.valueOf(DBDao.getInstance(mcontext).queryUser().getUserId()));
		params.put("PeopleIDCode", jkw_et_shengfenzheng.getText().toString()
				.trim());
		params.put("SYNDROME", Static.symptomsName);
		params.put("bmi", Static.BMI);
		params.put("ml", Static.pulse);
		params.put("sheng", Static.height);
		params.put("ssy", Static.systolic);
		params.put("szy", Static.diastolic);
		params.put("tiz", Static.weight);
		return params;
	}

	/**
	 * Uses a different endpoint from steps 1 to 4 and ends the chain.
	 */
	private void getJKW5() {
		getProgressDialog().show();
		try {
			HttpUtils.doPost(
					mcontext,
					"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_junwjk/EvaluateJkw/",
					getJKWinfo5(), new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							getProgressDialog().cancel();
							Log.e("健康屋5", response.toString());
							try {
								if (response.getBoolean("IsSuccess")) {
									// This endpoint's payload is a single t_object, not the obj
									// array the query steps read.
									JSONObject obj = response
											.getJSONObject("t_object");
									jkw_tv_bingzhong.setText(obj
											.getString("evaluate"));

									// The card is saved only after the full chain has succeeded,
									// so the field is later prefilled only with a card that
									// produced an evaluation.
									SharedPreferencesUtil.setParam(mcontext,
											"shengfenzheng",
											jkw_et_shengfenzheng.getText()
													.toString().trim());
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);

							// As in the earlier steps, a failed evaluation leaves the values from
							// steps 1 to 4 on screen and the saved card unchanged.
							getProgressDialog().cancel();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
