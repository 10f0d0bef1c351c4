// Stand-in for com.hyphenate.chat.EMConversation (Hyphenate chat SDK 3.x, not served by any
// registry): one account's messages with another account (Chat) or in a group (GroupChat), oldest
// first. A conversation exists once it holds a message.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {Chat, GroupChat}

    private final EMConversationType type;
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(EMConversationType type) {
        this.type = type;
    }

    public EMConversationType getType() {
        return type;
    }

    public EMMessage getLastMessage() {
        return messages.get(messages.size() - 1);
    }

    /**
     * A copy; the conversation itself changes only by sending.
     */
    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }
}
