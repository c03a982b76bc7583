package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemChannelInfo extends WaterfallBaseResp implements Serializable {

    private Long channelId;
    private String channelName;
    private String channelDesc;
    private Integer channelType;
    private String coverPath;
    private Integer isNew;
    private ArrayList<String> itemShorcut;
    private ArrayList<ItemInfo> itemTopThree;

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public ArrayList<String> getItemShorcut() {
        return itemShorcut;
    }

    public void setItemShorcut(ArrayList<String> itemShorcut) {
        this.itemShorcut = itemShorcut;
    }

    public ArrayList<ItemInfo> getItemTopThree() {
        return itemTopThree;
    }

    public void setItemTopThree(ArrayList<ItemInfo> itemTopThree) {
        this.itemTopThree = itemTopThree;
    }
}
