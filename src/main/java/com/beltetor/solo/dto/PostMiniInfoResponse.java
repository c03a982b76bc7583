/*
 * Builds a small summary of a post (its id, title and cover), mostly from a PostWaterfallResponse,
 * and can turn it back into a PostsContentResponse that links to the post. The waterfall
 * constructor fills postsId, postsTitle and recommendCover but never coverPath. getShowCover then
 * prefers recommendCover and falls back to the first coverPath entry.
 */
package com.beltetor.solo.dto;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostMiniInfoResponse implements Serializable {

    private String postsTitle;

    private long postsId;

    private List<String> coverPath;

    private String recommendCover;

    public PostMiniInfoResponse(){

    }

    public PostMiniInfoResponse(PostWaterfallResponse wf){
        // wf and its PostsInfoResponse must both be non-null, because both are dereferenced
        // without checks.
        PostsInfoResponse postsInfoResponse = wf.getPostsInfoResponse();
        this.postsId = postsInfoResponse.getPostsId();
        if (StringUtils2.isNotBlank(postsInfoResponse.getPostsTitle())) {
            this.postsTitle = postsInfoResponse.getPostsTitle();
        } else {
            // When the title is blank, the first content whose type is 3 supplies the title; if
            // none matches, postsTitle stays null.
            ArrayList<PostsContentResponse> list = postsInfoResponse.getPostsContents();
            if (CollectionUtils.isNotEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getContentType() == 3) {
                        this.postsTitle = list.get(i).getContent();
                        break;
                    }
                }
            }
        }
        // Only the first shortcut's cover is taken; later entries are ignored.
        if (CollectionUtils.isNotEmpty(wf.getPostsShotcut())) {
            this.recommendCover = wf.getPostsShotcut().get(0).getContentCover();
        }
    }

    public long getPostsId() {
        return postsId;
    }

    public String getPostsTitle() {
        return postsTitle;
    }

    public void setPostsId(long postsId) {
        this.postsId = postsId;
    }

    public void setPostsTitle(String postsTitle) {
        this.postsTitle = postsTitle;
    }

    public List<String> getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(List<String> coverPath) {
        this.coverPath = coverPath;
    }

    public PostsContentResponse translateToPostsContent() {
        PostsContentResponse r = new PostsContentResponse();
        r.setContent(this.postsTitle);
        // The id is stored as a string under the key postId, so 42 becomes "42".
        r.getExtMap().put("postId", StringUtils2.toSafeString(Long.valueOf(this.postsId)));
        r.setContentCover(getShowCover());
        return r;
    }

    /**
     * Example: with recommendCover empty and coverPath [a, b], the result is a; with both empty,
     * it is null.
     */
    public String getShowCover() {
        if (StringUtils2.isNotEmpty(recommendCover)) {
            return recommendCover;
        } else if (CollectionUtils.isNotEmpty(coverPath)) {
            return coverPath.get(0);
        }
        return null;
    }
}
