// Stand-in for Google's FlexboxLayout (the served 3.0.0 is built on androidx, which this support-library app does not have):
// how a row's free space is spread.
package com.google.android.flexbox;

public final class JustifyContent {
    public static final int FLEX_START = 0;
    public static final int FLEX_END = 1;
    public static final int CENTER = 2;
    public static final int SPACE_BETWEEN = 3;
    public static final int SPACE_AROUND = 4;

    private JustifyContent() {
    }
}
