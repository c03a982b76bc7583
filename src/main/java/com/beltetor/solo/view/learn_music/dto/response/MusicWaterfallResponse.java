/*
 * Serializable response for one item in a music waterfall: the uploader, the music info, the
 * current user's favorite and praise flags, recommended posts, and recommended music. The
 * recommended music list is typed as this same class, so each entry can carry its own nested
 * recommendations.
 */
package com.beltetor.solo.view.learn_music.dto.response;

import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.RecommendPostsResponse;
import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;
import java.util.List;

public class MusicWaterfallResponse implements Serializable {

    private UserOutlineResponse user;
    private MusicInfoResponse musicInfoResponse;

    /**
     * Stored under the name isFavorite, but read and written through isFavorite() and
     * setFavorite(), which keep the JavaBean boolean naming.
     */
    private boolean isFavorite;
    private boolean isPraise;

    private List<RecommendPostsResponse> recommendPosts;
    /**
     * Each entry is another MusicWaterfallResponse, so a tree of any depth can be built; a null or
     * empty list ends that branch.
     */
    private List<MusicWaterfallResponse> recommendMusic;

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public MusicInfoResponse getMusicInfoResponse() {
        return musicInfoResponse;
    }

    public void setMusicInfoResponse(MusicInfoResponse musicInfoResponse) {
        this.musicInfoResponse = musicInfoResponse;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public List<RecommendPostsResponse> getRecommendPosts() {
        return recommendPosts;
    }

    public void setRecommendPosts(List<RecommendPostsResponse> recommendPosts) {
        this.recommendPosts = recommendPosts;
    }

    public List<MusicWaterfallResponse> getRecommendMusic() {
        return recommendMusic;
    }

    public void setRecommendMusic(List<MusicWaterfallResponse> recommendMusic) {
        this.recommendMusic = recommendMusic;
    }
}
