/*
 * Receives text lines from network tools, such as NsLookup's query and record output.
 */
package com.beltetor.library.net.utils;

public interface LogListener {
    void log(String log);
}
