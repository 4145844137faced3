// Plain stand-in for Hyphenate 3.x's com.hyphenate.chat.EMChatManager (not rebuilt): no chat server is
// reached; sent messages are kept in memory, one conversation per other party.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    /** The conversation with this party, or null when there is none yet. */
    public EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    /** All conversations by party id (the live map). */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** Adds the message to the conversation with its receiver, created on the first message. */
    public void sendMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation(message.getTo());
            conversations.put(message.getTo(), conversation);
        }
        conversation.appendMessage(message);
    }
}
