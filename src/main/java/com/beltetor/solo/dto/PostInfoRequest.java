package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布或修改帖子的请求。
 */
public class PostInfoRequest implements Serializable {

    private Integer status;
    private String postsTitle;
    private int postsType;
    private String province;
    private String city;
    private String district;
    private Double lat;
    private Double lng;
    private List<String> hashtags;
    private ArrayList<Long> forums;
    private ArrayList<Long> subForums;
    private List<String> subNewForumNames;
    private ArrayList<Long> atUserIds;
    private List<PostsContentRequest> postsContents;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getPostsTitle() {
        return postsTitle;
    }

    public void setPostsTitle(String postsTitle) {
        this.postsTitle = postsTitle;
    }

    public int getPostsType() {
        return postsType;
    }

    public void setPostsType(int postsType) {
        this.postsType = postsType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public List<String> getHashtags() {
        return hashtags;
    }

    public void setHashtags(List<String> hashtags) {
        this.hashtags = hashtags;
    }

    public ArrayList<Long> getForums() {
        return forums;
    }

    public void setForums(ArrayList<Long> forums) {
        this.forums = forums;
    }

    public ArrayList<Long> getSubForums() {
        return subForums;
    }

    public void setSubForums(ArrayList<Long> subForums) {
        this.subForums = subForums;
    }

    public List<String> getSubNewForumNames() {
        return subNewForumNames;
    }

    public void setSubNewForumNames(List<String> subNewForumNames) {
        this.subNewForumNames = subNewForumNames;
    }

    public ArrayList<Long> getAtUserIds() {
        return atUserIds;
    }

    public void setAtUserIds(ArrayList<Long> atUserIds) {
        this.atUserIds = atUserIds;
    }

    public List<PostsContentRequest> getPostsContents() {
        return postsContents;
    }

    public void setPostsContents(List<PostsContentRequest> postsContents) {
        this.postsContents = postsContents;
    }
}
