/*
 * Joins the caller's profile and current membership with the list of tiers on sale. It extends
 * ParentBean, so the reply can also carry an error through getError().
 */
package com.talnezo.sdzxjy.bean;

import java.util.List;

/**
 * The caller's membership and the tiers on sale. The vipDeadLine is epoch seconds; vip is null
 * when the caller has no membership.
 */
public class HuiYuanStatus extends ParentBean {

    private UserBean user;
    private List<VipsBean> vips;

    public UserBean getUser() {
        return user;
    }

    public List<VipsBean> getVips() {
        return vips;
    }

    public static class UserBean {

        private String nickname;
        private String mediumAvatar;
        /**
         * Null means the caller has no membership, so check it before reading the name or
         * deadline.
         */
        private VipBean vip;

        public String getNickname() {
            return nickname;
        }

        public String getMediumAvatar() {
            return mediumAvatar;
        }

        public VipBean getVip() {
            return vip;
        }

        public static class VipBean {

            private String vipName;
            /**
             * Epoch seconds as text. For Java millisecond-based date classes it must be parsed and
             * multiplied by 1000, so "1700000000" becomes 1700000000000.
             */
            private String vipDeadLine;

            public String getVipName() {
                return vipName;
            }

            public String getVipDeadLine() {
                return vipDeadLine;
            }
        }
    }

    public static class VipsBean {

        private String name;
        /**
         * The monthly price is text and must be parsed before any arithmetic.
         */
        private String monthPrice;

        public String getName() {
            return name;
        }

        public String getMonthPrice() {
            return monthPrice;
        }
    }
}
