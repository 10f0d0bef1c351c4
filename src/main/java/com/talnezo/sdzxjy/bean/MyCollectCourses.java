/*
 * Wraps the caller's favourite course sets. Each entry has an id, a title, a student count as text
 * and a cover reached through getCover().getMiddle().
 */
package com.talnezo.sdzxjy.bean;

import java.util.List;

/**
 * The course sets the caller has made favourites.
 */
public class MyCollectCourses {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is the course set's id, and the list stays null when the reply omits it.
         */
        private String id;
        private String title;
        private String studentNum;
        private CoverBean cover;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStudentNum() {
            return studentNum;
        }

        public CoverBean getCover() {
            return cover;
        }

        public static class CoverBean {

            private String middle;

            public String getMiddle() {
                return middle;
            }
        }
    }
}
