// Stand-in for com.hyphenate.chat.EMChatManager (Hyphenate chat SDK 3.x, not served by any
// registry): each account's conversations. A sent message is stored with the sender and every
// recipient (the other account, or the group's members) and handed to the message listeners when
// a recipient is logged in on this client (at once, or at its next login).
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The logged-in account's conversations by id (the other account, or the group id), in the
     * order they began.
     */
    public Map<String, EMConversation> getAllConversations() {
        return conversationsOf(EMClient.getInstance().getCurrentUser());
    }

    /**
     * Null when the logged-in account has no conversation with that id.
     */
    public EMConversation getConversation(String id) {
        return getAllConversations().get(id);
    }

    /**
     * Not sent when nobody is logged in.
     */
    public void sendMessage(final EMMessage message) {
        String from = message.getFrom();
        if (from == null) {
            return;
        }
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        List<String> parties = group
                ? EMClient.getInstance().groupManager().getGroup(message.getTo()).members
                : Arrays.asList(from, message.getTo());
        for (String party : parties) {
            String id = group ? message.getTo() : party.equals(from) ? message.getTo() : from;
            EMConversation conversation = conversationsOf(party).get(id);
            if (conversation == null) {
                conversation = new EMConversation(group ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat);
                conversationsOf(party).put(id, conversation);
            }
            conversation.messages.add(message);
            if (!party.equals(from)) {
                EMClient.getInstance().deliver(party, new Runnable() {
                    @Override
                    public void run() {
                        for (EMMessageListener listener : new ArrayList<>(listeners)) {
                            listener.onMessageReceived(Collections.singletonList(message));
                        }
                    }
                });
            }
        }
    }

    private Map<String, EMConversation> conversationsOf(String username) {
        if (!conversations.containsKey(username)) {
            conversations.put(username, new LinkedHashMap<String, EMConversation>());
        }
        return conversations.get(username);
    }
}
