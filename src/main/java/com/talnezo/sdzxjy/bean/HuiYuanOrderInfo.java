package com.talnezo.sdzxjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a membership order will cost. The totalPrice is the price of one month; the buyType is
 * "new", "renew" or "upgrade". It travels between the membership screens in an Intent.
 */
public class HuiYuanOrderInfo extends ParentBean {

    private String targetId;
    private String title;
    private String buyType;
    private double totalPrice;
    private List<Coupons> availableCoupons;

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public String getBuyType() {
        return buyType;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public List<Coupons> getAvailableCoupons() {
        return availableCoupons;
    }

    /**
     * The deadline is epoch milliseconds written as a decimal string.
     */
    public static class Coupons implements Serializable {

        private String type;
        private String rate;
        private String status;
        private String targetType;
        private String deadline;
        private String code;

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
}
