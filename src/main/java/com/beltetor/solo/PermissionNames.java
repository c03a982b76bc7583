/*
 * Holds custom permission names as string constants.
 */
package com.beltetor.solo;

/**
 * Custom permission names.
 */
public final class PermissionNames {

    public static final class CustomPermissions {
        public static final String PUSH_RECEIVE_PERMISSION = "com.beltetor.solo.permission.MIPUSH_RECEIVE";
        /**
         * The second name joins a fixed prefix with "com.beltetor.solo", so the result ends with
         * that text.
         */
        public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService." + "com.beltetor.solo";
    }
}
