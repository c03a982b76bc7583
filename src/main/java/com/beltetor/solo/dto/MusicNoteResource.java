package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * A score page of a chapter: the local (cached) path and the remote address.
 */
public class MusicNoteResource implements Serializable {

    private String location;
    private String remoteLocation;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRemoteLocation() {
        return remoteLocation;
    }

    public void setRemoteLocation(String remoteLocation) {
        this.remoteLocation = remoteLocation;
    }

}
