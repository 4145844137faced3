/*
 * Shows the devices bound to the logged-in user and lets the user bind a new one by its number.
 * Each onResume checks the network and the login, then posts a query through xUtils. On the
 * success code, that query refills mlist and sets a new HorizontalSlideAdapter on the ListView.
 * The add icon opens a dialog whose confirm button stores the trimmed input in
 * src_et_facility_number and posts an insert request. A successful insert calls onResume again, so
 * the list is queried anew. Both requests read the user's party id from DBDao.
 */
package cn.galvirix.myhealth.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.HorizontalSlideAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.EquipmentEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.NetworkUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//设备绑定界面
public class MyEquipment extends BaseActivity implements OnClickListener{
	private ImageView iv_add_facility;// 添加设备
	private EditText et_facility_number;// 设备编号
	private ListView mListView;// listview对象
	/**
	 * Filled only by the query callback and handed to the adapter; it is cleared before each
	 * refill so repeated queries do not pile up entries.
	 */
	private List<EquipmentEntity> mlist;// 封装设备信息的数组
	private HorizontalSlideAdapter horizontalSlideAdapter;
	/**
	 * Carries the trimmed number from the dialog's confirm handler to addEquipment, which posts it
	 * as TONO_ASSET_ID.
	 */
	private String src_et_facility_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_equipment);
		initview();
	}

	/**
	 * Only finds views and creates the empty list; the click listener is attached in onResume, so
	 * the add icon does nothing until the network and login checks pass.
	 */
	private void initview() {
		mlist = new ArrayList<EquipmentEntity>();
		// 标题
		CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("设备绑定");
		iv_add_facility = (ImageView) findViewById(R.id.iv_add_facility);// 添加设备
		mListView = (ListView) findViewById(R.id.listview);// 滑动listview

	}

	@Override
	protected void onResume() {
		super.onResume();

		// 先判断网络是否可用
		boolean isNetwork = NetworkUtil.isNetworkConnected(this);
		if (!isNetwork) {
			// 提示网络不可用
			ToastUtils.showToast(this, "请联接网络");
			return;
		}

		// 判断用户是否登录了
		if (DBDao.getInstance(this).queryUser() == null) {
			ToastUtils.showToast(this, "请先登录");
			return;
		}
		
// 调用查询设备接口-----------------------------------------------------------------------
		queryEquipment();
		// Set only after both checks pass, so the dialog, and through it addEquipment, can only be
		// reached once DBDao returns a user; each resume sets the same listener again.
		iv_add_facility.setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_add_facility:
			add_Facility_Dialog();
			break;

		default:
			break;
		}
	}

	// 查询设备方法----------------------------------------------------------------------
	private void queryEquipment() {
		RequestParams params = new RequestParams(
				"http://203.0.113.10:80/trans/PropertyRelation/selectPropertyRelationByRelationId");

		// queryUser() is not null-checked here because onResume, the only caller, has already
		// returned when there is no user.
		params.addBodyParameter("PARTY_ID", DBDao.getInstance(MyEquipment.this).queryUser().getUser_party_id());// 加入参数

		Log.e("设备列表入参", params.toString());

		x.http().post(params, new CommonCallback<JSONObject>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(JSONObject result) {
				Log.e("设备列表返回", result.toString());
				try {
					// Only two result codes are handled; any other code shows nothing and leaves
					// the list and adapter as they were.
					if (result.getString("result").equals("200000001000")) {// 200000001000查询成功

						JSONArray jsonArray = result.getJSONArray("propertyRelation");
						mlist.clear();
						for (int i = 0; i < jsonArray.length(); i++) {// 取出json数组的数据
							EquipmentEntity equipmentEntity = new EquipmentEntity();// 实体类
							// Numeric ids are read with getLong and turned into strings by
							// concatenation, so 12345 becomes "12345"; if a field is missing or
							// not a number, a JSONException stops the loop before the adapter is
							// replaced.
							equipmentEntity.setASSET_ID(jsonArray.getJSONObject(i).getLong("ASSET_ID")+"");
							equipmentEntity.setASSET_TYPE_CODE(jsonArray.getJSONObject(i).getString("ASSET_TYPE_CODE"));
							equipmentEntity.setPARTY_ASSET_TYPE_CODE(jsonArray.getJSONObject(i).getString("PARTY_ASSET_TYPE_CODE"));
							equipmentEntity.setRELATION_ID(jsonArray.getJSONObject(i).getLong("PARTY_ID")+"");
							equipmentEntity.setPARTY_TYPE_CODE(jsonArray.getJSONObject(i).getLong("PARTY_TYPE_CODE")+"");
							equipmentEntity.setRELATION_ID(jsonArray.getJSONObject(i).getString("RELATION_ID"));
							equipmentEntity.setVALID_DATE(jsonArray.getJSONObject(i).getString("VALID_DATE"));
							mlist.add(equipmentEntity);
						}

						// A new adapter is built on every successful query rather than notifying
						// the old one.
						horizontalSlideAdapter = new HorizontalSlideAdapter(MyEquipment.this, mlist);
						mListView.setAdapter(horizontalSlideAdapter);
					} else if (result.getString("result").equals("200000001099")) {
						ToastUtils.showToast(MyEquipment.this, "暂无设备!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});

	}

	// 添加设备方法-----------------------------------------------------------------------------
	private void addEquipment() {
		RequestParams params = new RequestParams("http://203.0.113.10:80/trans/PropertyRelation/insertPropertyRelation");
		// Reached only from the dialog, which exists only after onResume found a user, so
		// queryUser() is not null here.
		params.addBodyParameter("PARTY_ID", DBDao.getInstance(MyEquipment.this).queryUser().getUser_party_id());
		params.addBodyParameter("VALID_DATE", DateUtil.getTime3());
		params.addBodyParameter("TONO_ASSET_ID", src_et_facility_number);
		// These type codes are the same on every bind request; only the party id, date and device
		// number vary.
		params.addBodyParameter("ASSET_TYPE_CODE", "108700000003");
		params.addBodyParameter("PARTY_TYPE_CODE", "100200000001");// PARTY_TYPE_CODE患者类别
		params.addBodyParameter("PARTY_ASSET_TYPE_CODE", "110800000001");
		Log.e("添加设备入参", params.toString());

		x.http().post(params, new CommonCallback<JSONObject>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(JSONObject result) {
				Log.e("添加设备返回", result.toString());
				try {
					if (result.getString("result").equals("200000001000")) {// 200000001000添加成功
						ToastUtils.showToast(MyEquipment.this, "设备绑定成功!");
						mlist.clear();
						// Calling onResume directly repeats the network and login checks and then
						// queries again, so the new device shows up in the list.
						MyEquipment.this.onResume();
					} else if (result.getString("result").equals("200000001099")) {
						ToastUtils.showToast(MyEquipment.this, "设备绑定失败!");// 绑定异常
					} else if (result.getString("result").equals("200000001003")) {
						ToastUtils.showToast(MyEquipment.this, "该设备已与其它帐号绑定!");// 设备被绑定
					} else if (result.getString("result").equals("200000001004")) {
						ToastUtils.showToast(MyEquipment.this, "设备不存在!");// 设备不存在
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	private void add_Facility_Dialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// Touches outside the dialog do not close it; only the two buttons call dismiss.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Window window = dialog.getWindow();
		// 设置窗口的内容页面,允许对话框中的输入框弹出软键盘
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.add_facility_dialog);
		et_facility_number = (EditText) window.findViewById(R.id.et_facility_number);// 设备编号
		TextView tv_yes = (TextView) window.findViewById(R.id.tv_yes);// 是
		TextView tv_no = (TextView) window.findViewById(R.id.tv_no);// 否
		// 为确认按钮添加事件,执行添加设备操作
		tv_yes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Surrounding whitespace is dropped, so " A12 " is sent as "A12".
				src_et_facility_number = et_facility_number.getText().toString().trim();
				// 添加设备方法
				addEquipment();
				// The dialog closes as soon as the request is queued, so the result shows later as
				// a toast over the list.
				dialog.dismiss();
			}
		});
		// 关闭alert对话框
		tv_no.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

}
