/*
 * Checks the current user's authority value from the session profile as a bit mask, where bit 1 is
 * basic and bit 2 is premium. A value of 3 passes both checks, and a value of 2 passes only the
 * premium one.
 */
package com.beltetor.solo.utils;

import com.beltetor.solo.view.base.UserSession;

public class AuthorityUtils {

    public static final long AUTHORITY_BASIC = 1;
    public static final long AUTHORITY_PREMIUM = 2;
    public static final long AUTHORITY_ALL = 3;

    /**
     * 判断我是否已经是高级会员
     */
    public static boolean hasPremiumAuthority() {
        long authority = UserSession.getInstance().getProfile().getUserAuthority();
        return (authority & AUTHORITY_PREMIUM) == AUTHORITY_PREMIUM;
    }

    public static boolean hasBasicAuthority() {
        long authority = UserSession.getInstance().getProfile().getUserAuthority();
        return (authority & AUTHORITY_BASIC) == AUTHORITY_BASIC;
    }
}
