/*
 * Hosts the main screen. It adds HomeFragment to the content area and builds a left SlidingMenu
 * whose layout gets a MyFragment. At start it asks the server for the app version and runs
 * UpdateAppManager's update check when the server's version is higher. The first press of back or
 * home opens an exit confirmation dialog.
 */
package cn.galvirix.myhealth.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.fragment.HomeFragment;
import cn.galvirix.myhealth.fragment.MyFragment;
import cn.galvirix.myhealth.utils.ChoiceDialogUtil;
import cn.galvirix.myhealth.utils.HttpUtils;
import cn.galvirix.myhealth.utils.UpdateAppManager;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.slidingmenu.lib.SlidingMenu;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity  implements RadioGroup.OnCheckedChangeListener  {
	
	public SlidingMenu menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_fragment);
		initView();
		getAppVersion();
		
		// The screen size is only logged.
		Display display =  getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		Log.e("分辨率", width+"*"+height);
	}
	
	public void initView() {
		//添加主界面的fragment
		getSupportFragmentManager().beginTransaction().add(R.id.fl_main, new HomeFragment()).commit();
			
		//滑动菜单
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);//设置左滑菜单
		//设置滑动的屏幕范围，该设置为全屏区域都可以滑动
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		//设置菜单宽度
		menu.setBehindOffsetRes(R.dimen.x200);
		//设置渐入渐出效果的值
		menu.setFadeEnabled(true);
		menu.setFadeDegree(0.3f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.sideslipfragments);//设置menu的布局文件
		//把滑动菜单的布局文件替换成fragment
		Fragment sideslipFragment = new MyFragment();
		// MyFragment is placed into R.id.fl after the menu layout has been set just above.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl, sideslipFragment).commit();
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back or home opens the dialog, since key repeats have a count
		// above 0; the method returns false in every case, so the key is reported as not handled.
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
			ChoiceDialogUtil diaLog = showDiaLog();
			diaLog.show();
		}
		return false;
	}

	public void onChanged(int position) {}

	private ChoiceDialogUtil showDiaLog() {
		ChoiceDialogUtil dialog = new ChoiceDialogUtil(MainActivity.this, new ChoiceDialogUtil.OnChoiceListener() {
			@Override
			public void onLeft() {
				// Only the left button, labelled for confirming, closes this screen; onRight does
				// nothing.
				MainActivity.this.finish();
			}

			@Override
			public void onRight() {
			}
		}, "提示!", "确定要退出武汉云健康在线?", "确定", "取消");
		return dialog;
	}

	/**
	 *app 更新
	 */
	private void getAppVersion() {
		// The version request is sent with an empty JSON body.
		JSONObject obj = new JSONObject();
		HttpUtils.doPost(MainActivity.this,"http://203.0.113.2:8001/WcfRestFW_sysphp/tj_sheq/getAPPVersion/",obj,new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				Log.e("app版本返回", response.toString());
				try {
					// When IsSuccess is false, nothing further happens.
					if (response.getBoolean("IsSuccess")) {
						// Both versions are compared as decimals: server "1.2" against local "1.1"
						// runs the update check, while "1.10" parses as 1.1 and counts as lower
						// than "1.9".
						Double serverVersion = Double.valueOf(response.getString("Version"));
						Double localVersion = Double.valueOf(UpdateAppManager.getVersion(MainActivity.this));
						Log.e("version", localVersion+"====="+serverVersion);
						if (localVersion < serverVersion) {
							UpdateAppManager appManager = new UpdateAppManager(MainActivity.this);
							appManager.checkUpdateInfo();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Both failure overloads only call super, so a failed check is silent and startup goes
			// on.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}
		});
	}


}
