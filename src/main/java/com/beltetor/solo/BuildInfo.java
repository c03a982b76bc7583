/*
 * Fixed constants for a release build type with DEBUG set to false.
 */
package com.beltetor.solo;

public final class BuildInfo {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 20210817;
    public static final String VERSION_NAME = "4.14.14";
    public static final String BUILD_EXTRA = "";
}
