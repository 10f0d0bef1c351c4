package com.talnezo.sdzxjy.bean;

import java.util.List;

/**
 * A page of articles. The createdTime is a date text whose first ten characters are the day; the
 * body is HTML.
 */
public class ArticlesBean {

    private List<ResourcesBean> resources;

    public List<ResourcesBean> getResources() {
        return resources;
    }

    public static class ResourcesBean {

        private String title;
        private String body;
        private String createdTime;
        private String originalThumb;
        private CategoryBean category;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getOriginalThumb() {
            return originalThumb;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public static class CategoryBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
