/*
 * Two named integer mode values, 0 and 1.
 */
package com.beltetor.finger_fresco;

public class ModeConstants {


    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;

}
