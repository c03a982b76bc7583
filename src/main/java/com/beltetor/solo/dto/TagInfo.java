/*
 * Extends WaterfallBaseResp with a tag's identity, text, cover paths, timestamps, counts, creator,
 * tabs and activity, plus UI state such as following and selected. opusType is a bit mask of
 * allowed work kinds, which the isAllow methods decode and isOnlyAllowOneType summarises. equals
 * compares only tagId, tagName and coverPath, and hashCode is constant so that the two stay
 * consistent.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.dto.WaterfallBaseResp;

import java.util.ArrayList;
import java.util.Date;

public class TagInfo extends WaterfallBaseResp {
    private Long tagId;
    private String tagName;
    private String tagDesc;
    private Long userId;
    private String coverPath;
    private String recommendCoverPath;
    private String recommendReason;
    private Date gmtCreate;
    private Date gmtModified;
    //标签下作品数和该标签下关注标签用户数
    private TagCount tagCount;
    private int tagType;
    private UserOutlineResponse creatorInfo;
    private ArrayList<TabInfo> tabInfos;
    private ActivityResponse activityInfo;
    private boolean featured;
    private boolean isFollowing;
    private boolean isSelected;
    private Integer opusType;

    /**
     * Bit values for opusType, each a distinct power of two, so a mask such as 5 (1 | 4) allows
     * video and pictures but not audio.
     */
    public static final long OPUSTYPE_VIDEO = 1L;
    public static final long OPUSTYPE_AUDIO = 2L;
    public static final long OPUSTYPE_PIC = 4L;
    public static final long OPUSTYPE_XIAMI = 8L;
    public static final long OPUSTYPE_SHOPITEM = 16L;

    /**
     * A null opusType allows nothing. Otherwise the Integer is unboxed and widened to long for the
     * mask test; for example 3 & 1 = 1, so video is allowed.
     */
    public boolean isAllowVideo() {
        if (opusType == null) return false;
        return (opusType & OPUSTYPE_VIDEO) == OPUSTYPE_VIDEO;
    }

    public boolean isAllowAudio() {
        if (opusType == null) return false;
        return (opusType & OPUSTYPE_AUDIO) == OPUSTYPE_AUDIO;
    }

    public boolean isAllowPic() {
        if (opusType == null) return false;
        return (opusType & OPUSTYPE_PIC) == OPUSTYPE_PIC;
    }

    public boolean isAllowXiami() {
        if (opusType == null) return false;
        return (opusType & OPUSTYPE_XIAMI) == OPUSTYPE_XIAMI;
    }

    public boolean isAllowShopItem() {
        if (opusType == null) return false;
        return (opusType & OPUSTYPE_SHOPITEM) == OPUSTYPE_SHOPITEM;
    }

    /**
     * True when exactly one of video, audio and picture is allowed, and the xiami and shop-item
     * bits are ignored. For example 9 (1 | 8) gives true, 3 (1 | 2) gives false, and null or 0
     * gives false.
     */
    public boolean isOnlyAllowOneType() {
        return ((!isAllowAudio() && !isAllowPic() && isAllowVideo())
                || (isAllowAudio() && !isAllowPic() && !isAllowVideo())
                || (!isAllowAudio() && isAllowPic() && !isAllowVideo()));
    }

    /**
     * Raw mask as received; the isAllow methods read it on each call, so setting a new value
     * changes their results at once.
     */
    public Integer getOpusType() {
        return opusType;
    }

    public void setOpusType(Integer opusType) {
        this.opusType = opusType;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    /**
     * Excluded from fastjson serialization, so the local selection state is not written out with
     * the tag.
     */
    @JSONField(serialize = false)
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getRecommendCoverPath() {
        return recommendCoverPath;
    }

    public void setRecommendCoverPath(String recommendCoverPath) {
        this.recommendCoverPath = recommendCoverPath;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public TagCount getTagCount() {
        return tagCount;
    }

    public void setTagCount(TagCount tagCount) {
        this.tagCount = tagCount;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public UserOutlineResponse getCreatorInfo() {
        return creatorInfo;
    }

    public void setCreatorInfo(UserOutlineResponse creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    public ArrayList<TabInfo> getTabInfos() {
        return tabInfos;
    }

    public void setTabInfos(ArrayList<TabInfo> tabInfos) {
        this.tabInfos = tabInfos;
    }

    public ActivityResponse getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityResponse activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Expects target to be a TagInfo, because it is cast directly. Only tagId, tagName and
     * coverPath are compared, and a field that is null on this object is not checked. For example,
     * a tag with tagId 5 and the other two fields null equals any TagInfo whose tagId is 5.
     */
    @Override
    public boolean equals(Object target) {
        if (target == null) {
            return false;
        }

        TagInfo tagInfo = (TagInfo) target;
        if (this.tagId != null && !this.tagId.equals(tagInfo.getTagId())) {
            return false;
        }
        if (this.tagName != null && !this.tagName.equals(tagInfo.getTagName())) {
            return false;
        }
        if (this.coverPath != null && !this.coverPath.equals(tagInfo.getCoverPath())) {
            return false;
        }
        return true;
    }

    /**
     * Constant, because a null field in equals matches any value, so no field can take part
     * in the hash without breaking the contract with equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
