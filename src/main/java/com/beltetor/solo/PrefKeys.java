/*
 * Three key strings kept in one place, so code that writes a value and code that reads it use the
 * same key.
 */
package com.beltetor.solo;

public class PrefKeys {
    public static final String HINT_KEY = "HINT";
    public static final String USER_AD_KEY = "KEY_USER_AD";
    public static final String USER_AD_CLOSE_KEY = "KEY_USER_AD_CLOSE";
}
