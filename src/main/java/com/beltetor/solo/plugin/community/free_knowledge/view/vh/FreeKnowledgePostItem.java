/*
 * Adapts a FreeKnowledgeResponse to the card interface and turns each field the server may omit
 * into a display string or an id. A missing nested object or value gives an empty string. It uses
 * the post's own cover, while FreeKnowledgeLocationItem uses the first location cover; all other
 * getters read the same fields.
 */
package com.beltetor.solo.plugin.community.free_knowledge.view.vh;

import android.content.Context;
import android.text.TextUtils;

import com.beltetor.finger.util.DateUtils;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsCounter;
import com.beltetor.solo.plugin.community.free_knowledge.data.dto.FreeKnowledgeResponse;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.widgetlibrary.htmltextview.HtmlTextViewUtil;

import java.util.Date;

public class FreeKnowledgePostItem implements CommunityFreeKnowledgeItem {

    private FreeKnowledgeResponse response;

    /**
     * Failing fast on a null response keeps the getters free of response null checks.
     */
    public FreeKnowledgePostItem(FreeKnowledgeResponse response) {
        if (response == null) {
            throw new RuntimeException("FreeKnowledgeResponse : FreeKnowledgeResponse can not be null");
        }

        this.response = response;
    }

    @Override
    public String getCover() {
        // The cover is the post cover, the one point where this class differs from
        // FreeKnowledgeLocationItem.
        return NullDefaults.nullToEmpty(response.getPostCover());
    }

    @Override
    public String getTitle() {
        return NullDefaults.nullToEmpty(response.getPostTitle());
    }

    @Override
    public String getDesc(Context context) {
        PostsContentResponse textContent = response.getTextContent();
        if (textContent != null
                && !TextUtils.isEmpty(textContent.getContent())) {
            // The HTML body is parsed with the context and flattened with toString, so a card with
            // no text content shows an empty description.
            return new HtmlTextViewUtil().fromHtml(context, textContent.getContent()).toString();
        }
        return "";
    }

    @Override
    public String getBrowseNum() {
        PostsCounter postsCounter = response.getPostsCounter();
        // The browse figure is the play score, not a separate view count: a score of 7 gives "7",
        // and an absent counter gives "".
        if (postsCounter != null && postsCounter.getPlayScore() != null) {
            return String.valueOf(postsCounter.getPlayScore());
        }
        return "";
    }

    @Override
    public String getPraiseNum() {
        PostsCounter postsCounter = response.getPostsCounter();
        if (postsCounter != null && postsCounter.getPraiseNum() != null) {
            return String.valueOf(postsCounter.getPraiseNum());
        }
        return "";
    }

    @Override
    public String getTime() {
        // The time shown is the import date, not a creation date, formatted by
        // DateUtils.formatIsoDate.
        Date gmtImport = response.getGmtImport();
        if (gmtImport != null) {
            return DateUtils.formatIsoDate(gmtImport);
        }
        return "";
    }

    @Override
    public long getPostId() {
        // The boxed id is mapped through NullDefaults.nullToZero before it reaches the router's
        // postId extra.
        return NullDefaults.nullToZero(response.getPostId());
    }
}
