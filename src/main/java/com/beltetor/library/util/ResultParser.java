package com.beltetor.library.util;

import com.beltetor.library.net.result.TuoResult;

/**
 * Turns a JSON string into a TuoResult. Each implementation decides what the result holds.
 */
public interface ResultParser {
    public TuoResult parse(String json);
}
