/*
 * A read-only holder of one coupon's fields. Every field is a string, including the numeric rate
 * and the deadline.
 */
package com.talnezo.sdzxjy.bean;

/**
 * One coupon. The deadline is epoch milliseconds written as a decimal string.
 */
public class CouponsBean {

    private String id;
    private String targetId;
    private String type;
    private String rate;
    private String status;
    private String targetType;
    /**
     * Being text, the deadline must be parsed as a long before it can be compared with the clock
     * or formatted. It is null when the reply omits it.
     */
    private String deadline;
    private String code;

    public String getId() {
        return id;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getType() {
        return type;
    }

    public String getRate() {
        return rate;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getCode() {
        return code;
    }
}
