// Plain stand-in for Hyphenate 3.x's com.hyphenate.chat.EMChatManager (not rebuilt): no chat server is
// reached; sent messages are kept in memory, for each user signed in through EMClient.login one
// conversation per other party.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();

    EMChatManager() {
    }

    /** The conversation of the current user with this party, or null when there is none yet. */
    public EMConversation getConversation(String username) {
        return getAllConversations().get(username);
    }

    /** All conversations of the current user by party id (the live map). */
    public Map<String, EMConversation> getAllConversations() {
        return conversationsByUser.computeIfAbsent(EMClient.getInstance().getCurrentUser(), user -> new LinkedHashMap<>());
    }

    /** Adds the message to the current user's conversation with its receiver, created on the first message. */
    public void sendMessage(EMMessage message) {
        getAllConversations().computeIfAbsent(message.getTo(), EMConversation::new).appendMessage(message);
    }
}
