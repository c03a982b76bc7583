/*
 * Declares read-only accessors for a protocol entry: title, value, numeric type and an extra
 * string map.
 */
package com.beltetor.solo.utils;

import java.util.Map;

public interface ProtocolInfo {

    String getProtocolTitle();
    String getProtocolValue();
    Integer getProtocolType();
    Map<String,String> getExtendInfo();

}
