/*
 * Adapts a FreeKnowledgeResponse to the card interface and turns each field the server may omit
 * into a display string or an id. A missing nested object or value gives an empty string. The
 * cover comes from the response's first location cover; every other getter reads the same data as
 * FreeKnowledgePostItem.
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

public class FreeKnowledgeLocationItem implements CommunityFreeKnowledgeItem {

    private FreeKnowledgeResponse response;

    /**
     * Rejecting null here is what lets every getter use response without checking it.
     */
    public FreeKnowledgeLocationItem(FreeKnowledgeResponse response) {
        if (response == null) {
            throw new RuntimeException("FreeKnowledgeResponse : FreeKnowledgeResponse can not be null");
        }

        this.response = response;
    }

    @Override
    public String getCover() {
        // This getter alone differs from FreeKnowledgePostItem, taking the first location cover
        // rather than the post cover.
        return NullDefaults.nullToEmpty(response.getFirstLocationCover());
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
            // The content is parsed as HTML with the given context and reduced to a string via
            // toString, so the card shows the text rather than the markup; empty or missing
            // content gives an empty string.
            return new HtmlTextViewUtil().fromHtml(context, textContent.getContent()).toString();
        }
        return "";
    }

    @Override
    public String getBrowseNum() {
        PostsCounter postsCounter = response.getPostsCounter();
        // The browse count shown is the counter's play score: a score of 42 yields "42", and a
        // missing counter or score yields an empty string.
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
        // The card time is the import date formatted by DateUtils.formatIsoDate, or empty when
        // there is no import date.
        Date gmtImport = response.getGmtImport();
        if (gmtImport != null) {
            return DateUtils.formatIsoDate(gmtImport);
        }
        return "";
    }

    @Override
    public long getPostId() {
        // The boxed post id is turned into the primitive long used for navigation through
        // NullDefaults.nullToZero.
        return NullDefaults.nullToZero(response.getPostId());
    }
}
