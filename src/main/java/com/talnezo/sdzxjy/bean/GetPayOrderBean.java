package com.talnezo.sdzxjy.bean;

import java.io.Serializable;

/**
 * What an order for a course will cost. It travels to the order screen in an Intent.
 */
public class GetPayOrderBean implements Serializable {

    private OrderInfoBean orderInfo;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public static class OrderInfoBean implements Serializable {

        private String title;
        private String price;
        private String picture;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getPicture() {
            return picture;
        }
    }
}
