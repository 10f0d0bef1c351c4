package com.talnezo.sdzxjy.bean.eventbean;

/**
 * A change of a chat contact. The userName is the chat id ("3dpedu" + user id); the status is one
 * of the contact status words ("toAdd", "verify", "added", "refused", "beRejected").
 */
public class HXFriendChange {

    private String userName;
    private String status;

    public HXFriendChange(String userName, String status) {
        this.userName = userName;
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public String getStatus() {
        return status;
    }
}
