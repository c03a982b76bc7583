/*
 * Adapts one ForumInfoResponse to the TopPostHotForumInfo contract that TopPostHotForumVH reads
 * when it binds a forum card. The getters replace missing text with defaults, so the view holder
 * can compare and parse the values directly, and navigate() picks a router destination from the
 * forum type.
 */
package com.beltetor.solo.view.forum.vh_impl;

import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.forum.viewholder.TopPostHotForumVH;

public class TopPostHotForumImpl implements TopPostHotForumVH.TopPostHotForumInfo {
    private ForumInfoResponse forumInfo;

    /**
     * The forum response is required, and a null one fails at construction rather than later
     * inside a getter.
     */
    public TopPostHotForumImpl(ForumInfoResponse forumInfo) {
        if (forumInfo == null)
            throw new RuntimeException("TopPostHotForumNoticeDOImpl : NoticeDO can not be null");
        this.forumInfo = forumInfo;
    }

    @Override
    public String getTips() {
        return forumInfo.getTips() != null ? forumInfo.getTips() : "";
    }

    @Override
    public String getTipsBackgroundColor() {
        // Black is the fallback, because TopPostHotForumVH parses this string as a hex color
        // whenever tips are present.
        return forumInfo.getTipsBackgroundColor() != null ? forumInfo.getTipsBackgroundColor() : "#000000";
    }

    @Override
    public String getForumName() {
        return forumInfo.getForumName() != null ? forumInfo.getForumName() : "";
    }

    @Override
    public String getForumCover() {
        // Unlike the other getters, the cover URL is passed through unchanged, with no default.
        return forumInfo.getForumCover();
    }

    @Override
    public void navigate() {
        // Type 0 opens the forum's post list titled with its name, and type 1 opens its detail
        // address as a web page; any other type makes the click do nothing.
        if (forumInfo.getForumType() == 0) {
            Router.buildPostcard("/forum/post_categoryPostList")
                    .withLong("forumId", forumInfo.getForumId())
                    .withString("actionBarTitle", forumInfo.getForumName())
                    .navigation();
        } else if (forumInfo.getForumType() == 1) {
            Router.buildPostcard("/forum/topic_detail_web")
                    .withString("url", forumInfo.getForumDetailAddress())
                    .navigation();
        }
    }
}
