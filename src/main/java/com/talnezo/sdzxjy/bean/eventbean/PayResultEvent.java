package com.talnezo.sdzxjy.bean.eventbean;

/**
 * An event that carries the outcome of a payment. The flag is false until it is set.
 */
public class PayResultEvent {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
