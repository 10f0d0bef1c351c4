package com.talnezo.sdzxjy.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A chat contact kept on the device. The userId is the chat id ("3dpedu" + user id); the status is
 * one of "toAdd", "verify", "added", "refused", "beRejected"; the message is the last one shown.
 */
@Entity
public class HXConst {

    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String nickName;
    private String avatar;
    private String status;
    private String message;

    public HXConst(Long id, String userId, String nickName, String avatar, String status,
            String message) {
        this.id = id;
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.status = status;
        this.message = message;
    }

    public HXConst() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
