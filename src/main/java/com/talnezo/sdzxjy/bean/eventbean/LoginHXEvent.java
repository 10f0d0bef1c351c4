package com.talnezo.sdzxjy.bean.eventbean;

/**
 * The outcome of a chat login or account creation. On failure msg is the chat service's error
 * text, e.g. "User dosn't exist".
 */
public class LoginHXEvent {

    private boolean success;
    private String msg;

    public LoginHXEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
