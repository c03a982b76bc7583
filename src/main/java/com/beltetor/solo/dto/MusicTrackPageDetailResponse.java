package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class MusicTrackPageDetailResponse implements Serializable {

    private List<BannerDO> bannerResponseList;
    private List<NewWaterfallBaseLayout<HotMusicResponse>> hotMusicResponseList;
    private List<MusicTrackResponse> musicWaterfallResponseList;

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

    public List<MusicTrackResponse> getMusicWaterfallResponseList() {
        return musicWaterfallResponseList;
    }

    public void setMusicWaterfallResponseList(List<MusicTrackResponse> musicWaterfallResponseList) {
        this.musicWaterfallResponseList = musicWaterfallResponseList;
    }
}
