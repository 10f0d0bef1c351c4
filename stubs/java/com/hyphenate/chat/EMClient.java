// Stand-in for com.hyphenate.chat.EMClient (Hyphenate chat SDK 3.x, not served by any registry; its
// cloud can't be had): a chat service inside this JVM. It keeps the accounts, the one account
// logged in on this client, and what was sent to an account while it was not logged in, which is
// handed to the listeners when it logs in. Another account acts by logging in on this client.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private Map<String, String> passwords;
    private String currentUser;
    private Map<String, List<Runnable>> waiting;
    private List<EMConnectionListener> connectionListeners;
    private EMChatManager chatManager;
    private EMContactManager contactManager;
    private EMGroupManager groupManager;
    private EMCallManager callManager;

    private EMClient() {
        init(null, null);
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Starts the service empty: no accounts, nobody logged in, no listeners.
     */
    public void init(Context context, EMOptions options) {
        passwords = new HashMap<>();
        currentUser = null;
        waiting = new HashMap<>();
        connectionListeners = new ArrayList<>();
        chatManager = new EMChatManager();
        contactManager = new EMContactManager();
        groupManager = new EMGroupManager();
        callManager = new EMCallManager();
    }

    public void createAccount(String username, String password) throws HyphenateException {
        if (passwords.containsKey(username)) {
            throw new HyphenateException("User already exist");
        }
        passwords.put(username, password);
    }

    /**
     * Logs the account in on this client (replacing any other), then hands over what was sent to
     * it meanwhile.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (!passwords.containsKey(username)) {
            callback.onError(204, "User dosn't exist");
            return;
        }
        if (!passwords.get(username).equals(password)) {
            callback.onError(202, "Username or password is wrong");
            return;
        }
        currentUser = username;
        callback.onSuccess();
        for (EMConnectionListener listener : new ArrayList<>(connectionListeners)) {
            listener.onConnected();
        }
        List<Runnable> deliveries = waiting.remove(username);
        if (deliveries != null) {
            for (Runnable delivery : deliveries) {
                delivery.run();
            }
        }
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
        for (EMConnectionListener listener : new ArrayList<>(connectionListeners)) {
            listener.onDisconnected(0);
        }
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    String getCurrentUser() {
        return currentUser;
    }

    boolean hasAccount(String username) {
        return passwords.containsKey(username);
    }

    /**
     * Runs the delivery now if the account is logged in here, otherwise at its next login.
     */
    void deliver(String username, Runnable delivery) {
        if (username.equals(currentUser)) {
            delivery.run();
        } else {
            if (!waiting.containsKey(username)) {
                waiting.put(username, new ArrayList<Runnable>());
            }
            waiting.get(username).add(delivery);
        }
    }
}
