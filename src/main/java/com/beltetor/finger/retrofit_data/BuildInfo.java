/*
 * Build constants for the release configuration: application id, build type, version code, version
 * name and debug flag.
 */
package com.beltetor.finger.retrofit_data;

public final class BuildInfo {
	public static final String APPLICATION_ID = "com.beltetor.finger.retrofit_data";
	public static final String BUILD_TYPE = "release";
	public static final int VERSION_CODE = 1;
	public static final String VERSION_NAME = "1.0";
	public static final boolean DEBUG = false;

}
