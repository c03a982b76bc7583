/*
 * Carries what is needed to play one video: a video id, an access id and key, an STS token, a
 * domain region, auth info and an HLS URI token, all as plain nullable strings. Each field has a
 * getter and setter and there is no other logic. Being Serializable, it can be stored as an Intent
 * or Bundle extra.
 */
package com.beltetor.solo.plugin.pro.course_detail;

import java.io.Serializable;

/**
 * 播放视频的实体，视频接口返回。
 */
public class AliVideoSourceResponse implements Serializable {

    private String mVid;
    private String mAcId;
    private String mAckey;
    private String mStsToken;
    private String mDomainRegion;
    private String mAuthInfo;
    /**
     * Unlike the other fields it has no m prefix, so its accessors are getHlsUriToken and
     * setHlsUriToken rather than the getm pattern.
     */
    private String hlsUriToken;


    public String getmVid() {
        return mVid;
    }

    public void setmVid(String mVid) {
        this.mVid = mVid;
    }

    public String getmAcId() {
        return mAcId;
    }

    public void setmAcId(String mAcId) {
        this.mAcId = mAcId;
    }

    public String getmAckey() {
        return mAckey;
    }

    public void setmAckey(String mAckey) {
        this.mAckey = mAckey;
    }

    public String getmStsToken() {
        return mStsToken;
    }

    public void setmStsToken(String mStsToken) {
        this.mStsToken = mStsToken;
    }

    public String getmDomainRegion() {
        return mDomainRegion;
    }

    public void setmDomainRegion(String mDomainRegion) {
        this.mDomainRegion = mDomainRegion;
    }

    public String getmAuthInfo() {
        return mAuthInfo;
    }

    public void setmAuthInfo(String mAuthInfo) {
        this.mAuthInfo = mAuthInfo;
    }

    public String getHlsUriToken() {
        return hlsUriToken;
    }

    public void setHlsUriToken(String hlsUriToken) {
        this.hlsUriToken = hlsUriToken;
    }
}
