/*
 * Collects one blood-glucose reading with a meal period and a date, checks it, and posts it as a
 * form request. onCreate binds the views and installs a text watcher that shows a range hint while
 * the user types. Picking a period in the list dialog fills the fields time and selectedHour, and
 * the date picker fills the date label. The commit button then runs its checks in order, and
 * commit() builds the request from the date, the period time and the typed value. Only a success
 * reply closes the screen.
 */
package cn.galvirix.myhealth.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.MyDataPickerDialog;
import cn.galvirix.myhealth.utils.ToastUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XTInputActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_xt_input;
	private TextView tv_xt_input_hint;
	private TextView tv_xt_input_times;
	private TextView tv_xt_input_time;
	private TextView tv_xt_commit;
	/**
	 * Clock time for the chosen period, such as "9:30". It stays null until a period is picked in
	 * the dialog, and commit() appends it to the date.
	 */
	private String time;
	/**
	 * Hour matching the chosen period, set together with time.
	 */
	private int selectedHour;
	private int currentHour;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_xt);
		Calendar c = Calendar.getInstance();
		// Hour of day, from 0 to 23, read from the device clock at creation.
		currentHour = c.get(Calendar.HOUR_OF_DAY);
		Log.e("H", currentHour + "");
		CommonTitleView title = (CommonTitleView) findViewById(R.id.title_view);
		title.setTitleStr("血糖录入");
		et_xt_input = (EditText) findViewById(R.id.et_xt_input);
		tv_xt_input_hint = (TextView) findViewById(R.id.tv_xt_input_hint);
		tv_xt_input_times = (TextView) findViewById(R.id.tv_xt_input_times);
		tv_xt_input_time = (TextView) findViewById(R.id.tv_xt_input_time);
		tv_xt_commit = (TextView) findViewById(R.id.tv_xt_commit);

		tv_xt_input_times.setOnClickListener(this);
		tv_xt_input_time.setOnClickListener(this);
		tv_xt_commit.setOnClickListener(this);

		// The watcher only toggles the hint view; the value is checked again when the user
		// commits.
		et_xt_input.addTextChangedListener(new xt_Edit_Hint());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_xt_input_times:
			AlertDialog.Builder builder = new AlertDialog.Builder(XTInputActivity.this);
			builder.setTitle("时间");
			// Each entry maps to a fixed clock time in the listener below, and its position here
			// is the index passed as which.
			final String periods[] = { "凌晨", "空腹", "早餐后2小时", "午餐前", "午餐后2小时",
					"晚餐前", "晚餐后2小时" };
			builder.setItems(periods, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String period = periods[which];

					tv_xt_input_times.setText(period);
					// Maps the period label to a fixed half-hour time. For example, "早餐后2小时" gives
					// time "9:30" and selectedHour 9, while the label itself is shown in
					// tv_xt_input_times.
					if ("凌晨".equals(period)) {
						time = "0:30";
						selectedHour = 0;
					} else if ("空腹".equals(period)) {
						time = "3:30";
						selectedHour = 3;
					} else if ("早餐后2小时".equals(period)) {
						time = "9:30";
						selectedHour = 9;
					} else if ("午餐前".equals(period)) {
						time = "11:30";
						selectedHour = 11;
					} else if ("午餐后2小时".equals(period)) {
						time = "13:30";
						selectedHour = 13;
					} else if ("晚餐前".equals(period)) {
						time = "16:30";
						selectedHour = 16;
					} else if ("晚餐后2小时".equals(period)) {
						time = "18:30";
						selectedHour = 18;
					}

				}
			});
			builder.show();
			break;
		case R.id.tv_xt_input_time:
			MyDataPickerDialog datePicker = MyDataPickerDialog.createdDialog(
					XTInputActivity.this, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// The text is only updated while the picker view is shown. monthOfYear
							// is zero-based, so it gets +1, and no part is zero-padded:
							// monthOfYear 0 and day 5 end in "-1-5".
							if (view.isShown()) {
								tv_xt_input_time.setText(year + "-"
										+ (monthOfYear + 1) + "-" + dayOfMonth);
							}
						}
					});
			datePicker.setCanceledOnTouchOutside(false);
			// 显示
			datePicker.show();
			break;
		case R.id.tv_xt_commit:
			// The checks run in this order, and each failure shows a toast and stops: empty value,
			// out-of-range value, missing period, missing date, then the date check.
			if (TextUtils.isEmpty(et_xt_input.getText().toString().trim())) {
				ToastUtils.showToast(XTInputActivity.this, "请输入血糖值!");
				break;
			}
			// The "." test comes first so the short-circuit skips Double.valueOf on a lone dot.
			// Values below 1 or above 33 are rejected, so 0.8 and 33.5 fail while 1 and 33 pass.
			if (".".equals(et_xt_input.getText().toString().trim()) || Double
					.valueOf(et_xt_input.getText().toString().trim()) < Double.valueOf(1)
					|| 33 < Double.valueOf(et_xt_input.getText().toString()
							.trim())) {
				ToastUtils.showToast(XTInputActivity.this, "输入无效，请输入1~33!");
				break;
			}
			if (TextUtils.isEmpty(tv_xt_input_times.getText())) {
				ToastUtils.showToast(XTInputActivity.this, "请选择时间!");
				break;
			}
			if (TextUtils.isEmpty(tv_xt_input_time.getText())) {
				ToastUtils.showToast(XTInputActivity.this, "请选择日期!");
				break;
			}

			// commit() runs only when DateUtil.getTime1 returns true for the picked date text and
			// DateUtil.getTime(); otherwise a toast asks for a correct date.
			if (DateUtil.getTime1(tv_xt_input_time.getText().toString(),
					DateUtil.getTime())) {
				commit();
			}else{
				ToastUtils.showToast(XTInputActivity.this, "请选择正确的日期!");
			}

			break;
		}

	}

	private void commit() {
		RequestParams params = new RequestParams(
				"http://203.0.113.10:80/trans/anguis/insertsAnguis");
		params.addBodyParameter("PHYSICAL_ASSET_ID", "100100000012");
		// Joins the date label and the period time with a space, so "Y-M-D" and "9:30" become
		// "Y-M-D 9:30".
		params.addBodyParameter("CHECKUP_TIME", tv_xt_input_time.getText()
				.toString() + " " + time);
		params.addBodyParameter("TG_VALUE", "0");
		params.addBodyParameter("TC_VALUE", "0");
		params.addBodyParameter("HDL_VALUE", "0");
		params.addBodyParameter("LDL_VALUE", "0");
		// The typed reading goes in this field, trimmed as in the checks, while the four value
		// fields above are sent as "0".
		params.addBodyParameter("HBA1C_VALUE", et_xt_input.getText().toString()
				.trim());
		params.addBodyParameter("MEMO", "100100000003");
		params.addBodyParameter("PARTY_TYPE_CODE", "100200000001");
		params.addBodyParameter("FEED_STATE", "2");
		// PARTY_ID is read from the stored user record through DBDao at send time.
		params.addBodyParameter("PARTY_ID",DBDao.getInstance(XTInputActivity.this).queryUser().getUser_party_id());
		params.addBodyParameter("EVENT_TYPE_CODE", "105500000010");
		params.addBodyParameter("PARTY_EVENT_TYPE_CODE", "100900000001");
		Log.e("录入血糖入参", params.toString());
		x.http().post(params, new Callback.CommonCallback<JSONObject>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// Both the error and success callbacks dismiss the progress dialog supplied by the
				// base activity.
				getProgressDialog().dismiss();
				ToastUtils.showToast(XTInputActivity.this, "录入数据失败!");
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(JSONObject response) {
				getProgressDialog().dismiss();
				Log.e("录入血糖返回", response.toString());
				try {
					// Only the first result code shows success and finishes the activity. The
					// second shows a failure toast, and any other code leaves the screen open
					// without a message.
					if (response.getString("result").equals("200000001000")) {
						ToastUtils.showToast(XTInputActivity.this, "录入数据成功!");
						XTInputActivity.this.finish();
					} else if (response.getString("result").equals(
							"200000001099")) {
						ToastUtils.showToast(XTInputActivity.this, "录入数据失败!");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	// 血糖文本录入提示
	private class xt_Edit_Hint implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Empty text hides the hint and a lone "." shows it. Both are handled before parsing
			// because Double.valueOf throws on either.
			if (("" + s).equals("") || ("" + s).equals(".")) {
				if (("" + s).equals(".")) {
					tv_xt_input_hint.setVisibility(View.VISIBLE);
				} else if (("" + s).equals("")) {
					tv_xt_input_hint.setVisibility(View.GONE);
				}
			} else {
				// Any other text is parsed, and the hint shows outside 1 to 33: "0.5" shows it,
				// while "5.6" and "33" hide it.
				if (Double.valueOf("" + s) < Double.valueOf(1)
						|| Double.valueOf("" + s) > Double.valueOf(33)) {
					tv_xt_input_hint.setVisibility(View.VISIBLE);
				} else {
					tv_xt_input_hint.setVisibility(View.GONE);
				}
			}
		}
	}
}
