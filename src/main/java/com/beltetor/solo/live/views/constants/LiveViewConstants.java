/*
 * Holds a single public int constant for the live views code.
 */
package com.beltetor.solo.live.views.constants;

/**
 * live views的常量分类
 */
public class LiveViewConstants {

    public static final int CONSTANT_VALUE = 7676;
}
