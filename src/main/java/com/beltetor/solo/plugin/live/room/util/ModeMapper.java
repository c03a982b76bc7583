package com.beltetor.solo.plugin.live.room.util;

/**
 * <p>
 * Maps a view mode to its numeric value: 1-3 map to themselves, 4 maps to 5, anything else to 0.
 * </p>
 */
public class ModeMapper {
    /**
     * No input yields 4. Input 4 becomes 5, and anything outside 1 to 4, including 5, becomes 0.
     */
    public static int mapModeToValue(int mViewMode) {
        int viewMode = 0;
        switch (mViewMode) {
            case 1:
                viewMode = 1;
                break;
            case 2:
                viewMode = 2;
                break;
            case 3:
                viewMode = 3;
                break;
            case 4:
                viewMode = 5;
                break;
            default:
                break;
        }
        return viewMode;
    }
}
