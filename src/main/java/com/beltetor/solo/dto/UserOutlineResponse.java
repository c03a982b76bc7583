/*
 * Holds a compact user profile (id, nickname, description, sex, icon, role, relationship, level,
 * posts and role tag lists) and turns it into the small view objects the UI widgets take.
 * Constructors build it from a User with a relationship, from a UserProfile, from another
 * instance, or from a few fields. Methods marked JSONField(serialize = false) are left out of
 * serialization, so the derived widget objects and flags are not written as JSON properties. The
 * two user-info converters can write a placeholder description back into the object.
 * getPriorityIdentity reorders the stored role list in place.
 */
package com.beltetor.solo.dto;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonVO;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoWidgetVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserOutlineResponse extends WaterfallBaseResp {
    /**
     * Boxed types, so null means "not provided". Each constructor sets only some fields and leaves
     * the rest null.
     */
    private Long userId;
    private String userNick;
    private String userDesc;
    private Integer sex;
    private String iconPath;

    private UserRoleInfo userRoleInfo;
    private UserRelationship relationship;
    private LevelResponse levelResponse;
    private ArrayList<PostWaterfallResponse> postsInfos;

    private List<UserRoleInfos> userRoleInfos;
    /**
     * parseToUserInfoWidgetTagVO reads only the icon of this list's first entry.
     */
    private List<UserRoleInfos> showUserRoleInfos;  //用户渲染小标签使用

    private List<TrainingCategoryMiniResponse> selectedCategoryList;

    /**
     * Defaults to false and is excluded from serialization. Both isSelect/setSelect and
     * getIsSelect/setIsSelect read and write this same field.
     */
    @JSONField(serialize = false)
    private Boolean isSelect = false;

    public UserOutlineResponse() {
    }

    public UserOutlineResponse(Long userId, String userNick, String iconPath) {
        this.userId = userId;
        this.userNick = userNick;
        this.iconPath = iconPath;
    }

    /**
     * user must be non-null because its getters are called directly. userRelation is stored as
     * given, and a null value makes parseToRelationButtonWidgetVO fall back to state 0.
     */
    public UserOutlineResponse(User user, UserRelationship userRelation) {
        this.setIconPath(user.getIconPath());
        this.setRelationship(userRelation);
        this.setSex(user.getSex());
        this.setUserId(user.getUserId());
        this.setUserNick(user.getUserNick());
    }

    /**
     * Delegates to the User constructor, so profile.getUser() must be non-null. The role info is
     * then set on top.
     */
    public UserOutlineResponse(UserProfile profile) {
        this(profile.getUser(), profile.getUserRelation());
        this.userRoleInfo = profile.getUserRoleInfo();
    }

    /**
     * Copies references, not contents. postsInfos, relationship, role info and level are shared
     * with sender, so a change to one object's posts list shows in both. The role lists and
     * selected categories stay null, and isSelect stays false.
     */
    public UserOutlineResponse(UserOutlineResponse sender) {
        userId = sender.getUserId();
        userNick = sender.getUserNick();
        userDesc = sender.getUserDesc();
        sex = sender.getSex();
        iconPath = sender.getIconPath();
        userRoleInfo = sender.getUserRoleInfo();
        postsInfos = sender.getPostsInfos();
        relationship = sender.getRelationship();
        levelResponse = sender.getLevelResponse();
    }

    public UserOutlineResponse(Long userId, String userNick, String iconPath, LevelResponse levelResponse) {
        setUserId(userId);
        setUserNick(userNick);
        setIconPath(iconPath);
        setLevelResponse(levelResponse);
    }

    /**
     * Wraps the bare level icon path in a new LevelResponse whose icon path is the only field set,
     * so the widget converters can read it through levelResponse.
     */
    public UserOutlineResponse(Long userId, String userNick, String iconPath, String levelIconPath) {
        setUserId(userId);
        setUserNick(userNick);
        setIconPath(iconPath);
        LevelResponse levelInfoResponse = new LevelResponse();
        levelInfoResponse.setIconPath(levelIconPath);
        setLevelResponse(levelInfoResponse);
    }

    public List<TrainingCategoryMiniResponse> getSelectedCategoryList() {
        return selectedCategoryList;
    }

    public void setSelectedCategoryList(List<TrainingCategoryMiniResponse> selectedCategoryList) {
        this.selectedCategoryList = selectedCategoryList;
    }

    public LevelResponse getLevelResponse() {
        return levelResponse;
    }

    public void setLevelResponse(LevelResponse levelResponse) {
        this.levelResponse = levelResponse;
    }

    public ArrayList<PostWaterfallResponse> getPostsInfos() {
        return postsInfos;
    }

    public void setPostsInfos(ArrayList<PostWaterfallResponse> postsInfos) {
        this.postsInfos = postsInfos;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public Boolean isSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    /**
     * Overrides the base-class accessor, so calls made through the base type read and write this
     * class's field.
     */
    @Override
    public String getIconPath() {
        return iconPath;
    }

    @Override
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public UserRelationship getRelationship() {
        return relationship;
    }

    public void setRelationship(UserRelationship relationship) {
        this.relationship = relationship;
    }

    public UserRoleInfo getUserRoleInfo() {
        return userRoleInfo;
    }

    public void setUserRoleInfo(UserRoleInfo userRoleInfo) {
        this.userRoleInfo = userRoleInfo;
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean select) {
        isSelect = select;
    }

    @Override
    public UserOutlineResponse clone() throws CloneNotSupportedException {
        UserOutlineResponse userOutlineResponse = new UserOutlineResponse();
        userOutlineResponse.setSelect(this.isSelect());
        userOutlineResponse.setIconPath(this.getIconPath());
        userOutlineResponse.setRelationship(this.getRelationship());
        userOutlineResponse.setSex(this.getSex());
        userOutlineResponse.setUserId(this.getUserId());
        userOutlineResponse.setUserNick(this.getUserNick());
        return userOutlineResponse;
    }

    @JSONField(serialize = false)
    public AtUser parseToAtUserObj() {
        AtUser atUser = new AtUser();
        atUser.setUserId(userId);
        atUser.setUserNick(userNick);
        return atUser;
    }

    @JSONField(serialize = false)
    public UserIconWidgetVO parseToUserIconWidgetVO() {
        UserIconWidgetVO userIconWidgetVO = new UserIconWidgetVO();
        userIconWidgetVO.setKey(getUserId());
        // Uses the role icon as the medal only when role info is present, otherwise null.
        userIconWidgetVO.setMedalIconPath(userRoleInfo == null ? null : userRoleInfo.getRoleIcon());
        userIconWidgetVO.setUserIconPath(getIconPath());
        return userIconWidgetVO;
    }

    @Deprecated
    @JSONField(serialize = false)
    public UserInfoWidgetVO parseToUserInfoWidgetVO() {
        // Writes the placeholder into the field itself, not just into the result, so getUserDesc
        // returns it after this call.
        if (StringUtils2.isEmpty(userDesc)) {
            userDesc = "灵感尚未迸发,信息懒得去发";
        }
        // The level icon is null when no level data was set.
        String levelRes = levelResponse == null ? null : levelResponse.getIconPath();
        return new UserInfoWidgetVO(parseToUserIconWidgetVO(), userNick, userDesc, levelRes);
    }

    @JSONField(serialize = false)
    public UserInfoWidgetVO parseToUserInfoWidgetTagVO() {
        if (StringUtils2.isEmpty(userDesc)) {
            userDesc = "灵感尚未迸发,信息懒得去发";
        }
        String levelRes = levelResponse == null ? null : levelResponse.getIconPath();
        // 有展示标签时优先使用第一个标签的图标
        if (CollectionUtils.isNotEmpty(showUserRoleInfos) && !TextUtils.isEmpty(showUserRoleInfos.get(0).getRoleIcon())) {
            levelRes = showUserRoleInfos.get(0).getRoleIcon();
        }
        return new UserInfoWidgetVO(parseToUserIconWidgetVO(), userNick, userDesc, levelRes);
    }

    @JSONField(serialize = false)
    public RelationButtonVO parseToRelationButtonWidgetVO() {
        // A missing relationship maps to button state 0; otherwise the relationship's own numeric
        // value is passed through.
        if (getRelationship() == null) {
            return new RelationButtonVO(0);
        } else {
            return new RelationButtonVO(getRelationship().getValue());
        }
    }

    public List<UserRoleInfos> getUserRoleInfos() {
        return userRoleInfos;
    }

    public void setUserRoleInfos(List<UserRoleInfos> userRoleInfos) {
        this.userRoleInfos = userRoleInfos;
    }

    @JSONField(serialize = false)
    public boolean isTeacher() {
        if (CollectionUtils.isNotEmpty(userRoleInfos)) {
            for (int i = 0, n = userRoleInfos.size(); i < n; i++) {
                // A role counts as teacher only with type 4 and showIcon true. The null checks
                // come first because comparing the boxed values would unbox null and throw
                // NullPointerException. The first match returns true, and a null or empty list
                // gives false.
                if (userRoleInfos.get(i).getType() != null &&
                        userRoleInfos.get(i).getType() == 4 &&
                        userRoleInfos.get(i).getShowIcon() != null &&
                        userRoleInfos.get(i).getShowIcon()) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<UserRoleInfos> getShowUserRoleInfos() {
        return showUserRoleInfos;
    }

    public void setShowUserRoleInfos(List<UserRoleInfos> showUserRoleInfos) {
        this.showUserRoleInfos = showUserRoleInfos;
    }

    /**
     * 获取用户当前身份
     */
    public Integer getPriorityIdentity() {
        // Collections.sort reorders the stored userRoleInfos list in place, so every holder of
        // that list sees the new order. It needs a modifiable list of mutually comparable
        // elements. The first type after sorting is returned, which may itself be null, and -1 is
        // returned when the list is null or empty.
        List<UserRoleInfos> list = getUserRoleInfos();
        if (CollectionUtils.isNotEmpty(list)) {
            Collections.sort(list);
            return list.get(0).getType();
        }
        return -1;
    }
}
