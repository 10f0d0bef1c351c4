/*
 * Carries a course set's about page: scalar fields as strings, a list of goal lines and a list of
 * teachers. Each teacher's avatar address is reached through getAvatar().getMiddle().
 */
package com.talnezo.sdzxjy.bean;

import java.util.List;

/**
 * A course set's description, price, rating and teachers.
 */
public class CourseAboutBean {

    private String title;
    private String summary;
    /**
     * Price, student count and rating arrive as text, so code that does arithmetic or formatting
     * with them must parse them first.
     */
    private String minCoursePrice;
    private String studentNum;
    private String rating;
    private List<String> goals;
    /**
     * Either list stays null when the reply omits it; nothing here substitutes an empty list.
     */
    private List<TeachersBean> teachers;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getMinCoursePrice() {
        return minCoursePrice;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public String getRating() {
        return rating;
    }

    public List<String> getGoals() {
        return goals;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public static class TeachersBean {

        private String nickname;
        private String title;
        private AvatarBean avatar;

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public static class AvatarBean {

            private String middle;

            public String getMiddle() {
                return middle;
            }
        }
    }
}
