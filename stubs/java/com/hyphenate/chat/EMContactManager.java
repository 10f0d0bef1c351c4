// Stand-in for com.hyphenate.chat.EMContactManager (Hyphenate chat SDK 3.x, not served by any
// registry): contacts made by invitation. The invited account's contact listener is told of an
// invitation, the inviter's of the answer, each when that account is logged in on this client (at
// once, or at its next login).
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private final Map<String, Set<String>> contacts = new HashMap<>();
    // invited account -> the accounts whose invitation it has not answered
    private final Map<String, Set<String>> invitations = new HashMap<>();
    private EMContactListener listener;

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    /**
     * The logged-in account's contacts, oldest first.
     */
    public List<String> getAllContactsFromServer() {
        return new ArrayList<>(setOf(contacts, EMClient.getInstance().getCurrentUser()));
    }

    /**
     * Invites the account on behalf of the logged-in account.
     */
    public void addContact(String username, final String reason) throws HyphenateException {
        if (!EMClient.getInstance().hasAccount(username)) {
            throw new HyphenateException("User dosn't exist");
        }
        final String me = EMClient.getInstance().getCurrentUser();
        setOf(invitations, username).add(me);
        EMClient.getInstance().deliver(username, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onContactInvited(me, reason);
                }
            }
        });
    }

    /**
     * The logged-in account accepts the invitation of the account: both become contacts.
     */
    public void acceptInvitation(String username) throws HyphenateException {
        final String me = answer(username);
        setOf(contacts, me).add(username);
        setOf(contacts, username).add(me);
        EMClient.getInstance().deliver(username, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFriendRequestAccepted(me);
                }
            }
        });
    }

    public void declineInvitation(String username) throws HyphenateException {
        final String me = answer(username);
        EMClient.getInstance().deliver(username, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFriendRequestDeclined(me);
                }
            }
        });
    }

    /**
     * Removes the invitation that the logged-in account answers; returns that account.
     */
    private String answer(String username) throws HyphenateException {
        String me = EMClient.getInstance().getCurrentUser();
        if (!setOf(invitations, me).remove(username)) {
            throw new HyphenateException("No invitation from " + username);
        }
        return me;
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String username) {
        if (!map.containsKey(username)) {
            map.put(username, new LinkedHashSet<String>());
        }
        return map.get(username);
    }
}
