/*
 * Adds the app's own string keys to those inherited from EaseConstant: values for account conflict
 * and removal, action names for group and contact changes, reserved usernames for the robot,
 * new-friend, group and chat-room entries, and the robot message attribute key.
 */
package cn.galvirix.myhealth.utils;

import com.hyphenate.easeui.EaseConstant;

/**
 * Constant value definition
 */
public class Constant extends EaseConstant {
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
  	/** robot username */
    public static final String CHAT_ROBOT = "item_robots";
    /** Friends username */
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    /** group username */
    public static final String GROUP_USERNAME = "item_groups";
    /** Chat room username */
    public static final String CHAT_ROOM = "item_chatroom";
   /** robot message type */
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
}
