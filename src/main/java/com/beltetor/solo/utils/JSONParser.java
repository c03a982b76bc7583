package com.beltetor.solo.utils;

import com.beltetor.solo.common.TuoResult;

/**
 * Turns a JSON string into a TuoResult. Each implementation decides what the result holds.
 */
public interface JSONParser {
    public TuoResult parse(String json);
}
