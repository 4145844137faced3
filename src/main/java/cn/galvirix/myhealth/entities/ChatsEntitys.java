/*
 * Keeps one static list of received chat messages for the whole process, next to a lazily created
 * singleton holder.
 */
package cn.galvirix.myhealth.entities;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/***
 * 聊天模块接收到的消息集合
 */
public class ChatsEntitys {
	/**
	 * Static, so every instance and caller shares this list, and setMlist swaps it for all of
	 * them.
	 */
	private static List<ChatMsgEntitys> mlist = new ArrayList<ChatMsgEntitys>();
	
	private static ChatsEntitys chatsinstance;
	
	/**
	 * Creates the instance on the first call without any locking; later calls return that same
	 * object.
	 */
	public static ChatsEntitys getchatsinstance(Context context){
		if(chatsinstance==null){
			chatsinstance = new ChatsEntitys();
		}
		return chatsinstance;
	}

	public static List<ChatMsgEntitys> getMlist() {
		return mlist;
	}

	public static void setMlist(List<ChatMsgEntitys> mlist) {
		ChatsEntitys.mlist = mlist;
	}
}
