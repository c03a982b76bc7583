package com.beltetor.solo.utils.global;

import com.beltetor.solo.BuildInfo;

/**
 * Whether this is a debug build (BuildInfo.DEBUG).
 */
public class DebugUtils {

    public static boolean isDebugBuild() {
        return BuildInfo.DEBUG;
    }
}
