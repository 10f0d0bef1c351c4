package com.talnezo.sdzxjy.bean;

/**
 * One of the caller's threads. The type "question" marks a question; the createdTime is epoch
 * milliseconds written as a decimal string.
 */
public class WendaListBean {

    private String type;
    private String title;
    private String createdTime;
    private String postNum;
    private CourseBean course;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getPostNum() {
        return postNum;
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
