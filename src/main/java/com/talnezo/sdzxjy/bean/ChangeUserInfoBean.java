/*
 * A read-only holder of six profile strings with getters and no setters. Nothing here checks or
 * changes the values, so any field the reply omits stays null.
 */
package com.talnezo.sdzxjy.bean;

/**
 * The profile as the server keeps it after an update.
 */
public class ChangeUserInfoBean {

    private String nickname;
    private String email;
    private String signature;
    private String smallAvatar;
    private String mediumAvatar;
    private String largeAvatar;

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getSignature() {
        return signature;
    }

    public String getSmallAvatar() {
        return smallAvatar;
    }

    public String getMediumAvatar() {
        return mediumAvatar;
    }

    public String getLargeAvatar() {
        return largeAvatar;
    }
}
