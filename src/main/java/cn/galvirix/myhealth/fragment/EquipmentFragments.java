/*
 * Shows the logged-in user's bound devices in a slide-to-delete list and lets the user bind a new
 * device by number. When the view is created, initView checks network and login; only when both
 * pass does it load the list and wire the add button. queryEquipment posts the user's party id,
 * turns each element of the returned propertyRelation array into an EquipmentEntity in mlist and
 * attaches a new adapter. The add dialog stores a 10-character number in src_et_facility_number;
 * addEquipment then posts it and, on a success code, clears mlist and runs queryEquipment again.
 */
package cn.galvirix.myhealth.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.HorizontalSlideAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.EquipmentEntity;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.ui.HorizontalSlideDeleteListView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.NetworkUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EquipmentFragments extends BaseFragment implements View.OnClickListener{
	private View rootView;
	private HorizontalSlideDeleteListView mListView;
	private ImageView iv_add_facility;	
	/**
	 * Shared by both requests: queryEquipment only appends to it, so it must be cleared before a
	 * reload.
	 */
	private List<EquipmentEntity> mlist;
	private HorizontalSlideAdapter horizontalSlideAdapter;
	private EditText et_facility_number;
	/**
	 * Written by the dialog's confirm button just before addEquipment, which reads it as the
	 * device id.
	 */
	private String src_et_facility_number;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_equipment, container, false);
		initView();
		return rootView;
	}

	private void initView() {
		mlist = new ArrayList<EquipmentEntity>();
		CommonTitleView title_view= (CommonTitleView) rootView.findViewById(R.id.title_view);
		title_view.setTitleStr("我的设备");
		title_view.setLeftButtonVisable(false);
		iv_add_facility = (ImageView) rootView.findViewById(R.id.iv_add_facility);
		mListView = (HorizontalSlideDeleteListView) rootView.findViewById(R.id.listview);

		// Checked only once, when the view is built; if it fails, the add button gets no listener
		// and the list stays empty until the fragment is recreated.
		if(!NetworkUtil.isNetworkConnected(getActivity())){
			ToastUtils.showToast(getActivity(), "请联接网络");
		}else{
			// Both requests call queryUser().getUser_party_id() again, so they are only reached
			// after this non-null check.
			if(DBDao.getInstance(getActivity()).queryUser() == null){
				ToastUtils.showToast(getActivity(), "请先登录");
			}else{
				queryEquipment();
				iv_add_facility.setOnClickListener(this);
			}
		}
			
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Start and end are paired under the same page name so analytics can time this page.
		MobclickAgent.onPageStart("我的设备");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的设备");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_add_facility:
			add_Facility_Dialog();
			break;
		}
	}

	private void queryEquipment(){
		// The progress dialog is dismissed in onSuccess and onError; onCancelled and onFinished do
		// nothing.
		getProgressDialog().show();
		RequestParams params = new RequestParams("http://203.0.113.1:80/trans/PropertyRelation/selectPropertyRelationByRelationId");
		params.addBodyParameter("PARTY_ID", DBDao.getInstance(getActivity()).queryUser().getUser_party_id());
		Log.e("设备列表入参", params.toString());
		x.http().post(params, new Callback.CommonCallback<JSONObject>() {
			
			@Override
			public void onSuccess(JSONObject json) {
				getProgressDialog().dismiss();
				Log.e("设备列表返回", json.toString());
				try {
					// A missing result or array key throws JSONException, which is only printed,
					// leaving mlist and the adapter as they were.
					if(json.getString("result").equals("200000001000")){
						JSONArray jsonArray_Equipment = json.getJSONArray("propertyRelation");
						if(jsonArray_Equipment.length() != 0){
							for (int i = 0; i < jsonArray_Equipment.length(); i++) {
								EquipmentEntity equipmentEntity = new EquipmentEntity();
								// Numeric ids are read with getLong and turned into strings by
								// concatenation, e.g. 42 becomes "42".
								equipmentEntity.setASSET_ID(jsonArray_Equipment.getJSONObject(i).getLong("ASSET_ID")+"");
								equipmentEntity.setASSET_TYPE_CODE(jsonArray_Equipment.getJSONObject(i).getString("ASSET_TYPE_CODE"));
								equipmentEntity.setPARTY_ASSET_TYPE_CODE(jsonArray_Equipment.getJSONObject(i).getString("PARTY_ASSET_TYPE_CODE"));
								equipmentEntity.setRELATION_ID(jsonArray_Equipment.getJSONObject(i).getLong("PARTY_ID")+"");
								equipmentEntity.setPARTY_TYPE_CODE(jsonArray_Equipment.getJSONObject(i).getLong("PARTY_TYPE_CODE")+"");
								equipmentEntity.setRELATION_ID(jsonArray_Equipment.getJSONObject(i).getString("RELATION_ID"));
								equipmentEntity.setVALID_DATE(jsonArray_Equipment.getJSONObject(i).getString("VALID_DATE"));
								mlist.add(equipmentEntity);
							}
							// A fresh adapter is built over the same mlist on each successful
							// load.
							horizontalSlideAdapter = new HorizontalSlideAdapter(getActivity(), mlist);
							mListView.setAdapter(horizontalSlideAdapter);
						}else{
							ToastUtils.showToast(getActivity(), "暂无设备!");
						}
					}else if(json.getString("result").equals("200000001099")){
						ToastUtils.showToast(getActivity(), "暂无设备!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}				
			}
			
			@Override
			public void onError(Throwable cause, boolean isOnCallback) {
				getProgressDialog().dismiss();
				ToastUtils.showToast(getActivity(), "获取设备失败!");
			}
			
			@Override
			public void onCancelled(Callback.CancelledException cex) {
				
			}
			
			@Override
			public void onFinished() {
			}
		});
		
	}
	
	private void add_Facility_Dialog(){
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		// Outside touches don't close it, so only the cancel button or Back does.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Window window = dialog.getWindow();
		// Clearing this flag lets the EditText in the custom content raise the soft keyboard; the
		// content is set on the dialog's window after show().
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);  
		window.setContentView(R.layout.add_facility_dialog);
		et_facility_number = (EditText) window.findViewById(R.id.et_facility_number);
		TextView tv_yes = (TextView) window.findViewById(R.id.tv_yes);//确定
		TextView tv_no = (TextView) window.findViewById(R.id.tv_no);//取消
		tv_yes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				src_et_facility_number = et_facility_number.getText().toString().trim();
				// Length is checked after trimming and must be exactly 10, e.g. " 0123456789 "
				// passes; otherwise a toast shows and the dialog stays open.
				if(src_et_facility_number.length() == 10){
					// The dialog closes as soon as the request is sent; the outcome only appears
					// later as a toast.
					addEquipment();
					dialog.dismiss();
				}else{
					ToastUtils.showToast(getActivity(), "设备号码错误(10位)!");
				}
			}
		});
		tv_no.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}
	
	/**
	 * Sends the trimmed number as TONO_ASSET_ID with the user's party id, the current time from
	 * DateUtil.getTime3 and three fixed type codes.
	 */
	private void addEquipment(){
		getProgressDialog().show();
		RequestParams params = new RequestParams("http://203.0.113.1:80/trans/PropertyRelation/insertPropertyRelation");
		params.addBodyParameter("PARTY_ID", DBDao.getInstance(getActivity()).queryUser().getUser_party_id());
		params.addBodyParameter("VALID_DATE", DateUtil.getTime3());
		params.addBodyParameter("TONO_ASSET_ID", src_et_facility_number);
		params.addBodyParameter("ASSET_TYPE_CODE", "108700000003");
		params.addBodyParameter("PARTY_TYPE_CODE", "100200000001");
		params.addBodyParameter("PARTY_ASSET_TYPE_CODE", "110800000001");
		Log.e("添加设备入参", params.toString());
		x.http().post(params, new Callback.CommonCallback<JSONObject>() {
			
			@Override
			public void onSuccess(JSONObject json) {
				getProgressDialog().dismiss();
				Log.e("添加设备返回", json.toString());
				try {
					if(json.getString("result").equals("200000001000")){
						ToastUtils.showToast(getActivity(), "设备绑定成功!");
						// Cleared first because queryEquipment appends; without this every
						// existing device would show twice.
						mlist.clear();
						queryEquipment();
					}else if(json.getString("result").equals("200000001099")){
						// Codes other than the four handled here end silently once the progress
						// dialog is dismissed.
						ToastUtils.showToast(getActivity(), "设备绑定失败!");
					}else if(json.getString("result").equals("200000001003")){
						ToastUtils.showToast(getActivity(), "设备已绑定!");
					}else if(json.getString("result").equals("200000001004")){
						ToastUtils.showToast(getActivity(), "设备不存在!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onError(Throwable cause, boolean isOnCallback) {
				
				getProgressDialog().dismiss();
				ToastUtils.showToast(getActivity(), "设备绑定失败!");
			}
			
			@Override
			public void onCancelled(Callback.CancelledException cex) {
				
			}
			
			@Override
			public void onFinished() {
				
			}
		});
	}
	
}
