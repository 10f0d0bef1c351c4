package com.talnezo.sdzxjy.bean;

/**
 * One service account of the school.
 */
public class FuwuhaoBean {

    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
