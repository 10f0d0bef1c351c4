package com.talnezo.sdzxjy.bean;

/**
 * The reply to creating a course order. The status is "ok" when the order exists; paid is true
 * when nothing is left to pay.
 */
public class JoinCreateOrderBean extends ParentBean {

    private String status;
    private boolean paid;

    public String getStatus() {
        return status;
    }

    public boolean isPaid() {
        return paid;
    }
}
