package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingPreviewResponse implements Serializable {

    private Long id;
    private String name;
    private String remoteLocation;
    private String remoteBackupLocation;
    private String remoteCoverPath;
    private String umengParams;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemoteLocation() {
        return remoteLocation;
    }

    public void setRemoteLocation(String remoteLocation) {
        this.remoteLocation = remoteLocation;
    }

    public String getRemoteBackupLocation() {
        return remoteBackupLocation;
    }

    public void setRemoteBackupLocation(String remoteBackupLocation) {
        this.remoteBackupLocation = remoteBackupLocation;
    }

    public String getRemoteCoverPath() {
        return remoteCoverPath;
    }

    public void setRemoteCoverPath(String remoteCoverPath) {
        this.remoteCoverPath = remoteCoverPath;
    }

    public String getUmengParams() {
        return umengParams;
    }

    public void setUmengParams(String umengParams) {
        this.umengParams = umengParams;
    }
}
