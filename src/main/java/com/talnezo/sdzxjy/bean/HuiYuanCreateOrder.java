package com.talnezo.sdzxjy.bean;

/**
 * The reply to creating a membership order. The status is "ok" when the order exists; while it is
 * unpaid, payUrl is the address of its pay page.
 */
public class HuiYuanCreateOrder extends ParentBean {

    private String status;
    private boolean paid;
    private String payUrl;

    public String getStatus() {
        return status;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
