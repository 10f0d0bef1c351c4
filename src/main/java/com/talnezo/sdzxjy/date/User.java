/*
 * Holds the login reply, which AppTestCase parses with Gson and stores through
 * AccountData.saveAccount. The outer class keeps the token, and UserBean keeps the profile. Both
 * classes implement Serializable, so the whole account can be written with Java serialization.
 * Every field is public and also has a getter. Setters exist only for the profile fields that can
 * change after login: email, nickname, gender, signature and the avatars.
 */
package com.talnezo.sdzxjy.date;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in account as the login reply gives it: the token that names the caller in later
 * requests, and the user's profile.
 */
public class User implements Serializable {

    public String token;
    public UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Every field is a String, so the reply's values are kept as text, even flag-like ones such as
     * locked and gender.
     */
    public static class UserBean implements Serializable {

        public String id;
        public String email;
        public String nickname;
        public String title;
        public String type;
        public String smallAvatar;
        public String mediumAvatar;
        public String largeAvatar;
        public String promotedSeq;
        public String locked;
        public String currentIp;
        public String gender;
        public String iam;
        public String city;
        public String qq;
        public String company;
        public String job;
        public String school;
        /**
         * "class" is a Java keyword, so the JSON key "class" is bound to classX through
         * SerializedName.
         */
        @SerializedName("class")
        public String classX;
        public String weibo;
        public String weixin;
        public String signature;

        public String getId() {
            return id;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        /**
         * smallAvatar and largeAvatar have setters but no getters here; as public fields they can
         * still be read directly.
         */
        public void setSmallAvatar(String smallAvatar) {
            this.smallAvatar = smallAvatar;
        }

        public String getMediumAvatar() {
            return mediumAvatar;
        }

        public void setMediumAvatar(String mediumAvatar) {
            this.mediumAvatar = mediumAvatar;
        }

        public void setLargeAvatar(String largeAvatar) {
            this.largeAvatar = largeAvatar;
        }
    }
}
