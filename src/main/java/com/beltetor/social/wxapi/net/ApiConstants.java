/*
 * Holds the base URL and the endpoint paths for the token and profile requests.
 */
package com.beltetor.social.wxapi.net;

public class ApiConstants {

    public static final String EMPTY = "";

    public static boolean DEBUG = true;

    public static final String BASE_URL = "https://api.weixin.qq.com/";
    public static final String API_BASE_URL = "https://api.weixin.qq.com/";
    public static final String ACCESS_TOKEN_PATH = "sns/oauth2/access_token?grant_type=authorization_code";
    public static final String USER_INFO_PATH = "sns/userinfo";

    /**
     * Both constants hold the same address, so DEBUG does not change the result; WxApiManager
     * reads it once in its constructor.
     */
    public static String getBaseUrl(){
        return DEBUG ? API_BASE_URL: BASE_URL;
    }

}
