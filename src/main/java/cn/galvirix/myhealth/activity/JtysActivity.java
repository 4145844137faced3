/*
 * Runs a chat screen between the stored user and the doctor whose id arrives in the "doctor_id"
 * extra, backed by one in-memory message list that feeds the adapter. The activity registers
 * itself as the listener of a keep-alive service that is started in onCreate and stopped in
 * onDestroy, and its excuteAlive callback polls for messages from lastChatId and appends them.
 * Pull-to-refresh runs getMoreChat, which fetches an older page and prepends it, while keepAlive
 * pauses polling until that request ends. Sending posts the typed text and does not add it to the
 * list itself.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.JtysAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.ChatMsgEntity;
import cn.galvirix.myhealth.service.KeepWebSessionService;
import cn.galvirix.myhealth.service.KeepWebSessoinHelper;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.ui.XListView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.HttpUtils;
import cn.galvirix.myhealth.utils.PagerUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @title JtysActivity
 * @description 家庭医生
 */
public class JtysActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener,KeepWebSessionService.keepAliveListener{

	/**
	 * Shared message list with the oldest first: polling appends at the end, older pages are
	 * inserted at index 0, and the adapter is handed the list after each change.
	 */
	private List<ChatMsgEntity> listdata;
	/**
	 * Mes_Id of the last message appended by polling; it stays 0 until a poll returns data and is
	 * sent as Mes_Id in each poll.
	 */
	private long lastChatId = 0;
	/**
	 * Receiver id for sends and polls; it is 0 when the intent carries no "doctor_id" extra.
	 */
	private Integer doctorId;
	private CommonTitleView titleView;
	private LinearLayout rootLayout;
	private Button sendBtn;
	private XListView xListView;
	private EditText mEditMessage;
	private JtysAdapter jAdapter;
	/**
	 * True while no poll request is in flight; excuteAlive clears it before posting and each
	 * response handler sets it back.
	 */
	boolean isRefushData = true;
	/**
	 * False while an older-page load is pending, which makes excuteAlive skip its poll.
	 */
	boolean keepAlive = true;
	/**
	 * Set once the layout listener is added, so onDestroy removes it only if initView ran.
	 */
	private boolean keyboardListenersAttached = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_message);
		doctorId = getIntent().getIntExtra("doctor_id", 0);
		listdata = new ArrayList<ChatMsgEntity>();
		// Passes 500 and this activity as the listener, whose excuteAlive does the polling.
		KeepWebSessoinHelper.startKeepWebService(this, 500,KeepWebSessionService.class, "cn.galvirix.myhealth.service.KeepWebSessionService", this);

		initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(keyboardListenersAttached) {
			rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
		}
		listdata.clear();
		// Stops the service started in onCreate so that polling ends with the screen.
		KeepWebSessoinHelper.stopKeepWebService(this, KeepWebSessionService.class, "cn.galvirix.myhealth.service.KeepWebSessionService");
	}

	
	private void initView() {
		
		rootLayout = (LinearLayout) findViewById(R.id.rootLayout);

		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

		keyboardListenersAttached = true;

		titleView = (CommonTitleView) findViewById(R.id.title_view);

		titleView.setTitleStr("聊天室");

		sendBtn = (Button) findViewById(R.id.commit);
		
		xListView = (XListView) findViewById(R.id.xListView);
		// Only pull-down refresh is used, so onLoadMore stays empty.
		xListView.setPullLoadEnable(false);
		jAdapter = new JtysAdapter(this);						
		xListView.setAdapter(jAdapter);

		mEditMessage = (EditText) findViewById(R.id.edit_msg);
		
		sendBtn.setOnClickListener(this);
		xListView.setXListViewListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			// Empty input sends nothing; the field is cleared as soon as the request is issued,
			// before any reply arrives.
			if (mEditMessage.getText().toString().length() > 0) {
				chatMessageSave();
				mEditMessage.setText("");
			}
			break;

		default:
			break;
		}

	}

	// 消息发进请求
	private void chatMessageSave() {
		try {
			// Builds the message body from the content, the send time, the direction flags and the
			// sender id of the stored user; any exception here, such as a non-numeric id, is only
			// printed.
			JSONObject jsobObj = new JSONObject();
			jsobObj.put("Mes_Content", mEditMessage.getText().toString());
			jsobObj.put("chatCode", 0);
			jsobObj.put("Mes_Time", DateUtil.getSecodeTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
			jsobObj.put("Mes_IsTo", 1);
			jsobObj.put("Mes_IstoWhotype", "1");
			jsobObj.put("Mes_SendId", Integer.valueOf(DBDao.getInstance(JtysActivity.this).queryUser().getHz_id()));
			jsobObj.put("Mes_Resicve", doctorId);
			Log.e("发送的消息", jsobObj.toString());
			HttpUtils.doPost(JtysActivity.this, "http://203.0.113.10:8001/WcfRestFW_sys/MessageCore/Message/SendMessage/", jsobObj.toString(),
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							Log.e("chatMessageSave", response.toString());
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							// Only the failure overload that carries a JSON error body is
							// overridden to show this toast.
							ToastUtils.showToast(JtysActivity.this, "发送失败!");
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onRefresh() {
		// Pauses polling until the page request ends; each success and failure path in getMoreChat
		// sets it back to true.
		keepAlive = false;
		try {
			getMoreChat();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadMore() {

	}
	
	
	/**
	 * 加载更早的聊天消息，插入到列表开头
	 */
	public void getMoreChat() throws Exception {
		JSONObject params = getMessageParams(0L);
		// The page index is derived from the number of rows already shown and a page size of 20,
		// which matches PageSize in getMessageParams.
		params.putOpt("PageIndex", PagerUtil.getPager(jAdapter.getCount(), 20));
		HttpUtils.doPost(this, "http://203.0.113.10:8001/WcfRestFW_sys/MessageCore/Message/GetMessageSl/", params, new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				xListView.stopRefresh();
				keepAlive = true;
				System.out.println(response.toString());
				try {
					JSONArray array = response.getJSONArray("t_object");
					if(array != null && array.length() > 0) {
						// Each item is inserted at index 0 in array order, so items a, b, c leave
						// the list starting c, b, a, followed by the older contents.
						for(int i=0; i<array.length(); i++) {
							ChatMsgEntity chat = praseToEntity(array.getJSONObject(i));
							listdata.add(0, chat);
						}
						jAdapter.setData(listdata);
					}
				} catch (Exception e) {
					// Parse errors still end the refresh spinner and resume polling.
					e.printStackTrace();
					keepAlive = true;
					xListView.stopRefresh();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				keepAlive = true;
				xListView.stopRefresh();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				keepAlive = true;
				xListView.stopRefresh();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				keepAlive = true;
				xListView.stopRefresh();
			}
		});
	}
	
	/**
	 * 获取消息参数，出错时返回null
	 */
	public JSONObject getMessageParams(long mesId) {
		JSONObject object = null;
		try {
			JSONObject jsobObj = new JSONObject();
			jsobObj.put("Mes_Id", mesId);
			jsobObj.put("Mes_IsTo", 1);
			jsobObj.put("Mes_SendId", Integer.valueOf(DBDao.getInstance(JtysActivity.this).queryUser().getHz_id()));
			jsobObj.put("Mes_Resicve", doctorId);
			jsobObj.put("Mes_IsToWhotype", "1");
			object = new JSONObject();
			object.putOpt("P_Obj", jsobObj);
			object.putOpt("str_token", "");
			// This page size of 20 matches the one used to compute the page index in getMoreChat.
			object.putOpt("PageSize", 20);
		} catch (Exception e) {
			e.printStackTrace();
			object = null;
		}
		return object;
	}

	@Override
	public void excuteAlive() {
		// Locks on the class so that overlapping callbacks read and flip isRefushData one at a
		// time.
		synchronized (JtysActivity.class) {
			if(isRefushData && keepAlive) {
				try {
					JSONObject params = getMessageParams(lastChatId);
					// Polls always request page 1, with lastChatId passed as Mes_Id.
					params.putOpt("PageIndex", "1");
					// Cleared before the post so that later callbacks skip until this response
					// arrives.
					isRefushData = false;
					HttpUtils.doPost(JtysActivity.this, "http://203.0.113.10:8001/WcfRestFW_sys/MessageCore/Message/GetMessageSl/", params, new JsonHttpResponseHandler(){
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							System.out.println(response.toString());
							try {
								boolean isSuccess = response.getBoolean("IsSuccess");
								if(isSuccess) {
									JSONArray array = response.getJSONArray("t_object");
									if(array != null && array.length() > 0) {
										// Walks the array from its end: with Mes_Id values 105,
										// 104, 103 in that order, the list gets 103, 104, 105 and
										// lastChatId ends at 105.
										for(int i=array.length()-1; i>=0; i--) {
											ChatMsgEntity chat = praseToEntity(array.getJSONObject(i));
											listdata.add(chat);
											lastChatId = array.getJSONObject(i).getLong("Mes_Id");
										}
										jAdapter.setData(listdata);
										// Scrolls to the newest row after new messages arrive.
										xListView.setSelection(xListView.getCount() - 1);
									}
								}
								// Reset even when IsSuccess is false so that polling continues.
								isRefushData = true;
							}catch (Exception e) {
								e.printStackTrace();
								isRefushData = true;
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							isRefushData = true;
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							isRefushData = true;
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONArray errorResponse) {
							isRefushData = true;
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 将消息JSON转换为聊天实体
	 */
	private ChatMsgEntity praseToEntity(JSONObject obj) throws Exception {
		ChatMsgEntity chat = new ChatMsgEntity();
		// msgType is true when the sender id differs from the stored user's id, which marks a
		// received message.
		chat.setMsgType(!obj.getString("Mes_SendId").equals(DBDao.getInstance(JtysActivity.this).queryUser().getHz_id()));
		chat.setText(obj.getString("Mes_Content"));
		chat.setName(obj.getString("Mes_SendName"));
		chat.setDate(DateUtil.prase(obj.getString("Mes_Time")));
		return chat;
	}

	/**
	 * Watches layout changes of the root layout to tell when the soft keyboard takes screen space.
	 */
	ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		public void onGlobalLayout() {
			// Example: a root view of 1920 px and a layout of 1100 px give a difference of 820;
			// that exceeds a content top of 75, so the list jumps to its last row.
			int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();
			int contentViewTop = getWindow().findViewById(android.R.id.content).getTop();
			// keyboard is likely shown: scroll to the newest message
			if (heightDiff > contentViewTop) {
				xListView.setSelection(xListView.getCount() - 1);
			}
		}
	};


}
