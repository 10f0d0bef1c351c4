package com.talnezo.sdzxjy.bean.eventbean;

/**
 * An event that carries a single login flag. The flag is false until it is set.
 */
public class LoginEvent {

    private boolean login;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
