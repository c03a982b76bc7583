package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.solo.vip.dto.VipUserCategoryLevelResponse;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 用户主页资料：用户、关系、身份、乐器标签、等级与会员信息。
 */
public class UserProfile implements Serializable {

    private User user;
    private UserRelationship userRelation;
    private UserRoleInfo userRoleInfo;
    private List<UserRoleInfos> userRoleInfos;
    private List<MusicalPreferencesBaseResponse> userTags;
    private LevelResponse levelResponse;
    private Integer livingEntertainmentCourseId;
    private String backgroundPic;
    private long userAuthority;
    private Map<String, String> extendInfo;
    private List<VipUserCategoryLevelResponse> vipUserCategoryLevelResponseList;
    private boolean teacher;
    private boolean organization;
    private boolean vip;
    private String iconPath;
    private List<TrainingCategoryMiniResponse> selectedCategoryList;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserRelationship getUserRelation() {
        return userRelation;
    }

    public void setUserRelation(UserRelationship userRelation) {
        this.userRelation = userRelation;
    }

    public UserRoleInfo getUserRoleInfo() {
        return userRoleInfo;
    }

    public void setUserRoleInfo(UserRoleInfo userRoleInfo) {
        this.userRoleInfo = userRoleInfo;
    }

    public List<UserRoleInfos> getUserRoleInfos() {
        return userRoleInfos;
    }

    public void setUserRoleInfos(List<UserRoleInfos> userRoleInfos) {
        this.userRoleInfos = userRoleInfos;
    }

    public List<MusicalPreferencesBaseResponse> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<MusicalPreferencesBaseResponse> userTags) {
        this.userTags = userTags;
    }

    public LevelResponse getLevelResponse() {
        return levelResponse;
    }

    public void setLevelResponse(LevelResponse levelResponse) {
        this.levelResponse = levelResponse;
    }

    public Integer getLivingEntertainmentCourseId() {
        return livingEntertainmentCourseId;
    }

    public void setLivingEntertainmentCourseId(Integer livingEntertainmentCourseId) {
        this.livingEntertainmentCourseId = livingEntertainmentCourseId;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public long getUserAuthority() {
        return userAuthority;
    }

    public void setUserAuthority(long userAuthority) {
        this.userAuthority = userAuthority;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public List<VipUserCategoryLevelResponse> getVipUserCategoryLevelResponseList() {
        return vipUserCategoryLevelResponseList;
    }

    public void setVipUserCategoryLevelResponseList(List<VipUserCategoryLevelResponse> vipUserCategoryLevelResponseList) {
        this.vipUserCategoryLevelResponseList = vipUserCategoryLevelResponseList;
    }

    public boolean isTeacher() {
        return teacher;
    }

    public void setTeacher(boolean teacher) {
        this.teacher = teacher;
    }

    public boolean isOrganization() {
        return organization;
    }

    public void setOrganization(boolean organization) {
        this.organization = organization;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public List<TrainingCategoryMiniResponse> getSelectedCategoryList() {
        return selectedCategoryList;
    }

    public void setSelectedCategoryList(List<TrainingCategoryMiniResponse> selectedCategoryList) {
        this.selectedCategoryList = selectedCategoryList;
    }


    @JSONField(serialize = false)
    public UserIconWidgetVO parseToUserIconWidgetVO() {
        UserIconWidgetVO vo = new UserIconWidgetVO();
        if (user != null) {
            vo.setKey(user.getUserId());
            vo.setUserIconPath(user.getIconPath());
        }
        vo.setMedalIconPath(userRoleInfo == null ? null : userRoleInfo.getRoleIcon());
        return vo;
    }
}
