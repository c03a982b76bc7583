package com.beltetor.solo.dto;

import com.beltetor.solo.utils.AtUser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发表评论/回复的请求：文字、图片、引用的帖子与曲谱；fatherId 为被回复的评论。
 */
public class PostCommentRequest implements Serializable {

    private String comment;
    private Long fatherId;
    private ArrayList<String> pics;
    private ArrayList<String> postsIds;
    private ArrayList<String> musicIds;
    private AtUser replyUser;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getFatherId() {
        return fatherId;
    }

    public void setFatherId(Long fatherId) {
        this.fatherId = fatherId;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public ArrayList<String> getPostsIds() {
        return postsIds;
    }

    public void setPostsIds(ArrayList<String> postsIds) {
        this.postsIds = postsIds;
    }

    public ArrayList<String> getMusicIds() {
        return musicIds;
    }

    public void setMusicIds(ArrayList<String> musicIds) {
        this.musicIds = musicIds;
    }

    public AtUser getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(AtUser replyUser) {
        this.replyUser = replyUser;
    }


    public PostCommentRequest() {
    }

    public PostCommentRequest(String comment) {
        this.comment = comment;
    }
}
