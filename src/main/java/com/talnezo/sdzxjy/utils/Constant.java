/*
 * Holds shared constants: the single and group chat type codes and fixed web page addresses.
 */
package com.talnezo.sdzxjy.utils;

public class Constant {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    /**
     * A private key string, visible only inside this class.
     */
    private static final String sputilsName="sputilsName";
    public static final String training = "http://school.example/page/training";
    public static final String abroad = "http://school.example/page/abroad";
    public static final String professional = "http://school.example/page/professional";
    public static final String baiduShangQiao = "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID";

}
