// Plain stand-in for Hyphenate 3.x's com.hyphenate.chat.EMClient (not rebuilt): no chat server is
// reached; login accepts any user, remembers it as the current user (the sender of the messages and
// the owner of the conversations that chatManager() keeps in memory) and calls onSuccess on the calling
// thread.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The password is ignored here; Hyphenate checks it with its server, asynchronously.
     */
    public void login(String user, String password, EMCallBack callback) {
        currentUser = user;
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
