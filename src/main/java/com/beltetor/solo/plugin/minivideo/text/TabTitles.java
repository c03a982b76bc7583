/*
 * Holds one constant: the title text of a mini-video tab.
 */
package com.beltetor.solo.plugin.minivideo.text;

public interface TabTitles {

    /**
     * 交流 小视频tab
     */
    String TAB_TITLE = "【交流】小视频tab";

}
