/*
 * Pairs a course with the caller's relation to it: a member record and a favourite flag. Both have
 * setters, so code can change them in place on this object.
 */
package com.talnezo.sdzxjy.bean;

/**
 * A course with the caller's state: member is null until the caller has joined the course.
 */
public class CourseDetailBean {

    private CourseBean course;
    private MemberBean member;
    private boolean userFavorited;

    public CourseBean getCourse() {
        return course;
    }

    public MemberBean getMember() {
        return member;
    }

    /**
     * Setting a non-null member marks the course as joined for any check of getMember() against
     * null, and setting null marks it as not joined.
     */
    public void setMember(MemberBean member) {
        this.member = member;
    }

    public boolean isUserFavorited() {
        return userFavorited;
    }

    /**
     * Changes only this object's flag; nothing here sends the change anywhere.
     */
    public void setUserFavorited(boolean userFavorited) {
        this.userFavorited = userFavorited;
    }

    public static class CourseBean {

        private String id;
        private String price;
        private String largePicture;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getLargePicture() {
            return largePicture;
        }
    }

    public static class MemberBean {

        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
