/*
 * Keeps a stack of activities in a lazily created singleton, so that every tracked activity can be
 * finished in one call.
 */
package cn.galvirix.myhealth.utils;

import android.app.Activity;
import android.util.Log;

import java.util.Stack;

public class MyActivityManager {
	private Stack<Activity> activityStack = new Stack<>();

	private static MyActivityManager instance = null;

	public static MyActivityManager getInstance() {
		if (instance == null) {
			instance = new MyActivityManager();
		}
		return instance;
	}

	private MyActivityManager() {

	}

	public void popActivity() {
		// Removes the most recent entry without finishing it; on an empty stack, Stack.pop throws
		// EmptyStackException.
		activityStack.pop();
	}

	public void pushActivity(Activity activity) {
		activityStack.push(activity);
		Log.d("pushActivity", "activityStack:" + activityStack.size());

	}

	/**
	 * Finishes activities from the most recently pushed to the oldest and leaves the stack empty.
	 */
	public void popAllActivity() {
		while (!activityStack.empty()) {
			Activity activity = activityStack.pop();
			activity.finish();
			Log.d("pushActivity", "" + activityStack.size());
		}
	}
}
