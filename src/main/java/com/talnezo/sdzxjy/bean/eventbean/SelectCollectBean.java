package com.talnezo.sdzxjy.bean.eventbean;

/**
 * A dialog choice: type 0 quits a joined course, type 1 removes a favourite.
 */
public class SelectCollectBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
