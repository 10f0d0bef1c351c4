/*
 * Holds one home-page course group: a title, the category id that title opens, and a list of
 * course entries. Each entry has a price, a student count and a nested cover.
 */
package com.talnezo.sdzxjy.bean;

import java.util.List;

/**
 * One group of courses on the home page, with the category its title opens.
 */
public class HomeCourseBean {

    private String title;
    /**
     * Kept as text. It names a category, not a course in data.
     */
    private String categoryId;
    private List<DataBean> data;

    public String getTitle() {
        return title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A free course has the minCoursePrice "0.00".
     */
    public static class DataBean {

        private String id;
        private String title;
        /**
         * Being text, the price equals "0.00" only in exactly that form; "0" or "0.0" differ as
         * strings.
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
