// Stand-in for com.hyphenate.EMContactListener (Hyphenate chat SDK 3.x, not served by any registry):
// told, as the logged-in account, of invitations to it and of the answers to its own invitations.
package com.hyphenate;

public interface EMContactListener {

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
