/*
 * Carries one comment on a post together with what is shown beside it: praise state and count, the
 * parent comment it answers, linked music, pictures, posts and gifts, the commenter, and
 * course-learning details. It extends CommentResponse but keeps its own user field, so getUser and
 * setUser read and write here rather than through the parent. isSupport is the only method with
 * logic; it sets the praise flag and moves praiseCount with it.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class PostCommentResponse extends CommentResponse{
    /**
     * Boxed, so it may be null. isSupport unboxes it, so it must be set before that call or a
     * NullPointerException follows.
     */
    private Integer praiseCount;
    /**
     * Two accessor pairs, getPraise/setPraise and getIsPraise/setIsPraise, both read and write
     * this one field.
     */
    private Boolean isPraise;
    /**
     * Has the same type as this class, so a comment can carry its parent, and that parent may
     * carry its own.
     */
    private PostCommentResponse fatherPostsComment;
    private ArrayList<MusicMiniInfoResponse> relationMusic;
    private Long learnTotalMinites;
    private Integer soldCourse;
    private String learnCourseTitle;
    private Long learnCourseId;
    private UserOutlineResponse user;
    /**
     * A package-private primitive, so it defaults to false and has no null state, unlike the boxed
     * flags beside it.
     */
    boolean needColor;
    private Long postsId;
    private ArrayList<String> relationPics;
    private ArrayList<PostMiniInfoResponse> relationPosts;
    private PostMiniInfoResponse thisPosts;
    /**
     * Declared as List while the other relation fields are ArrayList, so any List implementation
     * may be set here.
     */
    private List<GiftInfoResponse> relationGift;
    private Integer learnCourseType;
    private String teacherName;
    private String courseCategoryName;

    public Boolean getPraise() {
        return isPraise;
    }

    public void setPraise(Boolean praise) {
        isPraise = praise;
    }

    public Integer getLearnCourseType() {
        return learnCourseType;
    }

    public void setLearnCourseType(Integer learnCourseType) {
        this.learnCourseType = learnCourseType;
    }

    public String getLearnCourseTitle() {
        return learnCourseTitle;
    }

    public void setLearnCourseTitle(String learnCourseTitle) {
        this.learnCourseTitle = learnCourseTitle;
    }

    public Long getLearnCourseId() {
        return learnCourseId;
    }

    public void setLearnCourseId(Long learnCourseId) {
        this.learnCourseId = learnCourseId;
    }

    public Long getLearnTotalMinites() {
        return learnTotalMinites;
    }

    public void setLearnTotalMinites(Long learnTotalMinites) {
        this.learnTotalMinites = learnTotalMinites;
    }

    public Integer getSoldCourse() {
        return soldCourse;
    }

    public void setSoldCourse(Integer soldCourse) {
        this.soldCourse = soldCourse;
    }

    @Override
    public UserOutlineResponse getUser() {
        return user;
    }

    @Override
    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public boolean isNeedColor() {
        return needColor;
    }

    public void setNeedColor(boolean needColor) {
        this.needColor = needColor;
    }

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    public ArrayList<String> getRelationPics() {
        return relationPics;
    }

    public void setRelationPics(ArrayList<String> relationPics) {
        this.relationPics = relationPics;
    }

    public ArrayList<PostMiniInfoResponse> getRelationPosts() {
        return relationPosts;
    }

    public void setRelationPosts(ArrayList<PostMiniInfoResponse> relationPosts) {
        this.relationPosts = relationPosts;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Boolean getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(Boolean isPraise) {
        this.isPraise = isPraise;
    }

    public PostCommentResponse getFatherPostsComment() {
        return fatherPostsComment;
    }

    public void setFatherPostsComment(PostCommentResponse fatherPostsComment) {
        this.fatherPostsComment = fatherPostsComment;
    }

    public ArrayList<MusicMiniInfoResponse> getRelationMusic() {
        return relationMusic;
    }

    public void setRelationMusic(ArrayList<MusicMiniInfoResponse> relationMusic) {
        this.relationMusic = relationMusic;
    }

    /**
     * fastjson's serialize = false keeps this method out of JSON output.
     */
    @JSONField (serialize = false)
    public void isSupport(boolean praise) {
        this.isPraise = praise;
        // Praise adds one, and unpraise subtracts one but never goes below zero: 5 with true gives
        // 6, and 0 with false gives max(-1, 0) = 0. Nothing stops two praises in a row, so calling
        // with true twice adds two.
        this.praiseCount = praise ? this.praiseCount + 1 : Math.max(this.praiseCount - 1, 0);
    }

    public PostMiniInfoResponse getThisPosts() {
        return thisPosts;
    }

    public void setThisPosts(PostMiniInfoResponse thisPosts) {
        this.thisPosts = thisPosts;
    }

    public List<GiftInfoResponse> getRelationGift() {
        return relationGift;
    }

    public void setRelationGift(List<GiftInfoResponse> relationGift) {
        this.relationGift = relationGift;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getCourseCategoryName() {
        return courseCategoryName;
    }

    public void setCourseCategoryName(String courseCategoryName) {
        this.courseCategoryName = courseCategoryName;
    }
}
