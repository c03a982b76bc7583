/*
 * Shared route-extra flag values that the routing interceptors compare against.
 */
package com.beltetor.solo.interceptor;

public class InterceptorConstants {
    /**
     * 检查登录
     */
    public static final int NEED_LOGIN = 1;
}
