package com.beltetor.solo.dto;

import com.beltetor.solo.view.learn_music.dto.response.MusicWaterfallResponse;

import java.io.Serializable;
import java.util.List;

public class MusicTrackPageDetailResponse implements Serializable {

    private List<BannerDO> bannerResponseList;
    private List<NewWaterfallBaseLayout<HotMusicResponse>> hotMusicResponseList;
    private List<MusicWaterfallResponse> musicWaterfallResponseList;

    public List<BannerDO> getBannerResponseList() {
        return bannerResponseList;
    }

    public void setBannerResponseList(List<BannerDO> bannerResponseList) {
        this.bannerResponseList = bannerResponseList;
    }

    public List<NewWaterfallBaseLayout<HotMusicResponse>> getHotMusicResponseList() {
        return hotMusicResponseList;
    }

    public void setHotMusicResponseList(List<NewWaterfallBaseLayout<HotMusicResponse>> hotMusicResponseList) {
        this.hotMusicResponseList = hotMusicResponseList;
    }

    public List<MusicWaterfallResponse> getMusicWaterfallResponseList() {
        return musicWaterfallResponseList;
    }

    public void setMusicWaterfallResponseList(List<MusicWaterfallResponse> musicWaterfallResponseList) {
        this.musicWaterfallResponseList = musicWaterfallResponseList;
    }
}
