// Stand-in for the Xiaomi MiPush SDK: result codes of a command.
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    public static final long SUCCESS = 0L;
    public static final long ERROR_SERVICE_UNAVAILABLE = 70000001L;
}
