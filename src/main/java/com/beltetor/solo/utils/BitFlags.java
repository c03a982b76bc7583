/*
 * Adds or removes bit flags on a Long bitmask, treating a null mask or flag as 0, and always
 * returns a non-null Long.
 */
package com.beltetor.solo.utils;

public class BitFlags {

    public static Long addFlags(Long flags, Long flag) {
        Long res = 0L;
        Long currentFlags = flags == null ? 0 : flags;
        Long targetFlag = flag == null ? 0 : flag;
        if (((currentFlags & targetFlag) ^ targetFlag) == 0) { //已经包含
            res = currentFlags;
        } else {
            res = currentFlags | targetFlag;
        }
        return res;
    }

    public static Long subtractFlags(Long flags, Long flag) {
        Long res = 0L;
        Long currentFlags = flags == null ? 0 : flags;
        Long targetFlag = flag == null ? 0 : flag;
        // A flag is removed only when all its bits are set, so subtraction equals clearing them:
        // 0b101 minus 0b100 gives 0b001, but removing 0b110 leaves 0b101 unchanged.
        if (((currentFlags & targetFlag) ^ targetFlag) == 0) { //已经包含
            res = currentFlags - targetFlag;
        } else {
            res = currentFlags;
        }
        return res;
    }

}
