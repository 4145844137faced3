/*
 * Shows toasts through one shared Toast, so a new message replaces the one on screen instead of
 * queueing behind it. The first call creates the Toast from its context; later calls ignore their
 * context and only reset the text and duration. The Object overloads turn null into an empty
 * string, and a false isLongShow falls through to the short version.
 */
package cn.galvirix.myhealth.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	private static Toast toast;

	public static void showToast(Context context, Object obj, boolean isLongShow) {
		String msg;
		if (obj == null) {
			msg = "";
		} else {
			msg = obj.toString();
		}
		if (isLongShow) {
			if (toast == null) {
				toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
			} else {
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setText(msg);
			}
			toast.show();
		} else {
			// msg is already a String here, so this call resolves to the String overload.
			showToast(context, msg);
		}
	}

	public static void showToast(Context context, Object obj) {
		String msg;
		if (obj == null) {
			msg = "";
		} else {
			msg = obj.toString();
		}
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.setText(msg);
		} else {
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setText(msg);
		}
		toast.show();
	}

	public static void showToast(Context context, String msg, boolean isLongShow) {

		if (isLongShow) {
			if (toast == null) {
				toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
			} else {
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setText(msg);
			}
			toast.show();
		} else {
			showToast(context, msg);
		}
	}

	public static void showToast(Context context, String msg) {

		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.setText(msg);
		} else {
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setText(msg);
		}
		toast.show();
	}
}
