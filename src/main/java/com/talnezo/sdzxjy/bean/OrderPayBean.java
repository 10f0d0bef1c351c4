package com.talnezo.sdzxjy.bean;

import java.io.Serializable;

/**
 * A pay-center reply. The status is "created" while unpaid and "paid" once paid; the paymentHtml is
 * the pay page's HTML.
 */
public class OrderPayBean implements Serializable {

    private String status;
    private String paymentHtml;

    public String getStatus() {
        return status;
    }

    public String getPaymentHtml() {
        return paymentHtml;
    }
}
