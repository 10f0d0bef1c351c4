/*
 * Holds the server endpoint URLs as constants. Most are built by appending a path to HOST, so
 * changing HOST moves all of those together. The two portal pages are full URLs of their own and
 * do not follow HOST.
 */
package com.talnezo.sdzxjy.APIs;

public class APIs {
    public static final String HOST = "https://www.eduapp.example";
    public static final String Logins = HOST + "/mapi_v2/User/login";//登陆
    public static final String Registers = HOST + "/mapi_v2/User/regist";//注册
    public static final String LogOut = HOST + "/mapi_v2/User/logout";//注销
    public static final String SIMcode = HOST + "/mapi_v2/User/smsSend";//发送验证短信
    public static final String Passwordretrieval = HOST + "/api/sms_codes";
    public static final String Modifypassword = HOST + "/api/users/password";
    public static final String VocationalColleges = "http://portal.eduapp.example/page/professional"; //http+域名+URL
    public static final String Master = "http://portal.eduapp.example/page/abroad"; //http+域名+URL

    public static final String AppStart = HOST + "/mapi_v2/School/getSchoolSite";
    public static final String Banners = HOST + "/mapi_v2/School/getSchoolBanner";
    public static final String BasisTrain = HOST + "/mapi_v2/School/getSchoolBanner";
    /**
     * The URL ends with an empty token parameter, so a token string concatenated onto it becomes
     * that parameter's value.
     */
    public static final String AppStartUser = HOST + "/mapi_v2/User/loginWithToken?version=2&token=";

}
