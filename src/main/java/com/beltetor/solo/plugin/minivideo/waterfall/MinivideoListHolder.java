/*
 * Holds, in static state shared across the process, the mini-video list and page index last loaded
 * by the waterfall fragment, which clears and appends to it page by page.
 */
package com.beltetor.solo.plugin.minivideo.waterfall;

import com.beltetor.library.util.Logger2;
import com.beltetor.solo.minivideo.dto.MiniVideoDto;

import java.util.ArrayList;

public class MinivideoListHolder {
    private static int pageIndex = 1;
    private static ArrayList<MiniVideoDto> videos = new ArrayList<>();

    public static final void addList(ArrayList<MiniVideoDto> videos) {
        Logger2.log("TAG_MINI_VIDEO","MinivideoListHolder->addList ");
        MinivideoListHolder.videos.addAll(videos);
    }

    public static final void clear() {
        MinivideoListHolder.videos.clear();
    }

    public static final ArrayList<MiniVideoDto> getVideos() {
        // Returns the live list itself, so callers see later adds and clears.
        return videos;
    }

    public static void setPageIndex(int pageIndex) {
        MinivideoListHolder.pageIndex = pageIndex;
    }

    /**
     * Scans linearly by small-video id and returns the first match's position. If no id matches,
     * the loop ends with index equal to the list size, for example 5 for a five-item list; an
     * empty list gives 0.
     */
    public static final int indexOfVideo(long videoId) {
        int index = 0;
        for (MiniVideoDto videoDto : videos) {
            if (videoDto.getSmallVideo().getId() == videoId) {
                break;
            } else {
                index++;
            }
        }
        return index;
    }

    public static final int getPageIndex() {
        return pageIndex;
    }
}
