/*
 * Drives a Bluetooth measuring device from one screen and syncs its readings with a web service.
 * Discovery and pairing go through BLDManager, whose reportFound and reportStatus callbacks fill a
 * device set and open a picker dialog. The serial link goes through RFCommManager, whose OnStat
 * and OnRead callbacks turn link events and received frames into messages for one Handler. That
 * Handler runs the sequence: on connect it requests the battery level, on the battery reply it
 * sends the start command, and on a result frame it closes the link and uploads the values. Timers
 * resend commands and report a timeout after a second unanswered try. A footer-paged list shows
 * past readings fetched from the server.
 */
package cn.galvirix.myhealth.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives discovery callbacks (reportFound, reportStatus) and serial-link callbacks (OnRead,
 * OnStat). The serial-link callbacks hand their work to mhandler instead of touching views
 * directly.
 */
public class lanya extends BaseActivity implements BLDCallbackFindService,
		RFCommCallback {

	private final String TAG = "MainActivity";

	// 找到的设备列表
	private Set<BluetoothDevice> mSetBTDev = null;
	/**
	 * Opened in onCreate. Used for discovery, pairing and to supply the BluetoothAdapter handed to
	 * each new RFCommManager.
	 */
	private BLDManager mbldManager = null;
	private Button mbtnDiscovery = null;
	private Button mbtnMeasure = null;
	private Button mbtnPair = null;
	private ProgressBar mprgWait = null;
	// 资源数据
	private String[] mstrItm = null;
	/**
	 * Set only when a row in the picker dialog is clicked. The pair and measure buttons use it,
	 * and they stay disabled until that click.
	 */
	private BluetoothDevice mworkBTDev = null; // 当前连接蓝牙设备
	/**
	 * Created anew on each measure click and cancelled and set to null on error, result, timeout,
	 * failure or disconnect. GetBattery, StartMeasure and CancelMeasure need it to be non-null.
	 */
	private RFCommManager mRfComm = null;
	/**
	 * Stays null unless the network and login checks in onCreate pass. Every callback and timer
	 * task posts through it.
	 */
	private Handler mhandler = null;
	private TextView mTip = null;
	private TextView mBattery = null;

	/**
	 * Makes only the first status-3 report after a discovery start open the picker. The discovery
	 * click clears it and onDestroy sets it, so a late report after the screen closes opens
	 * nothing.
	 */
	private boolean mbIsStartSelect = false;
	// 开始测试的定时器
	private Timer mTimerStartMeasure = null;
	private TimerTask taskStartMeasure = null;
	/**
	 * Shared between the Handler, which resets it to 0, and the timer thread, which increments it.
	 * The battery counter below works the same way.
	 */
	private int mnStartMeasureCount = 0;

	// 获取电池电量定时器
	private Timer mTimerGetBattery = null;
	private TimerTask taskGetBattery = null;
	private int mnStartGetBattery = 0;

	// 等待定时器
	private Timer mTimerWait = null;
	private TimerTask taskWait = null;

	/**
	 * Values for Message.what, exchanged between the callbacks, the timer tasks and
	 * mhandler.handleMessage.
	 */
	private final int MSG_MEASURE_ERROR = 0x01;
	private final int MSG_MEASURING_DATA = 0x02;
	private final int MSG_MEASURE_RESULT = 0x03;
	private final int MSG_START_MEASURE_TIMEOUT = 0x04;
	private final int MSG_CONNECTED = 0x05;
	private final int MSG_START_FAIL = 0x06;
	private final int MSG_CONNECT_FAIL = 0x07;
	private final int MSG_GET_BATTERY_FAIL = 0x08;
	private final int MSG_GET_BATTERY = 0x09;
	private final int MSG_MEASURING_TIMEOUT = 0x0A;
	private final int MSG_WAIT = 0x0B;
	private final int MSG_DISCONNECT = 0x0C;

	private Button btnHistoryInfo;
	private ListView lv_bluetooth_history;
	private LanYaAdapter lanYaAdapter;
	private List<LanYaEntity> lanYaEntities;
	private LinearLayout lanyafootview;
	/**
	 * Measurement fields cut out of the displayed result text, trimmed and parsed again when the
	 * upload request is built.
	 */
	private String sbpStr;
	private String dbpStr;
	private String hrStr;
	private BluetoothAdapter bluetoothAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lanya);
		lanYaEntities = new ArrayList<>();
		// Returns null on hardware without Bluetooth. The discovery click checks for that before
		// using it.
		bluetoothAdapter= BluetoothAdapter.getDefaultAdapter();
		mbIsStartSelect = false;
		((CommonTitleView) findViewById(R.id.title_view)).setTitleStr("蓝牙设备");
		mbtnDiscovery = (Button) findViewById(R.id.btnDiscovery);
		mbtnMeasure = (Button) findViewById(R.id.btnMeasure);
		mTip = (TextView) findViewById(R.id.tvTip);
		mprgWait = (ProgressBar) findViewById(R.id.prgWait);

		btnHistoryInfo=(Button)findViewById(R.id.btnHistoryInfo);
		lv_bluetooth_history=(ListView)findViewById(R.id.lv_bluetooth_history);


		mbtnPair = (Button) findViewById(R.id.btnPair);
		mBattery = (TextView) findViewById(R.id.textBC);
		// 启动蓝牙
		mSetBTDev = new HashSet<BluetoothDevice>();
		
		mbldManager = new BLDManager(this);
		mbldManager.Open(this);
		mbldManager.startReceiver(getApplicationContext());
		// 初始化控件
		mprgWait.setVisibility(View.INVISIBLE);
		// Pairing and measuring wait until a device is picked in SelectDevice.
		mbtnMeasure.setEnabled(false);
		mbtnPair.setEnabled(false);

		// Listeners, the Handler and the history adapter are set up only when the network is
		// reachable and a user row exists. Otherwise the buttons have no click handlers.
		if (!NetworkUtil.isNetworkConnected(this)) {
			Toast.makeText(this, "亲！请联接网络", Toast.LENGTH_SHORT).show();
		} else {

			if(DBDao.getInstance(this).queryUser()==null){
				Toast.makeText(this, "亲！请先登录", Toast.LENGTH_SHORT).show();
			}else{
				mbtnDiscovery.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(bluetoothAdapter==null){
							ToastUtils.showToast(lanya.this, "该手机不支持蓝牙功能!");
						}
						else{
							// enable() is asynchronous, so discovery is requested right away in
							// both branches, with the same 12000 argument and UI state.
							if(!bluetoothAdapter.isEnabled()){
								bluetoothAdapter.enable();
								mprgWait.setVisibility(View.VISIBLE);
								mbtnDiscovery.setEnabled(false);
								mbldManager
										.startDiscovery(12000);
								// Re-arms the picker, so the status-3 report that follows this
								// discovery opens the dialog.
								mbIsStartSelect = false;
							}else{
								mprgWait.setVisibility(View.VISIBLE);
								mbtnDiscovery.setEnabled(false);
								mbldManager
										.startDiscovery(12000);
								mbIsStartSelect = false;
							}

						}

					}
				});

				btnHistoryInfo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						getBluetoothInfo();

					}
				});

				mbtnPair.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mprgWait.setVisibility(View.VISIBLE);
						mbtnPair.setEnabled(false);
						try {
							// A successful pairing comes back as status 4 in reportStatus, which
							// enables the measure button. An exception here leaves the progress
							// bar visible.
							mbldManager.startPair(mworkBTDev);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				mbtnMeasure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mbtnMeasure.setEnabled(false);

						// Passes this activity as the RFCommCallback, so link state and received
						// bytes come back through OnStat and OnRead. The button stays disabled
						// until a Handler case re-enables it.
						mRfComm = new RFCommManager(getApplicationContext(),
								lanya.this, mworkBTDev,
								mbldManager.getBluetoothAdapter());
					}
				});


				// Created on the main thread in onCreate, so handleMessage runs on the UI thread.
				// It is the only place where the timer tasks' and callbacks' outcomes change views
				// or timers.
				mhandler = new Handler() {
					@SuppressWarnings("deprecation")
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
							case MSG_MEASURE_ERROR:
								Log.d(TAG, "bloodpressure error");
								if (mRfComm != null) {
									mRfComm.Cancel();
									mRfComm = null;
								}
								// 开始测试的定时器不再发送命令
								if (taskStartMeasure != null) {
									taskStartMeasure.cancel();
									taskStartMeasure = null;
								}
								if (mTimerStartMeasure != null) {
									mTimerStartMeasure.cancel();
									mTimerStartMeasure = null;
								}

								mbtnMeasure.setEnabled(true);
								mTip.setText("测量错误,请退出后重新进入!");
								break;
							case MSG_MEASURING_DATA:
								// The first live sample shows the start command was accepted, so
								// the resend timer is stopped before it can raise MSG_START_FAIL.
								if (mTimerStartMeasure != null) {
									Log.d(TAG, "cancel the start measure timer");
									if (taskStartMeasure != null) {
										taskStartMeasure.cancel();
										taskStartMeasure = null;
									}
									if (mTimerStartMeasure != null) {
										mTimerStartMeasure.cancel();
										mTimerStartMeasure = null;
									}
								}

								mTip.setText(String.format("RTP:%-8d MWAVE:%-8d",
										msg.getData().getInt("rtp"),
										msg.getData().getInt("mwave")));

								break;
							case MSG_MEASURE_RESULT:
								Log.d(TAG, "measure result");
								if (mRfComm != null) {
									mRfComm.Cancel();
									mRfComm = null;
								}
								// After a result the measure button stays disabled for 10000 ms.
								// While this timer exists, MSG_DISCONNECT skips its cleanup.
								mTimerWait = new Timer();
								taskWait = NewWaitTimer();
								mTimerWait.schedule(taskWait, 10000);
								String text = String.format(
										"收缩压:%-4d 舒张压:%-4d 脉率:%-4d",
										msg.getData().getInt("sbp"), msg
												.getData().getInt("dbp"), msg
												.getData().getInt("hr"));
								Log.e("text",text);

								mTip.setText(text);
								// Cuts the fixed-width fields by position: each label plus colon
								// takes 4, 4 and 3 characters, and each value is padded to 4. For
								// sbp 120, dbp 80 and hr 72, the cuts give "120 ", "80 " and "72
								// ", which getjkw_DataXuaYa trims to 120, 80 and 72.
								sbpStr=text.substring(4,8);
								dbpStr=text.substring(13,16);
								hrStr=text.substring(21,24);
								insertBluetoothInfo();

								break;
							case MSG_CONNECTED:
								Log.d(TAG, "connected");
								// Asks once right away. The timer then resends every 3000 ms and
								// raises MSG_GET_BATTERY_FAIL on its second run.
								GetBattery();
								mnStartGetBattery = 0;
								mTimerGetBattery = new Timer();
								taskGetBattery = NewGetBatteryTimer();
								mTimerGetBattery.schedule(taskGetBattery, 3000, 3000);
								break;
							case MSG_START_FAIL:
								Log.d(TAG, "start fail");
								if (taskStartMeasure != null) {
									taskStartMeasure.cancel();
									taskStartMeasure = null;
								}
								if (mTimerStartMeasure != null) {
									mTimerStartMeasure.cancel();
									mTimerStartMeasure = null;
								}
								mbtnMeasure.setEnabled(true);
								mTip.setText("连接超时,请退出后重新进入!");
								break;
							case MSG_CONNECT_FAIL:
								Log.d(TAG, "connect fail");

								if (mRfComm != null) {
									mRfComm.Cancel();
									mRfComm = null;
								}

								mbtnMeasure.setEnabled(true);
								break;
							case MSG_GET_BATTERY_FAIL:
								Log.d(TAG, "get battery fail");
								if (taskGetBattery != null) {
									taskGetBattery.cancel();
									taskGetBattery = null;
								}
								if (mTimerGetBattery != null) {
									mTimerGetBattery.cancel();
									mTimerGetBattery = null;
								}
								mbtnMeasure.setEnabled(true);
								mTip.setText("连接超时,请退出后重新进入!");
								break;
							case MSG_GET_BATTERY:
								Log.d(TAG, "get battery");
								mBattery.setText(String.format(
										"Battery capacity:%d", msg.arg1));
								if (taskGetBattery != null) {
									taskGetBattery.cancel();
									taskGetBattery = null;
								}
								if (mTimerGetBattery != null) {
									mTimerGetBattery.cancel();
									mTimerGetBattery = null;
								}
								// The battery reply ends the battery retries and begins the
								// start-command retries, in the same pattern: one send now, then
								// resends every 3000 ms with a timeout on the second run.
								StartMeasure();
								mnStartMeasureCount = 0;
								mTimerStartMeasure = new Timer();
								taskStartMeasure = NewMeasureTimer();
								mTimerStartMeasure.schedule(taskStartMeasure, 3000, 3000);
								break;
							case MSG_MEASURING_TIMEOUT:
								Log.d(TAG, "measuring timeout");
								if (mRfComm != null) {
									mRfComm.Cancel();
									mRfComm = null;
								}

								mbtnMeasure.setEnabled(true);
								mTip.setText("连接超时,请退出后重新进入!");
								break;
							case MSG_WAIT:
								Log.d(TAG, "wait");
								if (taskWait != null) {
									taskWait.cancel();
									taskWait = null;
								}
								if (mTimerWait != null) {
									mTimerWait.cancel();
									mTimerWait = null;
								}
								mbtnMeasure.setEnabled(true);
								break;
							case MSG_DISCONNECT:
								Log.d(TAG, "disconnect");
								// A disconnect during the 10000 ms wait after a result leaves the
								// timers alone. After MSG_WAIT nulls mTimerWait, a disconnect
								// cancels the link and both retry timers.
								if (mTimerWait == null) {
									if (mRfComm != null) {
										mRfComm.Cancel();
										mRfComm = null;
									}
									// 定时器不再发送命令
									if (taskGetBattery != null) {
										taskGetBattery.cancel();
										taskGetBattery = null;
									}
									if (mTimerGetBattery != null) {
										mTimerGetBattery.cancel();
										mTimerGetBattery = null;
									}
									if (taskStartMeasure != null) {
										taskStartMeasure.cancel();
										taskStartMeasure = null;
									}
									if (mTimerStartMeasure != null) {
										mTimerStartMeasure.cancel();
										mTimerStartMeasure = null;
									}
								}
								break;
							default:
								break;
						}
					}
				};
				lanYaAdapter =new LanYaAdapter(lanya.this);
				initFootview();
				lv_bluetooth_history.setAdapter(lanYaAdapter);
			}

		}



	}

	@Override
	// 找到蓝牙设备时的接口
	public void reportFound(BluetoothDevice device) {
		Log.d(TAG, "Found a device");
		// A HashSet, so a device reported more than once is listed once, by the device object's
		// own equality.
		mSetBTDev.add(device);
	}

	@Override
	// 蓝牙搜索时的状态汇报
	public void reportStatus(int status) {
		// Status 3 opens the picker if any device was found, and status 4 stops the receiver and
		// enables measuring. Other values are ignored.
		switch (status) {
		case 3:
			if (!mbIsStartSelect) {
				mbIsStartSelect = true;
				Log.d(TAG, "Discovery finish");
				mprgWait.setVisibility(View.INVISIBLE);
				mbtnDiscovery.setEnabled(true);
				if (mSetBTDev.size() > 0)
					SelectDevice();
				else {
					mbtnDiscovery.setEnabled(true);
				}
			}
			break;
		case 4:
			Log.d(TAG, "Bond successfully!");
			mbldManager.stopReceiver();
			mprgWait.setVisibility(View.INVISIBLE);
			mbtnMeasure.setEnabled(true);
			break;
		}

	}

	private void SelectDevice() {

		Log.d(TAG, "into select device");

		// Copies the set into an address array. The array order follows HashSet iteration, not
		// discovery order.
		mstrItm = new String[mSetBTDev.size()];
		int i = 0;
		Iterator<BluetoothDevice> iterator = mSetBTDev.iterator();
		while (iterator.hasNext()) {
			BluetoothDevice dev = iterator.next();
			mstrItm[i++] = dev.getAddress();
		}
		Log.d(TAG, "select device->change ok");


		// 从连接的蓝牙中一一的作出选择，并且显示出来。

		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.lanya_item);
		LinearLayout ll_lanya=(LinearLayout)window.findViewById(R.id.ll_lanya);


		// Adds one clickable TextView per address to the dialog's layout. Each view's id is its
		// array index.
		for (int position = 0; position < mstrItm.length; position++) {
			TextView textView = new TextView(lanya.this);
			textView.setText(mstrItm[position]);
			textView.setTextSize(22f);
			textView.setPadding(10, 0, 0, 0);
			textView.setId(position);
			final String address = mstrItm[position];
			// Captures the address by value, so the click finds the matching device in mSetBTDev.
			// A bonded device enables measuring directly, any other enables pairing.
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Iterator<BluetoothDevice> iterator = mSetBTDev.iterator();
					while (iterator.hasNext()) {
						BluetoothDevice dev = iterator.next();
						// 只处理被点击的设备
						if (!address.equals(dev.getAddress()))
							continue;
						mworkBTDev = dev;
						if (mworkBTDev.getBondState() == BluetoothDevice.BOND_BONDED)
							mbtnMeasure.setEnabled(true);
						else
							mbtnPair.setEnabled(true);
					}
					alertDialog.dismiss();
				}
			});

			ll_lanya.addView(textView);

		}

	}

	/**
	 * Joins two bytes, high byte first. The masks undo sign extension: for bytes 0x80 and 0x01,
	 * 0x80 << 8 is 0xFFFF8000, masked to 0x8000, and the result is 0x8001, which is 32769.
	 */
	private int byte2ToInt(byte[] by, int nPos) {
		int high = (by[nPos] << 8) & 0xff00;
		int low = (by[nPos + 1]) & 0x00ff;
		return high | low;
	}

	@Override
	// 接收到蓝牙数据
	public void OnRead(byte[] buff, int nBytes) {
		// Treats a null buffer as empty and never reads past either the reported count or the
		// array end. Frames shorter than 4 bytes are dropped because byte 3 selects the frame
		// type.
		int nLen = (buff == null) ? 0 : Math.min(nBytes, buff.length);
		if (nLen < 4)
			return;
		Message msg = mhandler.obtainMessage();
		// Each branch checks that the frame is long enough for the bytes it reads. The 0x07 branch
		// reads no payload, so any frame of 4 bytes or more is accepted.
		if (buff[3] == 0x03 && nLen >= 7)// result data
		{
			Bundle bundle = new Bundle();

			// Payload bytes are read as unsigned and the two pressure values are offset by 30. For
			// example, bytes 4 to 6 of 72, 90 and 50 give hr 72, sbp 120 and dbp 80.
			int sbp = buff[5] & 0xFF;
			sbp += 30;
			bundle.putInt("sbp", sbp);
			int dbp = buff[6] & 0xFF;
			dbp += 30;
			bundle.putInt("dbp", dbp);
			int hr = buff[4] & 0xFF;
			bundle.putInt("hr", hr);
			msg.setData(bundle);
			msg.what = MSG_MEASURE_RESULT;
			mhandler.sendMessage(msg);
		} else if (buff[3] == 0x02 && nLen >= 9)// measuring data
		{
			Bundle bundle = new Bundle();

			// Each value arrives low byte first, so the pair is swapped before byte2ToInt. Bytes 5
			// and 6 of 0x34 and 0x12 give rtp 0x1234, which is 4660.
			byte[] byTmp = new byte[2];
			byTmp[0] = buff[6];
			byTmp[1] = buff[5];
			int nTmp = byte2ToInt(byTmp, 0);
			bundle.putInt("rtp", nTmp);

			byTmp[0] = buff[8];
			byTmp[1] = buff[7];
			nTmp = byte2ToInt(byTmp, 0);
			bundle.putInt("mwave", nTmp);

			msg.setData(bundle);
			msg.what = MSG_MEASURING_DATA;
			mhandler.sendMessage(msg);

		} else if (buff[3] == 0x07) // measure error
		{
			msg.what = MSG_MEASURE_ERROR;
			mhandler.sendMessage(msg);
		} else if (buff[3] == 0x09 && nLen >= 5) {
			msg.what = MSG_GET_BATTERY;
			msg.arg1 = buff[4] & 0xFF;
			mhandler.sendMessage(msg);
		}
	}

	@Override
	// 和蓝牙端的连接状态
	public void OnStat(int nStat) {
		// Link-state codes other than the three handled here get an obtained message that is never
		// sent.
		Message msg = mhandler.obtainMessage();
		if (RFCommManager.RFCOMM_STAT_CONNECTED == nStat) {
			msg.what = MSG_CONNECTED;
			mhandler.sendMessage(msg);
		} else if (nStat == RFCommManager.RFCOMM_STAT_DISCONNECTED) {
			msg.what = MSG_DISCONNECT;
			mhandler.sendMessage(msg);
		} else if (RFCommManager.RFCOMM_STAT_CONNNECT_FAIL == nStat) {
			msg.what = MSG_CONNECT_FAIL;
			mhandler.sendMessage(msg);
		}
	}

	/**
	 * Writes a fixed five-byte frame. GetBattery, StartMeasure and CancelMeasure share the first
	 * three bytes and differ only in the last two.
	 */
	private void GetBattery() {
		byte[] buff = new byte[5];

		buff[0] = (byte) 0xFF;
		buff[1] = (byte) 0xFF;
		buff[2] = (byte) 0x05;
		buff[3] = (byte) 0x06;
		buff[4] = (byte) 0xF5;
		mRfComm.WriteComm(buff);
	}

	private void StartMeasure() {
		Log.d(TAG, "StartMeasure");
		byte[] buff = new byte[5];

		buff[0] = (byte) 0xFF;
		buff[1] = (byte) 0xFF;
		buff[2] = (byte) 0x05;
		buff[3] = (byte) 0x01;
		buff[4] = (byte) 0xFA;
		mRfComm.WriteComm(buff);
	}

	private void CancelMeasure() {
		Log.d(TAG, "CancelMeasure");
		byte[] buff = new byte[5];

		buff[0] = (byte) 0xFF;
		buff[1] = (byte) 0xFF;
		buff[2] = (byte) 0x05;
		buff[3] = (byte) 0x04;
		buff[4] = (byte) 0xF7;
		mRfComm.WriteComm(buff);
	}

	/**
	 * Runs on the Timer thread. The first run, 3000 ms after scheduling, only resends. The second
	 * run posts MSG_START_FAIL and still resends once more, because the Handler cancels the timer
	 * only after it processes that message.
	 */
	private TimerTask NewMeasureTimer() {
		TimerTask task = new TimerTask() {
			public void run() {
				Log.d(TAG, "NewMeasureTimer");
				mnStartMeasureCount++;
				if (mnStartMeasureCount > 1) {
					Log.d(TAG, "start measure timeout");
					Message msg = mhandler.obtainMessage();
					msg.what = MSG_START_FAIL;
					mhandler.sendMessage(msg);

				}
				StartMeasure();
			}
		};
		return task;
	}

	/**
	 * Same retry pattern as NewMeasureTimer, using mnStartGetBattery and MSG_GET_BATTERY_FAIL.
	 */
	private TimerTask NewGetBatteryTimer() {
		TimerTask task = new TimerTask() {
			public void run() {
				Log.d(TAG, "NewGetBatteryTimer");
				mnStartGetBattery++;
				if (mnStartGetBattery > 1) {
					Log.d(TAG, "get battery timeout");
					Message msg = mhandler.obtainMessage();
					msg.what = MSG_GET_BATTERY_FAIL;
					mhandler.sendMessage(msg);

				}
				GetBattery();
			}
		};
		return task;
	}

	/**
	 * A one-shot task that only posts MSG_WAIT. The Handler does the cleanup, so the timer fields
	 * are changed only on the UI thread.
	 */
	private TimerTask NewWaitTimer() {
		TimerTask task = new TimerTask() {
			public void run() {
				Log.d(TAG, "NewWaitTimer");
				Message msg = mhandler.obtainMessage();
				msg.what = MSG_WAIT;
				mhandler.sendMessage(msg);

			}
		};
		return task;
	}

	@Override
	protected void onDestroy() {
		// Set first, so a discovery status that arrives during teardown cannot open the picker on
		// a finishing activity.
		mbIsStartSelect = true;
		if (mbldManager != null)
			mbldManager.stopDiscovery();
		if (mRfComm != null) {
			mRfComm.Cancel();
			mRfComm = null;
		}
		if (mTimerStartMeasure != null) {
			mTimerStartMeasure.cancel();
			mTimerStartMeasure = null;
		}
		if (taskStartMeasure != null) {
			taskStartMeasure.cancel();
			taskStartMeasure = null;
		}

		if (mTimerGetBattery != null) {

			mTimerGetBattery.cancel();
			mTimerGetBattery = null;
		}
		if (taskGetBattery != null) {
			taskGetBattery.cancel();
			taskGetBattery = null;
		}

		if (mTimerWait != null) {

			mTimerWait.cancel();
			mTimerWait = null;
		}
		if (taskWait != null) {
			taskWait.cancel();
			taskWait = null;
		}
		super.onDestroy();
	}

	// 初始化加载更多
	private void initFootview() {
		// The footer starts disabled, so clicking it does nothing until a history query returns a
		// count different from the list size.
		lanyafootview = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.init_load_more, null);
		lv_bluetooth_history.addFooterView(lanyafootview);
		lanyafootview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getBluetoothInfo();
			}
		});
		lanyafootview.setEnabled(false);
	}


	//蓝牙血压数据入参
	public JSONObject getjkw_DataXuaYa() throws JSONException {
		// Depends on sbpStr, dbpStr and hrStr from the latest MSG_MEASURE_RESULT. Each is trimmed
		// before Integer.parseInt because the cut fields keep their padding.
		JSONObject obj = new JSONObject();
		JSONObject params = new JSONObject();
		obj.put("systolic", Integer.parseInt(sbpStr.trim()));
		obj.put("diastolic", Integer.parseInt(dbpStr.trim()));
		obj.put("pulse", Integer.parseInt(hrStr.trim()));
		params.put("EquipmentCode", "1");
		params.put("card", SharedPreferencesUtil.getString(this, "shengfenzheng"));
		params.put("obj", obj);
		Log.e("蓝牙血压数据入参", params.toString());
		return params;
	}


	//插入血压
	private void insertBluetoothInfo() {
		// The progress dialog opens before the request is built. Every response path closes it,
		// and the success toast appears only when IsSuccess is true.
		getProgressDialog().show();
		try {
			HttpUtils
					.doPost(this,
							"http://203.0.113.1:8001/WcfRestFW_sysphp/tj_junwjk/jkw_dataInput/",
							getjkw_DataXuaYa(),
							new JsonHttpResponseHandler() {
								@Override
								public void onSuccess(int statusCode,
													  Header[] headers, JSONObject response) {
									super.onSuccess(statusCode, headers, response);
									getProgressDialog().cancel();
									Log.e("蓝牙插入血压数据返回", response.toString());
									try {
										boolean isSuccess = response
												.getBoolean("IsSuccess");
										if (isSuccess) {
											ToastUtils.showToast(lanya.this, "记录上传成功!");

										}

									} catch (JSONException e) {
										e.printStackTrace();
									}

								}

								@Override
								public void onFailure(int statusCode,
													  Header[] headers, String responseString,
													  Throwable throwable) {
									super.onFailure(statusCode, headers,
											responseString, throwable);
									getProgressDialog().cancel();
								}

								@Override
								public void onFailure(int statusCode,
													  Header[] headers, Throwable throwable,
													  JSONArray errorResponse) {
									super.onFailure(statusCode, headers, throwable,
											errorResponse);
									getProgressDialog().cancel();
								}

								@Override
								public void onFailure(int statusCode,
													  Header[] headers, Throwable throwable,
													  JSONObject errorResponse) {
									super.onFailure(statusCode, headers, throwable,
											errorResponse);
									getProgressDialog().cancel();
									// Only the JSON-object failure path tells the user. The string
									// and array failure paths close the dialog silently.
									ToastUtils.showToast(lanya.this, "记录上传失败!");
								}
							});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public JSONObject getjkw_DataQueryXueYa() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONObject params = new JSONObject();
		// Paging state comes from the adapter's current row count, with 10 rows per page and a
		// start date from getTimes.
		obj.put("index", PagerUtil.getPager(lanYaAdapter.getCount()));
		obj.put("inputDate", getTimes());
		obj.put("size", 10);
		params.put("EquipmentCode", "1");
		params.put("card", SharedPreferencesUtil.getString(this, "shengfenzheng"));
		params.put("obj", obj);
		Log.e("蓝牙血压查询入参", params.toString());
		return params;
	}

	//蓝牙查询数据
	private void getBluetoothInfo() {
		getProgressDialog().show();
		try {
			HttpUtils
					.doPost(this,
							"http://203.0.113.1:8001/WcfRestFW_sysphp/tj_junwjk/jkw_dataQuery/",
							getjkw_DataQueryXueYa(),
							new JsonHttpResponseHandler() {
								@Override
								public void onSuccess(int statusCode,
													  Header[] headers, JSONObject response) {
									super.onSuccess(statusCode, headers, response);
									getProgressDialog().cancel();
									Log.e("蓝牙血压查询数据返回", response.toString());
									try {
										boolean isSuccess = response
												.getBoolean("IsSuccess");
										if (isSuccess) {
											// A server count equal to the rows already shown means
											// everything is loaded, so nothing is appended.
											if(response.getInt("count")==lanYaAdapter.getCount()){
												ToastUtils.showToast(lanya.this, "暂无更多历史记录...");
											}else{
												JSONArray array = response
														.getJSONArray("obj");
												// New rows are appended to lanYaEntities, the same
												// list handed back to the adapter, so each page
												// extends the earlier ones.
												if (array != null && array.length() > 0) {
													for (int i = 0; i < array
															.length(); i++) {
														LanYaEntity lanyaentity = new LanYaEntity();
														lanyaentity.setInputDate(array
																.getJSONObject(i)
																.getString("inputDate"));
														lanyaentity
																.setSystolic(array
																		.getJSONObject(i)
																		.getInt("systolic"));
														lanyaentity
																.setDiastolic(array
																		.getJSONObject(i)
																		.getInt("diastolic"));

														lanyaentity.setPulse(array
																.getJSONObject(i)
																.getInt("pulse"));

														lanYaEntities.add(lanyaentity);
													}
													lanYaAdapter.setMlist(lanYaEntities);
													lanYaAdapter.notifyDataSetChanged();
												}
												lanyafootview.setEnabled(true);

											}

										}

									} catch (JSONException e) {
										e.printStackTrace();
									}

								}

								@Override
								public void onFailure(int statusCode,
													  Header[] headers, String responseString,
													  Throwable throwable) {
									super.onFailure(statusCode, headers,
											responseString, throwable);
									getProgressDialog().cancel();
								}

								@Override
								public void onFailure(int statusCode,
													  Header[] headers, Throwable throwable,
													  JSONArray errorResponse) {
									super.onFailure(statusCode, headers, throwable,
											errorResponse);
									getProgressDialog().cancel();
								}

								@Override
								public void onFailure(int statusCode,
													  Header[] headers, Throwable throwable,
													  JSONObject errorResponse) {
									super.onFailure(statusCode, headers, throwable,
											errorResponse);
									getProgressDialog().cancel();
									ToastUtils.showToast(lanya.this, "获取历史记录失败!");
								}
							});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Formats only the date part, so the hour, minute and second settings matter only when they
	 * move the day.
	 */
	public static String getTimes(){
		SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		Date now = calendar.getTime();
		String etime = spf.format(now);//获得当面的时间
		// Calendar is lenient here. Setting DATE to getMaximum, which is 31, rolls a shorter month
		// into the next month's first day. HOUR -12 then lands on the previous day's noon before
		// midday, or on the same day's midnight after it.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 2);//获得两个月前的时间
		calendar.set(Calendar.DATE, calendar.getMaximum(Calendar.DATE));//设置日期为最大
		calendar.set(Calendar.HOUR, -12);//设置时为-12点（往前一直推）
		calendar.set(Calendar.MINUTE, 0);//设置分钟为0分点
		calendar.set(Calendar.SECOND, 0);//设置秒为0点
		Date zero = calendar.getTime();
		String start = spf.format(zero);
		return start;

	}

}
