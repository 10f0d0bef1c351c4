/*
 * A three-level category tree. The top level has only a name, the ChildrenBeanX level adds an id
 * and a list, and the ChildrenBean leaf level has an id and a name.
 */
package com.talnezo.sdzxjy.bean;

import java.util.List;

/**
 * A top-level course category, its sections and their sub-categories.
 */
public class CourseTypeListBean {

    private String name;
    private List<ChildrenBeanX> children;

    public String getName() {
        return name;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public static class ChildrenBeanX {

        private String id;
        private String name;
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            /**
             * Only the leaf level has setters, so code can build or rename leaf entries itself,
             * while the upper levels are read-only here.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
