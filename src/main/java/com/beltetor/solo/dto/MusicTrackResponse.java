package com.beltetor.solo.dto;

import android.view.View;
import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;

public class MusicTrackResponse extends WaterfallBaseResp implements Serializable {

    private MusicInfoResponse musicInfoResponse;
    private UserOutlineResponse user;
    private boolean favorite;
    @JSONField(serialize = false)
    private boolean showDetails;
    @JSONField(serialize = false)
    private transient View.OnLongClickListener onLongClickListener;

    public MusicInfoResponse getMusicInfoResponse() {
        return musicInfoResponse;
    }

    public void setMusicInfoResponse(MusicInfoResponse musicInfoResponse) {
        this.musicInfoResponse = musicInfoResponse;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public View.OnLongClickListener getOnLongClickListener() {
        return onLongClickListener;
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }
}
