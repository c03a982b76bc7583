/*
 * Fixed build constants for the index bar library: release type, debugging off, version code 1
 * named 1.0.
 */
package com.beltetor.finger_lib_indexbar;

public final class LibraryBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.beltetor.finger_lib_indexbar";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
