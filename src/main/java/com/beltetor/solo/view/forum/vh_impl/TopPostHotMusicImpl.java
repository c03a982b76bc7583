/*
 * Adapts a MusicMiniInfoResponse to the MusicInfo2 contract that TopPostHotMusicVH binds. Text
 * fields go through NullDefaults.nullToEmpty and numeric fields through NullDefaults.nullToZero
 * before they reach the view holder.
 */
package com.beltetor.solo.view.forum.vh_impl;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.MusicMiniInfoResponse;
import com.beltetor.solo.utils.NullDefaults;

public class TopPostHotMusicImpl implements TopPostHotMusicVH.MusicInfo2 {

    private MusicMiniInfoResponse musicInfo;

    public TopPostHotMusicImpl(MusicMiniInfoResponse musicInfo) {
        this.musicInfo = musicInfo;
    }

    @Override
    public String getCover() {
        return NullDefaults.nullToEmpty(musicInfo.getCoverPic());
    }

    @Override
    public String getTitle() {
        return NullDefaults.nullToEmpty(musicInfo.getTitle());
    }

    @Override
    public String getDescription() {
        return NullDefaults.nullToEmpty(musicInfo.getSinger());
    }

    @Override
    public String getCategory() {
        // Only the first instrument tag is shown as the category, and an empty tag list gives an
        // empty string.
        if (CollectionUtils.isNotEmpty(musicInfo.getInstrumentTags()))
            return NullDefaults.nullToEmpty(musicInfo.getInstrumentTags().get(0));
        return "";
    }

    @Override
    public int getFileType() {
        // TopPostHotMusicVH compares this value with 11 to choose between the picture and source
        // detail pages.
        return NullDefaults.nullToZero(musicInfo.getFileType());
    }

    @Override
    public long getMusicId() {
        return NullDefaults.nullToZero(musicInfo.getMusicId());
    }
}
