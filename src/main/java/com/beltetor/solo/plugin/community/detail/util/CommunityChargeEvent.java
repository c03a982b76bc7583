/*
 * Serializable event holding a play event's player uuid, cover, post id and title; it is built
 * from a CommunityPlayEvent and leaves out that event's audio flag.
 */
package com.beltetor.solo.plugin.community.detail.util;

import java.io.Serializable;

public class CommunityChargeEvent implements Serializable {
    public String playerUuid;
    public String cover;
    public Long postId;
    public String title;


    /**
     * Copies each field from the given play event, which must not be null; reassigning a field on
     * either object afterwards does not change the other.
     */
    public CommunityChargeEvent(CommunityPlayEvent communityPlayEvent) {
        cover = communityPlayEvent.cover;
        playerUuid = communityPlayEvent.playerUuid;
        postId = communityPlayEvent.postId;
        title = communityPlayEvent.title;
    }

    public String getPlayerUuid() {
        return playerUuid;
    }

    public void setPlayerUuid(String playerUuid) {
        this.playerUuid = playerUuid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
