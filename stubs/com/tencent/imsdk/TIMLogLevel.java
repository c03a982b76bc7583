// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): log levels.
package com.tencent.imsdk;

public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG, VERBOSE
}
