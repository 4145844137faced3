/*
 * Drives a Bluetooth blood-pressure measurement screen. The user scans for devices, picks one by
 * address from a dialog, and taps measure to build an RFCommManager for it. Link state arrives in
 * OnStat, which sends a fixed start command once connected. Readings arrive in OnRead, which turns
 * packets into display text. Both callbacks only set mstrTip and send a message, and the
 * main-thread handler shows that text and uploads systolic, diastolic and pulse once per measure
 * tap. Separately, the history button and the list footer page earlier readings from the server
 * into the list adapter.
 */
package cn.galvirix.myhealth.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.LanYaAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.LanYaEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.HttpUtils;
import cn.galvirix.myhealth.utils.NetworkUtil;
import cn.galvirix.myhealth.utils.PagerUtil;
import cn.galvirix.myhealth.utils.SharedPreferencesUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.yl.bluetooth.BLDCallbackFindService;
import com.yl.bluetooth.BLDManager;
import com.yl.bluetooth.RFCommCallback;
import com.yl.bluetooth.RFCommManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both callback interfaces, so BLDManager reports found devices and status codes here
 * and RFCommManager reports link state and received bytes here.
 */
public class LanYaXueYaActivity extends BaseActivity implements
		BLDCallbackFindService, RFCommCallback {
	private final String TAG = "MainActivity";
	/**
	 * Holds the devices reported during discovery; being a HashSet, equal devices reported twice
	 * appear once in the selection dialog.
	 */
	private Set<BluetoothDevice> mSetBTDev = null;
	private BLDManager mbldManager = null;
	private Button bt_shaomiaoshebei = null;
	private Button bt_kaishiceliang = null;
	private ProgressBar pb_suaxing = null;
	private TextView tv_wenben = null;
	/**
	 * Holds the addresses shown in the selection dialog, in the same order as its rows, so a
	 * clicked index maps back to an address.
	 */
	private String[] mstrItm = null;
	private BluetoothDevice mworkBTDev = null;
	private RFCommManager mRfComm = null;
	private Handler mhandler = null;
	private String mstrTip = null;
	/**
	 * Guards the end-of-discovery report: it is set when the selection dialog opens and cleared on
	 * each scan.
	 */
	private boolean mbIsStartSelect = false;
	private ListView lv_lanyalishi;
	private Button bt_lishijilu;
	private LinearLayout lanyafootview;
	private List<LanYaEntity> list_lanyaentity;
	private LanYaAdapter lanYaAdapter;
	private CommonTitleView title_view;
	private BluetoothAdapter defaultAdapter;
	private boolean flag = true;//防止多次上传数据
	private String ssy;//收缩压
	private String szy;//舒张压
	private String ml;//脉搏

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lanyaxueya);
		mbIsStartSelect = false;
		title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("血压测量");
		list_lanyaentity = new ArrayList<LanYaEntity>();
		defaultAdapter = BluetoothAdapter.getDefaultAdapter();
		bt_shaomiaoshebei = (Button) findViewById(R.id.bt_shaomiaoshebei);
		bt_kaishiceliang = (Button) findViewById(R.id.bt_kaishiceliang);
		pb_suaxing = (ProgressBar) findViewById(R.id.pb_suaxing);
		tv_wenben = (TextView) findViewById(R.id.tv_wenben);
		bt_lishijilu = (Button) findViewById(R.id.bt_lishijilu);
		lv_lanyalishi = (ListView) findViewById(R.id.lv_lanyalishi);
		mSetBTDev = new HashSet<BluetoothDevice>();
		mbldManager = new BLDManager(this);
		mbldManager.Open(this);
		mbldManager.startReceiver(getApplicationContext());
		// The measure button stays hidden until a device is picked in the dialog, and stays
		// disabled until that device is bonded.
		bt_kaishiceliang.setVisibility(View.INVISIBLE);
		bt_kaishiceliang.setEnabled(false);
		// Scanning and history are wired only when the network is up and a logged-in user is
		// stored; otherwise those two buttons have no click listener.
		if (!NetworkUtil.isNetworkConnected(this)) {
			Toast.makeText(this, "亲！请联接网络", Toast.LENGTH_SHORT).show();
		} else {
			if (DBDao.getInstance(this).queryUser() == null) {
				Toast.makeText(this, "亲！请先登录", Toast.LENGTH_SHORT).show();
			} else {
				bt_shaomiaoshebei.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (defaultAdapter == null) {
							ToastUtils.showToast(LanYaXueYaActivity.this,
									"该手机不支持蓝牙功能!");
						} else {
							// enable() returns before the radio is on and discovery is started
							// right after it; past that call both branches run the same steps.
							if (!defaultAdapter.isEnabled()) {
								defaultAdapter.enable();
								pb_suaxing.setVisibility(View.VISIBLE);
								bt_shaomiaoshebei.setEnabled(false);
								mbldManager.startDiscovery(12000);
								// Clearing the guard lets the coming end-of-discovery report open
								// the selection dialog.
								mbIsStartSelect = false;
							} else {
								pb_suaxing.setVisibility(View.VISIBLE);
								bt_shaomiaoshebei.setEnabled(false);
								mbldManager.startDiscovery(12000);
								mbIsStartSelect = false;
							}
						}
					}
				});
				bt_lishijilu.setOnClickListener(new View.OnClickListener() {
					// 蓝牙历史记录

					@Override
					public void onClick(View v) {
						jkw_DataQueryXueYa();

					}
				});
			}
		}
		// This listener is wired whatever the login state. Each tap resets flag, so the next
		// result is uploaded once, and builds a new RFCommManager for the chosen device with this
		// activity as its callback.
		bt_kaishiceliang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flag = true;
				mRfComm = new RFCommManager(getApplicationContext(),
						LanYaXueYaActivity.this, mworkBTDev,
						mbldManager.getBluetoothAdapter());
			}
		});

		// Created on the main thread in onCreate, so handleMessage runs there and may update
		// views; it reads mstrTip when it runs, so it shows the most recently assigned text.
		mhandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				tv_wenben.setText(mstrTip);
				Log.e("mstrTip", mstrTip);
				// Only result text from OnRead's 0x03 branch contains the systolic label; flag
				// limits uploads to one per measure tap even if more result packets arrive.
				if (mstrTip.contains("收缩压") && flag) {
					jkw_DataInputXueYa();
					flag = false;
				}
			}
		};
		lanYaAdapter = new LanYaAdapter(LanYaXueYaActivity.this);
		initFootview();
		lv_lanyalishi.setAdapter(lanYaAdapter);

	}

	private void initFootview() {
		lanyafootview = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.init_load_more, null);
		lv_lanyalishi.addFooterView(lanyafootview);
		lanyafootview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jkw_DataQueryXueYa();
			}
		});

		// The footer starts disabled and is enabled once a history query succeeds with a count
		// that differs from the rows already loaded.
		lanyafootview.setEnabled(false);
	}

	public void reportFound(BluetoothDevice dev) {
		Log.d(TAG, "添加设备");
		mSetBTDev.add(dev);
	}

	public void reportStatus(int what) {
		switch (what) {
		// 搜索结束
		case 3:
			// Once the dialog has opened, further end-of-discovery reports are ignored until the
			// next scan clears the guard.
			if (mbIsStartSelect != true) {
				mbIsStartSelect = true;
				Log.d(TAG, "发现设备");
				pb_suaxing.setVisibility(View.INVISIBLE);
				bt_shaomiaoshebei.setEnabled(true);
				SelectDevice();
			}

			break;

		// 配对成功
		case 4:
			Log.d(TAG, "Bond successfully!");
			// Stops the receiver started in onCreate and enables measuring; the dialog has already
			// made the button visible.
			mbldManager.stopReceiver();
			pb_suaxing.setVisibility(View.INVISIBLE);
			bt_kaishiceliang.setEnabled(true);
			break;

		default:
			break;
		}

	}

	/**
	 * With no devices found it returns without a dialog, so the measure button stays hidden.
	 * Otherwise it lists addresses in the set's iteration order. A click finds the device with
	 * that address and makes it the working device. Measuring is enabled only if that device is
	 * already bonded; an unbonded device waits for status 4 in reportStatus.
	 */
	private void SelectDevice() {
		int i = 0;
		if (mSetBTDev.size() == 0)
			return;
		Log.d(TAG, "选择设备");
		mstrItm = new String[mSetBTDev.size()];
		for (BluetoothDevice dev : mSetBTDev) {
			mstrItm[i++] = dev.getAddress();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(
				LanYaXueYaActivity.this);
		builder.setTitle("请选择设备:");
		builder.setItems(mstrItm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.d(TAG, "选择条目: " + which);
				for (BluetoothDevice dev : mSetBTDev) {
					if (dev.getAddress().equals(mstrItm[which])) {
						mworkBTDev = dev;
						if (mworkBTDev.getBondState() == BluetoothDevice.BOND_BONDED) {
							bt_kaishiceliang.setEnabled(true);
						}
					}
				}
				if (mstrItm.length >= 0) {
					bt_kaishiceliang.setVisibility(View.VISIBLE);
				}
			}
		});

		builder.create().show();
	}

	/**
	 * Reads two bytes big-endian, high byte first; masking each part drops sign extension. For
	 * example {0x01, 0x2C} gives 0x012C = 300.
	 */
	private int byte2ToInt(byte[] ary, int offset) {
		return ((ary[offset] << 8) & 0xFF00) | (ary[offset + 1] & 0x00FF);
	}

	@Override
	public void OnRead(byte[] buff, int size) {
		// In a result packet, systolic and diastolic are stored as value minus 30 and pulse is
		// stored as is. For example buff[5]=90, buff[6]=50 and buff[4]=72 give 120, 80 and 72.
		if (buff[3] == 0x03) {
			mstrTip = String.format("收缩压:%-4d 舒张压:%-4d 脉率:%-4d",
					(buff[5] & 0xFF) + 30, (buff[6] & 0xFF) + 30, buff[4] & 0xFF);
			// The offsets depend on the format: each label takes four characters (three for the
			// pulse label) and each value is left-justified in four. For 120/80/72 the substrings
			// are "120 ", "80 " and "72 ", which are trimmed later. Values cannot exceed three
			// digits because the largest is 255+30.
			ssy = mstrTip.substring(4, 8);
			szy = mstrTip.substring(13, 16);
			ml = mstrTip.substring(21, 24);
			mhandler.sendMessage(Message.obtain());
		} else if (buff[3] == 0x02) {
			// Both fields are stored low byte first, so the bytes are swapped into byTmp before
			// byte2ToInt reads them. For example buff[5]=0x2C and buff[6]=0x01 give RTP 300.
			byte[] byTmp = new byte[2];
			byTmp[0] = buff[6];
			byTmp[1] = buff[5];
			int nRtp = byte2ToInt(byTmp, 0);
			byTmp[0] = buff[8];
			byTmp[1] = buff[7];
			int nMwave = byte2ToInt(byTmp, 0);
			mstrTip = String.format("RTP:%-8d MWAVE:%-8d", nRtp, nMwave);
			mhandler.sendMessage(Message.obtain());
		}
	}

	@Override
	public void OnStat(int state) {
		// Fixed five-byte start command, sent when the link reports connected.
		byte[] byCmdStart = { (byte) 0xFF, (byte) 0xFF, 0x05, 0x01, (byte) 0xFA };
		if (RFCommManager.RFCOMM_STAT_CONNECTED == state) {
			// The write is posted, so it runs later on the main thread rather than inside this
			// callback.
			mhandler.post(() -> mRfComm.WriteComm(byCmdStart));
			mstrTip = "开始测量...";
			mhandler.sendMessage(Message.obtain());
		} else if (state == RFCommManager.RFCOMM_STAT_DISCONNECTED) {
			mRfComm.Cancel();
			mstrTip = "已断开(重启设备后,可点击开始测量)";
			mhandler.sendMessage(Message.obtain());
		} else if (RFCommManager.RFCOMM_STAT_CONNNECT_FAIL == state) {
			mstrTip = "连接失败!";
			mhandler.sendMessage(Message.obtain());
		}

	}

	// 数据入参 string 蓝牙血压数据
	public JSONObject getjkw_DataXuaYa() throws JSONException {

		// Parses the padded substrings saved by OnRead, so it must only run after a 0x03 packet
		// has been read; trimming turns "80 " into 80. The card value is read from shared
		// preferences.
		JSONObject obj = new JSONObject();
		JSONObject params = new JSONObject();
		obj.put("systolic", Integer.parseInt(ssy.trim()));
		obj.put("diastolic", Integer.parseInt(szy.trim()));
		obj.put("pulse", Integer.parseInt(ml.trim()));
		params.put("EquipmentCode", "1");
		params.put("card", SharedPreferencesUtil.getString(this, "shengfenzheng"));
		params.put("obj", obj);
		Log.e("蓝牙血压数据入参", params.toString());
		return params;
	}

	// 蓝牙数据存入服务器
	private void jkw_DataInputXueYa() {
		// The progress dialog is closed in onSuccess and in every onFailure overload; only the
		// JSONObject failure form also shows a toast.
		getProgressDialog().show();
		try {
			HttpUtils.doPost(LanYaXueYaActivity.this,
					"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_junwjk/jkw_dataInput/",
					getjkw_DataXuaYa(), new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							getProgressDialog().cancel();
							Log.e("蓝牙插入血压数据返回", response.toString());
							try {
								response.getBoolean("IsSuccess");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							getProgressDialog().cancel();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONArray errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();
							ToastUtils.showToast(LanYaXueYaActivity.this, "记录上传失败!");
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 蓝牙数据查询入参
	public JSONObject getjkw_DataQueryXueYa() throws JSONException {
		// The page index comes from PagerUtil, given the rows the adapter already holds; it is
		// sent with a page size of 10 and the current time.
		JSONObject obj = new JSONObject();
		JSONObject params = new JSONObject();
		obj.put("index", PagerUtil.getPager(lanYaAdapter.getCount()));// 第几页
		obj.put("inputDate", DateUtil.getTime());// 现在时间
		obj.put("size", 10);
		params.put("EquipmentCode", "1");// 蓝牙机器ID
		params.put("card", SharedPreferencesUtil.getString(this, "shengfenzheng"));// 用户编码
		params.put("obj", obj);
		Log.e("蓝牙血压查询入参", params.toString());
		return params;
	}

	// 蓝牙数据查询
	private void jkw_DataQueryXueYa() {
		// As with uploads, every response path closes the dialog, and only the JSONObject failure
		// form adds a toast.
		getProgressDialog().show();
		try {
			HttpUtils.doPost(LanYaXueYaActivity.this,
					"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_junwjk/jkw_dataQuery/",
					getjkw_DataQueryXueYa(), new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							getProgressDialog().cancel();
							Log.e("蓝牙血压查询数据返回", response.toString());
							try {
								if (response.getBoolean("IsSuccess")) {
									// A server count equal to the rows already loaded means
									// nothing is left to fetch. For example, with 10 rows loaded
									// and a count of 23, the returned page is appended, giving 20
									// rows.
									if (response.getInt("count") == lanYaAdapter
											.getCount()) {
										ToastUtils.showToast(
												LanYaXueYaActivity.this,
												"暂无更多历史记录...");

									} else {
										JSONArray array = response
												.getJSONArray("obj");
										if (array != null && array.length() > 0) {
											for (int i = 0; i < array.length(); i++) {
												LanYaEntity lanyaentity = new LanYaEntity();
												lanyaentity
														.setInputDate(array
																.getJSONObject(i)
																.getString(
																		"inputDate"));
												lanyaentity
														.setSystolic(array
																.getJSONObject(i)
																.getInt(
																		"systolic"));
												lanyaentity
														.setDiastolic(array
																.getJSONObject(i)
																.getInt(
																		"diastolic"));
												lanyaentity
														.setPulse(array
																.getJSONObject(i)
																.getInt("pulse"));
												// list_lanyaentity collects every page fetched so
												// far, and the whole list is handed to the adapter
												// again after each page.
												list_lanyaentity
														.add(lanyaentity);

											}
											lanYaAdapter
													.setMlist(list_lanyaentity);
											lanYaAdapter.notifyDataSetChanged();
										}
										// The footer is enabled even when the returned array is
										// empty, so a later tap can request the next page.
										lanyafootview.setEnabled(true);

									}
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							getProgressDialog().cancel();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONArray errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							getProgressDialog().cancel();
							ToastUtils.showToast(LanYaXueYaActivity.this, "获取历史记录失败!");
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		// 不再弹出选择设备的对话框,断开连接
		mbIsStartSelect = true;
		if (mbldManager != null)
			mbldManager.stopDiscovery();
		// mRfComm exists only after the measure button has been tapped at least once.
		if (mRfComm != null)
			mRfComm.Cancel();
		super.onDestroy();
	}


}
