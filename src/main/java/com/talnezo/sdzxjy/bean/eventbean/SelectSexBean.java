package com.talnezo.sdzxjy.bean.eventbean;

/**
 * A dialog choice: type 1 is male, 0 female, 2 secret.
 */
public class SelectSexBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
