/*
 * Serializable notice banner entry that also serves as a ProtocolInfo, so a generic handler can
 * read a type, a value and a title from it. The protocol accessors map onto stored fields: type is
 * the protocol type, bizNo is the protocol value and name is the title. The validity start and end
 * are kept as Date objects. This class never compares them with the current time.
 */
package com.beltetor.solo.view.discover.dto;

import com.beltetor.solo.utils.ProtocolInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * 通栏实体类
 */
public class NoticeDO implements ProtocolInfo, Serializable {

    /**
     * 协议标题
     */
    String name;
    /**
     * 协议类型
     */
    Integer type;

    /**
     * 业务编号
     */
    String bizNo;

    /**
     * 排版图标
     */
    String featureIcon;
    /**
     * 频道
     */
    String channel;
    /**
     * 通知开始时间
     */
    Date gmtValided;

    /**
     * 通知结束时间
     */
    Date gmtExpired;

    /**广告文案背景颜色**/
    String featureColor;
    /**广告文案**/
    String featureText;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns a primitive, so the Integer field is unboxed here and type must be set before this
     * is called. getProtocolType, by contrast, passes the boxed value through.
     */
    public int getType() {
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
     * Protocol handlers get the name field as the title, not featureText.
     */
    @Override
    public String getProtocolTitle() {
        return name;
    }

    /**
     * Takes a primitive int, so this setter cannot store null; type is null only when it was never
     * set.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getFeatureIcon() {
        return featureIcon;
    }

    public void setFeatureIcon(String featureIcon) {
        this.featureIcon = featureIcon;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Date getGmtValided() {
        return gmtValided;
    }

    public void setGmtValided(Date gmtValided) {
        this.gmtValided = gmtValided;
    }

    public Date getGmtExpired() {
        return gmtExpired;
    }

    public void setGmtExpired(Date gmtExpired) {
        this.gmtExpired = gmtExpired;
    }


    public String getFeatureColor() {
        return featureColor;
    }

    public void setFeatureColor(String featureColor) {
        this.featureColor = featureColor;
    }

    public String getFeatureText() {
        return featureText;
    }

    public void setFeatureText(String featureText) {
        this.featureText = featureText;
    }

    /**
     * Supplies no extra parameters: callers get null, not an empty map, and must check for it.
     */
    @Override
    public Map<String, String> getExtendInfo() {
        return null;
    }
}
