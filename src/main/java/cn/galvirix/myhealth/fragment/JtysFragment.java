/*
 * Shows the family doctors the logged-in user has signed with. initView creates the adapter,
 * starts the request and attaches the adapter to the ListView. The request posts the user's party
 * id from the local database, with a progress dialog shown meanwhile. On success, each entry of
 * the response's list is parsed with Gson into a SignDoctorListEntity, appended to mlist and
 * handed to the adapter.
 */
package cn.galvirix.myhealth.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.SignDoctorAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.SignDoctorListEntity;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JtysFragment extends BaseFragment {
	private FragmentActivity mcontext;
	private View rootView;
	private ListView lv_sign_doctor_list;// 已签约医生列表
	private SignDoctorAdapter signDoctorAdapter;
	private List<SignDoctorListEntity> mlist;
	private LinearLayout view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mcontext = getActivity();
		rootView = inflater.inflate(R.layout.jtys_fragments, container, false);
		// A fresh list on each view creation, so a recreated view does not keep doctors from an
		// earlier response.
		mlist = new ArrayList<>();
		initView();
		return rootView;
	}

	private void initView() {
		lv_sign_doctor_list = (ListView) rootView.findViewById(R.id.lv_sign_doctor_list);
		signDoctorAdapter = new SignDoctorAdapter(mcontext);
		//已签约家庭医生
		getSignDoctorList();
		// Attaching the adapter after starting the request works because the response is delivered
		// later on the main thread.
		lv_sign_doctor_list.setAdapter(signDoctorAdapter);
		
	}

	// 已签约家庭医生列表
	private void getSignDoctorList() {

		// The dialog from BaseFragment is dismissed only in onError and onSuccess.
		getProgressDialog().show();
		RequestParams params = new RequestParams("http://203.0.113.10:80/trans/FamilyPhysicianContract/searchContractByPartyId");
		params.addBodyParameter("SIGNATORY_PARTY_ID", DBDao
				.getInstance(mcontext).queryUser().getUser_party_id());
		Log.e("已签约医生列表入参", params.toString());
		x.http().post(params, new Callback.CommonCallback<JSONObject>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				getProgressDialog().dismiss();
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(JSONObject jsObject) {
				getProgressDialog().dismiss();
				Log.e("已签约医生列表返回", jsObject.toString());
				try {
					// The two other handled codes show different no-data toasts; any other code is
					// ignored.
					if (jsObject.getString("result").equals(
							"200000001000")) {
						JSONArray jsonArray=jsObject.getJSONArray("list");
						Gson gson =new Gson();
						for (int i = 0; i < jsonArray.length(); i++) {
							SignDoctorListEntity signDoctorListEntity=gson.fromJson(jsonArray.getJSONObject(i).toString(), SignDoctorListEntity.class);
							mlist.add(signDoctorListEntity);
						}
						// The adapter receives mlist itself, then redraws with the appended
						// doctors.
						signDoctorAdapter.setMlist(mlist);
						signDoctorAdapter.notifyDataSetChanged();
						
						
					} else if (jsObject.getString("result").equals(
							"200000001099")) {
						ToastUtils.showToast(mcontext, "暂无数据!");
					} else if (jsObject.getString("result").equals(
							"200000001003")) {
						ToastUtils.showToast(mcontext, "暂无更多信息!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}
	
}
