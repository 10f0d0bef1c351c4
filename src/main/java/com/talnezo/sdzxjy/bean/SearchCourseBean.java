/*
 * Wraps one page of course sets. Each entry has an id, a title, a price and student count as text,
 * and a cover reached through getCover().getMiddle().
 */
package com.talnezo.sdzxjy.bean;

import java.util.List;

/**
 * A page of course sets.
 */
public class SearchCourseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        /**
         * The minimum price is text, so it must be parsed before any comparison by value or
         * arithmetic.
         */
        private String minCoursePrice;
        private String studentNum;
        private CoverBean cover;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMinCoursePrice() {
            return minCoursePrice;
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
