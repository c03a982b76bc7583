// Stand-in for the Tencent QAL SDK (part of the old IM SDK): the server clock. With no IM
// service, the server time is this device's time.
package com.tencent.qalsdk.core;

public class NetConnInfoCenter {

    /** Seconds since the epoch. */
    public static long getServerTime() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getServerTimeMillis() {
        return System.currentTimeMillis();
    }
}
