package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.concurrent.atomic.AtomicInteger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 本地帖子(草稿或上传中)：内容、版块、位置与上传进度。
 */
public class LocalPostInfo implements Serializable {

    private Long postsId;
    private Long localUniquePostId;
    private long userId;
    private String postsTitle;
    private int postsType;
    private int coverType;
    private Date gmtCreate;
    private String province;
    private String city;
    private String district;
    private Double lat;
    private Double lng;
    private List<String> hashtags;
    private List<IdNamePair> forums;
    private List<IdNamePair> subForums;
    private ArrayList<Long> forumIds;
    private ArrayList<Long> subForumIds;
    private List<String> subNewForumNames;
    private ArrayList<ContentTypeForumResponse> contentTypeForumResponses;
    private ArrayList<Long> atUserIds;
    private Map<Long, UserOutlineResponse> atUserMap;
    private List<LocalPostsContent> localPostsContents;
    private ArrayList<PostsContentResponse> postsContents;
    private int postLocalStatus;
    private long postUploadDataTotalSize;
    private int uploadProgress;
    @JSONField(serialize = false)
    private AtomicInteger uploadCount;

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    public Long getLocalUniquePostId() {
        return localUniquePostId;
    }

    public void setLocalUniquePostId(Long localUniquePostId) {
        this.localUniquePostId = localUniquePostId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public int getCoverType() {
        return coverType;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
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

    public List<IdNamePair> getForums() {
        return forums;
    }

    public void setForums(List<IdNamePair> forums) {
        this.forums = forums;
    }

    public List<IdNamePair> getSubForums() {
        return subForums;
    }

    public void setSubForums(List<IdNamePair> subForums) {
        this.subForums = subForums;
    }

    public ArrayList<Long> getForumIds() {
        return forumIds;
    }

    public void setForumIds(ArrayList<Long> forumIds) {
        this.forumIds = forumIds;
    }

    public ArrayList<Long> getSubForumIds() {
        return subForumIds;
    }

    public void setSubForumIds(ArrayList<Long> subForumIds) {
        this.subForumIds = subForumIds;
    }

    public List<String> getSubNewForumNames() {
        return subNewForumNames;
    }

    public void setSubNewForumNames(List<String> subNewForumNames) {
        this.subNewForumNames = subNewForumNames;
    }

    public ArrayList<ContentTypeForumResponse> getContentTypeForumResponses() {
        return contentTypeForumResponses;
    }

    public void setContentTypeForumResponses(ArrayList<ContentTypeForumResponse> contentTypeForumResponses) {
        this.contentTypeForumResponses = contentTypeForumResponses;
    }

    public ArrayList<Long> getAtUserIds() {
        return atUserIds;
    }

    public void setAtUserIds(ArrayList<Long> atUserIds) {
        this.atUserIds = atUserIds;
    }

    public Map<Long, UserOutlineResponse> getAtUserMap() {
        return atUserMap;
    }

    public void setAtUserMap(Map<Long, UserOutlineResponse> atUserMap) {
        this.atUserMap = atUserMap;
    }

    public List<LocalPostsContent> getLocalPostsContents() {
        return localPostsContents;
    }

    public void setLocalPostsContents(List<LocalPostsContent> localPostsContents) {
        this.localPostsContents = localPostsContents;
    }

    public ArrayList<PostsContentResponse> getPostsContents() {
        return postsContents;
    }

    public void setPostsContents(ArrayList<PostsContentResponse> postsContents) {
        this.postsContents = postsContents;
    }

    public int getPostLocalStatus() {
        return postLocalStatus;
    }

    public void setPostLocalStatus(int postLocalStatus) {
        this.postLocalStatus = postLocalStatus;
    }

    public long getPostUploadDataTotalSize() {
        return postUploadDataTotalSize;
    }

    public void setPostUploadDataTotalSize(long postUploadDataTotalSize) {
        this.postUploadDataTotalSize = postUploadDataTotalSize;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public AtomicInteger getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(AtomicInteger uploadCount) {
        this.uploadCount = uploadCount;
    }


    private boolean isPrivate;

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }
}
