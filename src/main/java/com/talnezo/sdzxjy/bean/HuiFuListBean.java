package com.talnezo.sdzxjy.bean;

/**
 * One of the caller's replies. The createdTime is epoch milliseconds written as a decimal string.
 */
public class HuiFuListBean {

    private String content;
    private String title;
    private String createdTime;
    private CourseBean course;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public CourseBean getCourse() {
        return course;
    }

    public static class CourseBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
