/*
 * Event object carrying one boolean flag, which is false until setLoginOut is called.
 */
package com.talnezo.sdzxjy.bean.eventbean;

public class LoginOutEvent {


    private boolean isLoginOut;

    public boolean isLoginOut() {
        return isLoginOut;
    }

    public void setLoginOut(boolean loginOut) {
        isLoginOut = loginOut;
    }
}
