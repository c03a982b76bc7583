// Stand-in for Google's FlexboxLayout (the served 3.0.0 is built on androidx, which this support-library app does not have):
// wrap modes.
package com.google.android.flexbox;

public final class FlexWrap {
    public static final int NOWRAP = 0;
    public static final int WRAP = 1;
    public static final int WRAP_REVERSE = 2;

    private FlexWrap() {
    }
}
