package com.talnezo.sdzxjy.bean;

import java.util.List;

/**
 * A page of course reviews. The createdTime is a date text whose first ten characters are the day;
 * the rating is a decimal number as text.
 */
public class CourseCommentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String createdTime;
        private String rating;
        private UserBean user;

        public String getContent() {
            return content;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getRating() {
            return rating;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private String id;
            private String nickname;
            private AvatarBean avatar;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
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
}
