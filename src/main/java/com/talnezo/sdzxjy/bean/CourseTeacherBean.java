package com.talnezo.sdzxjy.bean;

import java.io.Serializable;

/**
 * One teacher of a course. It travels to the teacher detail screen in an Intent.
 */
public class CourseTeacherBean implements Serializable {

    private String id;
    private String nickname;
    private String title;
    private String largeAvatar;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getLargeAvatar() {
        return largeAvatar;
    }
}
