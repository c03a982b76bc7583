/*
 * Build constants for the Fresco module: a release build with debug off, version code 1 and
 * version name 1.0.
 */
package com.beltetor.finger_fresco;

public final class FingerFrescoBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.beltetor.finger_fresco";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
