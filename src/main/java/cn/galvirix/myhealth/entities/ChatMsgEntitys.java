package cn.galvirix.myhealth.entities;

/**
 * 聊天消息(ChatsEntitys 集合里的元素), 即 ChatMsgEntity
 */
public class ChatMsgEntitys extends ChatMsgEntity {
}
