/*
 * Holds one chat message; JtysAdapter draws it in the received block when msgType is true and in
 * the sent block when false.
 */
package cn.galvirix.myhealth.entities;

/**
 * 聊天消息实体
 */
public class ChatMsgEntity {
    private String name;//发送人
    private String date;//发送时间
    private String text;//消息内容
    private boolean msgType;//true: 收到的消息, false: 自己发的消息

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getMsgType() {
        return msgType;
    }

    public void setMsgType(boolean msgType) {
        this.msgType = msgType;
    }
}
