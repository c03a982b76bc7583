/*
 * Serializable holder describing one playback: title, cover, post id, an audio flag and a player
 * uuid. Equality and hashing look only at playerUuid, so two events for the same player match even
 * when their other fields differ.
 */
package com.beltetor.purchase.homework.event;

import java.io.Serializable;

public class PurchasePlayEvent implements Serializable {

    public boolean isAudio = false;

    public String title;
    public String playerUuid; //播放器标记
    public Long postId;
    public String cover;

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

	@Override
	public boolean equals(Object obj) {
		if (obj == null){
			return false;
		}
		PurchasePlayEvent event = (PurchasePlayEvent) obj;
		// Equal only when the other event has a non-null playerUuid equal to this one's; a null
		// uuid on the other side never matches.
		return !(event.getPlayerUuid() == null || !event.getPlayerUuid().equals(this.getPlayerUuid()));
	}

	@Override
	public int hashCode() {
		return playerUuid == null ? 0 : playerUuid.hashCode();
	}
}
