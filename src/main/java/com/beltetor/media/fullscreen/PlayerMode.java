/*
 * Integer codes for the three display modes WindowModeHelper switches between.
 */
package com.beltetor.media.fullscreen;

public interface PlayerMode {
    public static final int NORMAL = 0;
    public static final int FULLSCREEN = 1;
    public static final int FLOATING = 2;

}
