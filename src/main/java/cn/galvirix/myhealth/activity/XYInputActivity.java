/*
 * Collects one blood-pressure reading (three numbers plus a date and a time) and posts it to a
 * remote service. Each number field has a text watcher that shows its hint label while the text is
 * outside the allowed range. The commit button repeats those range checks in a fixed order and
 * stops at the first failure with a toast. The date and time come from picker dialogs that write
 * into two text views, and commit() later joins them into one timestamp. On the server's success
 * code the screen finishes.
 */
package cn.galvirix.myhealth.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.MyDataPickerDialog;
import cn.galvirix.myhealth.utils.ToastUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XYInputActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Input fields read by the commit checks and sent by commit(): the first must lie in 60–240,
	 * the second in 40–160 and the third in 40–140.
	 */
	private EditText et_input_xy_gy;
	private EditText et_input_xy_dy;
	private EditText et_input_xy_xl;
	/**
	 * Hint labels switched by the matching text watchers; each is GONE for empty text or an
	 * in-range value.
	 */
	private TextView tv_xy_gy_input_hint;
	private TextView tv_xy_dy_input_hint;
	private TextView tv_xy_xl_input_hint;
	/**
	 * Text views that act as buttons. They open the pickers and then hold the chosen date and
	 * time, so empty text means nothing has been picked yet.
	 */
	private TextView tv_xy_input_time;
	private TextView tv_xy_input_times;
	private TextView tv_xy_commit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_xy);
		CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("血压录入");
		et_input_xy_gy = (EditText) findViewById(R.id.et_input_xy_gy);
		et_input_xy_dy = (EditText) findViewById(R.id.et_input_xy_dy);
		et_input_xy_xl = (EditText) findViewById(R.id.et_input_xy_xl);
		tv_xy_gy_input_hint = (TextView) findViewById(R.id.tv_xy_gy_input_hint);
		tv_xy_dy_input_hint = (TextView) findViewById(R.id.tv_xy_dy_input_hint);
		tv_xy_xl_input_hint = (TextView) findViewById(R.id.tv_xy_xl_input_hint);
		tv_xy_input_time = (TextView) findViewById(R.id.tv_xy_input_time);
		tv_xy_input_times = (TextView) findViewById(R.id.tv_xy_input_times);
		tv_xy_commit = (TextView) findViewById(R.id.tv_xy_commit);
		// The watchers only change hint visibility; the commit branch in onClick checks the ranges
		// again on its own.
		et_input_xy_gy.addTextChangedListener(new xy_Gy_Edit_Hint());
		et_input_xy_dy.addTextChangedListener(new xy_Di_Edit_Hint());
		et_input_xy_xl.addTextChangedListener(new xy_Xl_Edit_Hint());
		tv_xy_input_time.setOnClickListener(this);
		tv_xy_input_times.setOnClickListener(this);
		tv_xy_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_xy_input_time:
			MyDataPickerDialog createdDialog = MyDataPickerDialog
					.createdDialog(XYInputActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								@Override
								public void onDateSet(DatePicker view, int year,
										int monthOfYear, int dayOfMonth) {
									// Writes only while the picker is shown. The month from the
									// picker is zero-based, so it is shifted by one, with no zero
									// padding: month index 0 and day 5 end in "-1-5".
									if (view.isShown()) {
										tv_xy_input_time.setText(year + "-"
												+ (monthOfYear + 1) + "-"
												+ dayOfMonth);
									}
								}
							});
			createdDialog.setCanceledOnTouchOutside(false);
			createdDialog.show();
			break;
		case R.id.tv_xy_input_times:
			// Seeds the time picker with the current hour and minute; the final true selects
			// 24-hour mode.
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			TimePickerDialog timePickerDialog = new TimePickerDialog(
					XYInputActivity.this, new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							// Minutes are not padded, so hour 9 and minute 5 are written as "9:5".
							if (view.isShown()) {
								tv_xy_input_times.setText(hourOfDay + ":"
										+ minute);
							}
						}
					}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
					true);
			timePickerDialog.setCanceledOnTouchOutside(false);
			timePickerDialog.show();
			break;
		// Checks run in order: first field empty and range, second field, third field, date
		// present, time present, then date validity. The first failing check shows a toast and
		// returns, so one tap gives at most one message and commit() runs only when all pass.
		case R.id.tv_xy_commit:
			if (TextUtils.isEmpty(et_input_xy_gy.getText().toString().trim())) {
				ToastUtils.showToast(XYInputActivity.this, "请输入高压值!");
				return;
			}
			// Bounds are inclusive: 60 and 240 pass, while 59.9 and 240.5 are rejected.
			if (Double.valueOf(et_input_xy_gy.getText().toString().trim()) < 60
					|| 240 < Double.valueOf(et_input_xy_gy.getText().toString()
							.trim())) {
				ToastUtils.showToast(XYInputActivity.this, "高压输入无效，请输入60 ~ 240范围!");
				return;
			}
			if (TextUtils.isEmpty(et_input_xy_dy.getText().toString().trim())) {
				ToastUtils.showToast(XYInputActivity.this, "请输入低压值!");
				return;
			}
			if (Double.valueOf(et_input_xy_dy.getText().toString().trim()) < 40
					|| 160 < Double.valueOf(et_input_xy_dy.getText().toString()
							.trim())) {
				ToastUtils.showToast(XYInputActivity.this, "低压输入无效，请输入40 ~ 160范围!");
				return;
			}
			if (TextUtils.isEmpty(et_input_xy_xl.getText().toString().trim())) {
				ToastUtils.showToast(XYInputActivity.this, "请输入心率值!");
				return;
			}
			if (Double.valueOf(et_input_xy_xl.getText().toString().trim()) < 40
					|| 140 < Double.valueOf(et_input_xy_xl.getText().toString()
							.trim())) {
				ToastUtils.showToast(XYInputActivity.this, "心率输入无效，请输入40 ~ 140范围!");
				return;
			}
			// Both texts stay empty until a picker callback sets them.
			if (TextUtils.isEmpty(tv_xy_input_time.getText())) {
				ToastUtils.showToast(XYInputActivity.this, "请输入日期!");
				return;
			}
			if (TextUtils.isEmpty(tv_xy_input_times.getText())) {
				ToastUtils.showToast(XYInputActivity.this, "请输入时间!");
				return;
			}
			// Passes the picked date text together with DateUtil.getTime(); only a true result
			// lets the reading be committed.
			boolean dateValid = DateUtil.getTime1(tv_xy_input_time.getText()
					.toString(), DateUtil.getTime());
			if (!dateValid) {
				ToastUtils.showToast(XYInputActivity.this, "请选择正确的日期!");
				return;
			}
			commit();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the progress dialog, then posts the trimmed field values with fixed code parameters.
	 * The party id comes from the locally stored user returned by DBDao. The dialog is dismissed
	 * in onSuccess and in onError.
	 */
	private void commit() {
		getProgressDialog().show();
		RequestParams params = new RequestParams(
				"http://203.0.113.1:80/trans/BloodPressure/insertBloodPressure");
		params.addBodyParameter("PHYSICAL_ASSET_ID", "100100000012");
		params.addBodyParameter("SBP_VALUE", et_input_xy_gy.getText().toString()
				.trim());
		params.addBodyParameter("DBP", et_input_xy_dy.getText().toString()
				.trim());
		params.addBodyParameter("PULSE_VALUE", et_input_xy_xl.getText()
				.toString().trim());
		params.addBodyParameter("PARTY_TYPE_CODE", "100200000001");
		params.addBodyParameter("PARTY_ID", DBDao.getInstance(
				XYInputActivity.this).queryUser().getUser_party_id());
		// Date and time are joined with a single space, so the server gets the picker texts as
		// they were displayed, e.g. a date text followed by " 9:5".
		params.addBodyParameter("CHECKUP_TIME", tv_xy_input_time.getText()
				.toString() + " " + tv_xy_input_times.getText().toString());
		params.addBodyParameter("EVENT_TYPE_CODE", "100100000003");
		params.addBodyParameter("PARTY_EVENT_TYPE_CODE", "1109");
		Log.e("录入血压入参", params.toString());
		x.http().post(params, new org.xutils.common.Callback.CommonCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				Log.e("录入血压返回", result.toString());
				getProgressDialog().dismiss();
				try {
					// Only two result codes give a toast, and the first also closes the screen.
					// Any other code leaves the screen open with no message, though the dialog is
					// already dismissed.
					if (result.getString("result").equals("200000001000")) {
						ToastUtils.showToast(XYInputActivity.this, "录入数据成功!");
						finish();
					} else if (result.getString("result").equals("200000001099")) {
						ToastUtils.showToast(XYInputActivity.this, "录入数据失败!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// A request failure dismisses the dialog and shows the same failure toast as the
				// failure code.
				getProgressDialog().dismiss();
				ToastUtils.showToast(XYInputActivity.this, "录入数据失败!");
			}

			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
			}
		});
	}

	/**
	 * Shows the hint for a lone "." or any value outside 60–240, and hides it for empty text or an
	 * in-range value; for example 250 shows it and 120 hides it. Only afterTextChanged does any
	 * work.
	 */
	private class xy_Gy_Edit_Hint implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Handles the two texts Double.valueOf cannot read before parsing: empty text hides
			// the hint and a single dot shows it.
			if (("" + s).equals("") || ("" + s).equals(".")) {
				if (("" + s).equals(".")) {
					tv_xy_gy_input_hint.setVisibility(View.VISIBLE);
				} else if (("" + s).equals("")) {
					tv_xy_gy_input_hint.setVisibility(View.GONE);
				}
				return;
			}
			if (Double.valueOf("" + s) >= 60
					&& Double.valueOf("" + s) <= 240) {
				tv_xy_gy_input_hint.setVisibility(View.GONE);
			} else {
				tv_xy_gy_input_hint.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Same logic as the first watcher, applied to the second field with the range 40–160.
	 */
	private class xy_Di_Edit_Hint implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (("" + s).equals("") || ("" + s).equals(".")) {
				if (("" + s).equals(".")) {
					tv_xy_dy_input_hint.setVisibility(View.VISIBLE);
				} else if (("" + s).equals("")) {
					tv_xy_dy_input_hint.setVisibility(View.GONE);
				}
				return;
			}
			if (Double.valueOf("" + s) >= 40
					&& Double.valueOf("" + s) <= 160) {
				tv_xy_dy_input_hint.setVisibility(View.GONE);
			} else {
				tv_xy_dy_input_hint.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Same logic for the third field with the range 40–140: 39 shows the hint, 40 hides it.
	 */
	private class xy_Xl_Edit_Hint implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (("" + s).equals("") || ("" + s).equals(".")) {
				if (("" + s).equals(".")) {
					tv_xy_xl_input_hint.setVisibility(View.VISIBLE);
				} else if (("" + s).equals("")) {
					tv_xy_xl_input_hint.setVisibility(View.GONE);
				}
				return;
			}
			if (Double.valueOf("" + s) >= 40
					&& Double.valueOf("" + s) <= 140) {
				tv_xy_xl_input_hint.setVisibility(View.GONE);
			} else {
				tv_xy_xl_input_hint.setVisibility(View.VISIBLE);
			}
		}
	}
}
