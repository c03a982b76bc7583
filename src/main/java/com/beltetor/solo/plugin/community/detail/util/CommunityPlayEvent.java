/*
 * Serializable event describing what a player started: the post, title, cover, player session uuid
 * and whether it is audio.
 */
package com.beltetor.solo.plugin.community.detail.util;

import java.io.Serializable;

public class CommunityPlayEvent implements Serializable {
    public String title;
    public String playerUuid;
    public String cover;
    public Long postId;
    /**
     * Stays false unless a sender sets it; the audio view holder sets it to true on every bind.
     */
    public boolean isAudio=false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    /**
     * Equality rests only on playerUuid. Two events match when the other's uuid is non-null and
     * equal to this one's, whatever their post, title or cover. Example: two events with uuid "a"
     * but different posts are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj==null){
            return false;
        }
        CommunityPlayEvent event = (CommunityPlayEvent) obj;
        if (event.getPlayerUuid()!=null&& event.getPlayerUuid().equals(this.getPlayerUuid())){
            return true;
        }
        return false;
    }
}
