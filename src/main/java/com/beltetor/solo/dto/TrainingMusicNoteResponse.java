package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingMusicNoteResponse extends TrainingResource implements Serializable {

    private String remoteLocation;
    private String umengParams;

    public String getRemoteLocation() {
        return remoteLocation;
    }

    public void setRemoteLocation(String remoteLocation) {
        this.remoteLocation = remoteLocation;
    }

    public String getUmengParams() {
        return umengParams;
    }

    public void setUmengParams(String umengParams) {
        this.umengParams = umengParams;
    }
}
