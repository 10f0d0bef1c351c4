package com.talnezo.sdzxjy.bean;

import java.util.List;

/**
 * A page of announcements. The startTime is a date text whose first ten characters are the day.
 */
public class AnnouncementsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String startTime;

        public String getContent() {
            return content;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
