/*
 * Builds DatePickerDialog instances that open either on today's date or on a given date whose
 * month counts from 1. Each factory records the new dialog and its context in static fields.
 */
package cn.galvirix.myhealth.utils;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * 日期选择弹窗工具类
 */
public class MyDataPickerDialog extends DatePickerDialog{
	private static MyDataPickerDialog instance;

	private static Context mContext;
	
	public static MyDataPickerDialog createdDialog(Context context,
			DatePickerDialog.OnDateSetListener listener) {
		// Calendar.MONTH already counts from 0, matching DatePickerDialog, so it is passed
		// unchanged.
		Calendar c = Calendar.getInstance();
		instance = new MyDataPickerDialog(context, listener, c
				.get(Calendar.YEAR), c.get(Calendar.MONTH), c
				.get(Calendar.DAY_OF_MONTH));
		mContext = context;
		return instance;
	}

	// month 从1开始
	public static MyDataPickerDialog createdDialog(Context context,
			DatePickerDialog.OnDateSetListener listener, int year, int month,
			int day) {
		mContext = context;
		// DatePickerDialog counts months from 0, so a month of 3 (March) is passed on as 2.
		instance = new MyDataPickerDialog(context, listener, year, month - 1,
				day);
		return instance;
	}


	public MyDataPickerDialog(Context context, DatePickerDialog.OnDateSetListener callBack,
			int year, int monthOfYear, int dayOfMonth) {
		super( context, callBack, year, monthOfYear, dayOfMonth);
	}
}
