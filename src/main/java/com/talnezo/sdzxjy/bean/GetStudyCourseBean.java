/*
 * Wraps a list of joined courses. Each entry has an id and a nested course set, whose title and
 * cover are reached through getCourseSet() and getCover().
 */
package com.talnezo.sdzxjy.bean;

import java.util.List;

/**
 * The courses the caller has joined.
 */
public class GetStudyCourseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This id belongs to the joined entry, not to the nested course set, which carries no id
         * here.
         */
        private String id;
        private CourseSetBean courseSet;

        public String getId() {
            return id;
        }

        public CourseSetBean getCourseSet() {
            return courseSet;
        }

        public static class CourseSetBean {

            private String title;
            private CoverBean cover;

            public String getTitle() {
                return title;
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
}
