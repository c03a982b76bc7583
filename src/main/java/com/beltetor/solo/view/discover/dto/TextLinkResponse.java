/*
 * Serializable notice-bar entry that implements ProtocolInfo for the discovery screen's notice
 * list. Its fields mirror NoticeDO, but channel is an Integer and the validity times are plain
 * strings, stored without parsing. For protocol handling, type gives the protocol type and bizNo
 * gives the value. The title comes from featureText rather than from name.
 */
package com.beltetor.solo.view.discover.dto;

import com.beltetor.solo.utils.ProtocolInfo;

import java.io.Serializable;
import java.util.Map;

//
//发现LIVE通知栏
//
public class TextLinkResponse implements ProtocolInfo,Serializable{

    private String bizNo;
    private Integer channel;
    private String featureColor;
    private String featureIcon;
    private String featureText;
    /**
     * Kept as text exactly as received; no date format is checked or applied.
     */
    private String gmtExpired;
    private String gmtValided;
    private String name;
    private Integer type;

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getFeatureColor() {
        return featureColor;
    }

    public void setFeatureColor(String featureColor) {
        this.featureColor = featureColor;
    }

    public String getFeatureIcon() {
        return featureIcon;
    }

    public void setFeatureIcon(String featureIcon) {
        this.featureIcon = featureIcon;
    }

    public String getFeatureText() {
        return featureText;
    }

    public void setFeatureText(String featureText) {
        this.featureText = featureText;
    }

    public String getGmtExpired() {
        return gmtExpired;
    }

    public void setGmtExpired(String gmtExpired) {
        this.gmtExpired = gmtExpired;
    }

    public String getGmtValided() {
        return gmtValided;
    }

    public void setGmtValided(String gmtValided) {
        this.gmtValided = gmtValided;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    @Override
    public Integer getProtocolType() {
        return type;
    }

    @Override
    public String getProtocolValue() {
        return bizNo;
    }

    /**
     * The title comes from featureText, so a notice with only a name set reports a null title.
     */
    @Override
    public String getProtocolTitle() {
        return featureText;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * No extra parameters are supplied; callers receive null rather than an empty map.
     */
    @Override
    public Map<String, String> getExtendInfo() {
        return null;
    }

}
