// Plain stand-in for Hyphenate 3.x's com.hyphenate.chat.EMTextMessageBody (not rebuilt): a text message's content.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
