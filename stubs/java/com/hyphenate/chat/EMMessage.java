// Plain stand-in for Hyphenate 3.x's com.hyphenate.chat.EMMessage (not rebuilt): a text message with its
// sender (the user signed in through EMClient.login), receiver, time and string attributes.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    private final EMMessageBody body;
    private final String from;
    private final String to;
    private final long msgTime;
    private final Map<String, String> attributes = new HashMap<>();

    private EMMessage(EMMessageBody body, String from, String to) {
        this.body = body;
        this.from = from;
        this.to = to;
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(new EMTextMessageBody(content), EMClient.getInstance().getCurrentUser(), username);
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setAttribute(String attr, String value) {
        attributes.put(attr, value);
    }

    public String getStringAttribute(String attr, String defaultValue) {
        return attributes.containsKey(attr) ? attributes.get(attr) : defaultValue;
    }
}
