/*
 * Base URL and user-show path that Retrofit joins into the Weibo user lookup endpoint.
 */
package com.beltetor.social.auth.user;

public class WeiboApiConstants {

    public static final String BASE_URL = "https://api.weibo.com/";
    public static final String USER_SHOW_PATH="2/users/show.json";

    public static String getBaseUrl() {
        return BASE_URL;
    }
}
