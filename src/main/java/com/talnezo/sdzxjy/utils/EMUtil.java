package com.talnezo.sdzxjy.utils;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talnezo.sdzxjy.bean.eventbean.HXFriendChange;
import com.talnezo.sdzxjy.bean.eventbean.LoginHXEvent;
import com.talnezo.sdzxjy.bean.eventbean.ReceiveHXMsgEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's calls to the chat client (EMClient). Chat ids are "3dpedu" + the server user id.
 * Outcomes are posted through EventManager: LoginHXEvent after a login, ReceiveHXMsgEvent for
 * incoming messages and HXFriendChange for contact changes (statuses "toAdd", "added",
 * "beRejected").
 */
public class EMUtil {

    public static boolean isConnected() {
        return EMClient.getInstance().isConnected();
    }

    public static List<EMConversation> getAllConversationsHX() {
        return new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values());
    }

    /**
     * A new list, empty when there is no such conversation yet.
     */
    public static List<EMMessage> getAllMessagesHX(String id) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(id);
        return conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
    }

    /**
     * chatType 1 sends to a group (as TalkGroupActivity opens its chats), any other value to one
     * account. The third and fifth arguments are not used (callers pass "").
     */
    public static EMMessage sendTxtMsg(int chatType, String content, String unused1, String to, String unused2) {
        EMMessage message = EMMessage.createTxtSendMessage(content, to);
        if (chatType == 1) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }

    /**
     * Posts LoginHXEvent: success, or the client's message (e.g. "User dosn't exist"). The first
     * argument is not used (callers pass "").
     */
    public static void loginHX(String unused, String userName, String password) {
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                EventManager.post(new LoginHXEvent(true, ""));
            }

            @Override
            public void onError(int code, String error) {
                EventManager.post(new LoginHXEvent(false, error));
            }
        });
    }

    /**
     * Creates the account, then logs in with it (posting LoginHXEvent).
     */
    public static void createAccountHX(String unused, String userName, String password) {
        try {
            EMClient.getInstance().createAccount(userName, password);
        } catch (HyphenateException e) {
            LogUtil.e(e.getMessage());
        }
        loginHX(unused, userName, password);
    }

    public static void logoutHX() {
        EMClient.getInstance().logout(true);
    }

    public static List<String> getContacts() {
        return EMClient.getInstance().contactManager().getAllContactsFromServer();
    }

    public static List<EMGroup> getAllGroupsHX() {
        return EMClient.getInstance().groupManager().getAllGroups();
    }

    public static void addContactHX(String userName, String reason) {
        try {
            EMClient.getInstance().contactManager().addContact(userName, reason);
        } catch (HyphenateException e) {
            LogUtil.e(e.getMessage());
        }
    }

    public static void acceptInvitationHX(String userName) {
        try {
            EMClient.getInstance().contactManager().acceptInvitation(userName);
        } catch (HyphenateException e) {
            LogUtil.e(e.getMessage());
        }
    }

    public static void declineInvitationHX(String userName) {
        try {
            EMClient.getInstance().contactManager().declineInvitation(userName);
        } catch (HyphenateException e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * An invitation to the user arrives as "toAdd"; the answer to the user's own invitation as
     * "added" or "beRejected".
     */
    public static void setHXContactListener() {
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactInvited(String username, String reason) {
                EventManager.post(new HXFriendChange(username, "toAdd"));
            }

            @Override
            public void onFriendRequestAccepted(String username) {
                EventManager.post(new HXFriendChange(username, "added"));
            }

            @Override
            public void onFriendRequestDeclined(String username) {
                EventManager.post(new HXFriendChange(username, "beRejected"));
            }
        });
    }

    /**
     * Registers a listener that posts ReceiveHXMsgEvent; unReceiveMessageListenerHX takes it back.
     */
    public static EMMessageListener receiveMessageListenerHX() {
        EMMessageListener listener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                EventManager.post(new ReceiveHXMsgEvent(messages));
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(listener);
        return listener;
    }

    public static void unReceiveMessageListenerHX(EMMessageListener listener) {
        EMClient.getInstance().chatManager().removeMessageListener(listener);
    }

    public static EMCallStateChangeListener callStateListenerHX() {
        EMCallStateChangeListener listener = new EMCallStateChangeListener() {
        };
        EMClient.getInstance().callManager().addCallStateChangeListener(listener);
        return listener;
    }

    public static void removeCallStateListenerHX(EMCallStateChangeListener listener) {
        EMClient.getInstance().callManager().removeCallStateChangeListener(listener);
    }

    /**
     * Logs the chat connection's changes. The context is not used.
     */
    public static void connectionHXListener(Context context) {
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
                LogUtil.e("聊天已连接");
            }

            @Override
            public void onDisconnected(int error) {
                LogUtil.e("聊天已断开: " + error);
            }
        });
    }
}
