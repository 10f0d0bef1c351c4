package com.talnezo.sdzxjy.bean;

/**
 * One lesson of a course's directory. The task's length is in seconds, as text.
 */
public class CourseDirectoryBean {

    private String seq;
    private String title;
    private TaskBean task;

    public String getSeq() {
        return seq;
    }

    public String getTitle() {
        return title;
    }

    public TaskBean getTask() {
        return task;
    }

    public static class TaskBean {

        private String id;
        private String length;

        public String getId() {
            return id;
        }

        public String getLength() {
            return length;
        }
    }
}
