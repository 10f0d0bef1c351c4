package com.talnezo.sdzxjy.bean;

/**
 * A created order. Only its id is kept.
 */
public class OrderBean {

    private String id;

    public String getId() {
        return id;
    }
}
