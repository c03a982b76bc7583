/*
 * One entry of a newest-collection list, holding a cover path, a posts id and a creation time.
 * HotPageContentAssembler parses a layout's dataList into a list of these and wraps the whole list
 * in a single CommunityHotNewestCollectionVH item.
 */
package com.beltetor.solo.plugin.community.hot.data.dto;

import java.io.Serializable;
import java.util.Date;

public class HotPageNewestCollectionResponse implements Serializable {
    private String coverPath;
    private Long postsId;
    private Date gmtCreate;

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
