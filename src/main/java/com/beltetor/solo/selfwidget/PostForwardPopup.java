/*
 * Supplies the share content for one post to the forwarding popup base class, built from the
 * PostWaterfallResponse given to the constructor. Title, description, image, target link and Weibo
 * text each come from the post's info, with fixed fallback text and a bundled drawable when fields
 * are empty. A click on one of five listed platforms dispatches an analytics event with the post
 * title, type, author, roles, forums and channel. Once a share completes, PostManager is told of
 * the forward with the post id and the optional traceId.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.content.Context;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.dto.UserRoleInfos;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.ApiUrlBuilder;

import java.util.List;

public class PostForwardPopup extends BaseForwardPopup {

    /**
     * The post being shared; set once in the constructor and read by every share-content method.
     */
    private PostWaterfallResponse postWaterfallResponse;

    /**
     * The parent activity kept as a Context; used for the default cover drawable and for analytics
     * dispatch.
     */
    private Context context;

    private PostManager postManager;


    /**
     * Stays null unless the three-argument constructor is used; passed through unchanged to
     * forwardPost.
     */
    private String traceId;

    public PostForwardPopup(Activity parent, PostWaterfallResponse postWaterfallResponse){
        super(parent);

        this.context = parent;
        this.postWaterfallResponse = postWaterfallResponse;
        this.postManager = PostManager.getInstance();
    }

    public PostForwardPopup(Activity parent, PostWaterfallResponse postWaterfallResponse, String traceId){
        this(parent, postWaterfallResponse);
        this.traceId = traceId;
    }

    @Override
    public String getShareTitle(ForwardType forwardType) {
        String postsTitle = this.postWaterfallResponse.getPostsInfoResponse().getPostsTitle();
        // An empty title falls back to the fixed share text, so callers never get an empty title.
        if (StringUtils2.isEmpty(postsTitle)) {
            postsTitle = "来自Finger的分享";
        }
        return postsTitle;
    }

    @Override
    public String getShareDesc(ForwardType forwardType) {

        PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
        // Without post info, the fixed fallback text is returned at once and no truncation runs.
        if (postsInfoResponse == null) {
            return "还不快来围观!";
        }

        String result = "还不快来围观!";
        // For WeChat timeline, a non-blank title wins; otherwise the content blocks are scanned.
        // If neither yields text, the fallback string remains.
        if (forwardType == ForwardType.wechat_timeline && StringUtils2.isNotBlank(postsInfoResponse.getPostsTitle())) {// 朋友圈，标题
            result = postsInfoResponse.getPostsTitle();
        } else if (CollectionUtils.isNotEmpty(postsInfoResponse.getPostsContents())) {
            // Walks blocks in order and stops at the first one of type 3 or 6 whose content is not
            // blank; type 3 is used as is, type 6 has its HTML stripped, and every other type is
            // skipped.
            for (int i = 0; i < postsInfoResponse.getPostsContents().size(); i++) {
                PostsContentResponse postsContentResponse = postsInfoResponse.getPostsContents().get(i);
                if (postsContentResponse.getContentType() == 3){
                    if(StringUtils2.isNotBlank(postsContentResponse.getContent())) {
                        result = postsContentResponse.getContent();
                        break;
                    }
                }else if (postsContentResponse.getContentType() == 6){
                    if(StringUtils2.isNotBlank(postsContentResponse.getContent())) {
                        result = StringUtils2.stripHtml(postsContentResponse.getContent());
                        break;
                    }
                }
            }
        }
        // The byte count uses the platform default charset. Trimming steps one code point at a
        // time, so a surrogate pair is never split. Example in UTF-8: 400 Chinese characters are
        // 1200 bytes; the loop keeps 341 characters (1023 bytes) and stops because the next would
        // make 1026.
        if (result.getBytes().length > 1024) {// 截断到 1024 字节
            int end = 0;
            int byteCount = 0;
            while (end < result.length()) {
                int next = result.offsetByCodePoints(end, 1);
                byteCount += result.substring(end, next).getBytes().length;
                if (byteCount > 1024) {
                    break;
                }
                end = next;
            }
            // end is the last code-point boundary whose running byte total stayed within 1024.
            result = result.substring(0, end);
        }
        return result;
    }

    @Override
    public ShareImage getImage(ForwardType forwardType) {
        ShareImage shareImage;
        // A recommended cover is preferred and sized through an 800x480 query suffix. Otherwise
        // the first qualifying snapshot cover is used at width 120. If neither exists, the bundled
        // default drawable is used.
        if (StringUtils2.isNotEmpty(postWaterfallResponse.getPostsInfoResponse().getRecommendCover())) {
            shareImage = new ShareImage(parent, StringUtils2.toAbsoluteUrl(postWaterfallResponse.getPostsInfoResponse().getRecommendCover()) + "?imageView2/1/w/800/h/480/q/100", true);
        } else {
            String shareCover = getPostShareCover();
            if (StringUtils2.isNotBlank(shareCover)) {
                shareImage = new ShareImage(parent, StringUtils2.toAbsoluteUrl(shareCover) + "?imageView2/1/w/120/q/100", true);
            } else {
                shareImage = new ShareImage(context, R.drawable.forward_default_cover);
            }
        }
        return shareImage;
    }

    @Override
    public String getTargetUrl(ForwardType forwardType) {
        // The link carries the post id and the channel of the chosen forward type.
        return ApiUrlBuilder.getPostForwardUrl(parent, postWaterfallResponse.getPostsInfoResponse().getPostsId(), forwardType.getChannel());
    }

    @Override
    public String getWeiboDesc(ForwardType forwardType) {
        StringBuilder weiboDesc = new StringBuilder();
        // The title is wrapped in 【】 and placed ahead of the description from getShareDesc.
        if (postWaterfallResponse.getPostsInfoResponse() != null
                && StringUtils2.isNotEmpty(postWaterfallResponse.getPostsInfoResponse().getPostsTitle())) {
            weiboDesc.append("【");
            weiboDesc.append(postWaterfallResponse.getPostsInfoResponse().getPostsTitle());
            weiboDesc.append("】");
        }
        weiboDesc.append(getShareDesc(forwardType));
        // Text of 133 characters or more is cut to its first 132; for example, 150 characters
        // become 132. The link and Weibo tail are appended after the cut, so they are not counted.
        if (weiboDesc.length() >= 133) {
            weiboDesc = new StringBuilder(weiboDesc.substring(0, 132));
        }
        return weiboDesc.toString() + getTargetUrl(forwardType) + ApiUrlBuilder.getShareWeiboTail();
    }

    @Override
    public void onForwardComplete(Platform platform) {
        // Reports the finished forward with an empty string argument, the forward type mapped from
        // the platform, and the base class's pointIncCallback.
        postManager.forwardPost(parent, "", getForwardTypeByShareMedia(platform), pointIncCallback, postWaterfallResponse.getPostsInfoResponse().getPostsId(), traceId);
    }

    /**
     * 获取分享的封面图
     * 取快照中第一个带封面的非文本内容的封面，没有则返回空串
     */

    private String getPostShareCover() {
        // The empty default is returned when nothing qualifies; getImage treats it as blank and
        // uses the default drawable.
        String postCover = "";

        List<PostsContentResponse> postsContentShotcutArray = postWaterfallResponse.getPostsShotcut();

        if (CollectionUtils.isNotEmpty(postsContentShotcutArray)) {
            for (PostsContentResponse postsContentResponse : postsContentShotcutArray) {
                // The first snapshot item with a non-null type other than 3 and a non-null cover
                // ends the search. A non-null but empty cover also ends it, and later items are
                // not checked.
                if (postsContentResponse.getContentType() != null && !postsContentResponse.getContentType().equals(3)) {
                    if (postsContentResponse.getContentCover() != null) {
                        postCover = postsContentResponse.getContentCover();
                        break;
                    }
                }
            }
        }

        return postCover;
    }


    @Override
    public void afterForwardClick(Platform platform) {
        super.afterForwardClick(platform);
        // Only these five platforms send analytics; any other platform gets only the base class
        // behaviour.
        switch (platform) {
            case QQZone:
                sendAnalyseValue("QQ空间");
                break;
            case QQ:
                sendAnalyseValue("QQ");
                break;
            case WeixinCircle:
                sendAnalyseValue("朋友圈");
                break;
            case WeixinChat:
                sendAnalyseValue("微信好友");
                break;
            case Weibo:
                sendAnalyseValue("新浪微博");
                break;
        }
    }

    private void sendAnalyseValue(String type) {

        if (postWaterfallResponse != null) {
            // The converters take the name from each role info and each forum. A missing user or
            // post info passes null as the source list.
            List postsUserNicks = ListUtils.convert(postWaterfallResponse.getUser() != null ? postWaterfallResponse.getUser().getUserRoleInfos() : null, new ListUtils.FlatConverter<UserRoleInfos>() {
                @Override
                public Object flatConvert(UserRoleInfos input) {
                    return input.getName();
                }
            });
            List postsSubForums = ListUtils.convert(postWaterfallResponse.getPostsInfoResponse() != null ? postWaterfallResponse.getPostsInfoResponse().getForumResponses() : null, new ListUtils.FlatConverter<ForumInfoResponse>() {
                @Override
                public Object flatConvert(ForumInfoResponse input) {
                    return input.getForumName();
                }
            });
            // The user nick is sent as an empty string when there is no user; the role and forum
            // lists are joined by buildAnalyzeText.
            AnalyticsManager.dispatchEvent(context,EventCatalog.shareCommunityPost,
                    "POST_TITLE", postWaterfallResponse.getPostsInfoResponse().getPostsTitle(),
                    "GLOBAL_OPUS_TYPE", postWaterfallResponse.getPostsInfoResponse().getPostsType().toString(),
                    "POSTS_USER_NICK", postWaterfallResponse.getUser() != null ? postWaterfallResponse.getUser().getUserNick() : "",
                    "POSTS_USER_ROLES", buildAnalyzeText(postsUserNicks),
                    "POSTS_SUB_FORUMS", buildAnalyzeText(postsSubForums),
                    "SHARE_CHANNEL", type);
        }

    }

    /**
     * Joins the entries with bare commas. A null or empty list gives "", and ["a","b","c"] gives
     * "a,b,c".
     */
    public String buildAnalyzeText(List<String> list) {

        int size = 0;
        if (list != null) {
            size = list.size();
        }
        // Seeding the buffer with the first entry and starting the loop at index 1 keeps a leading
        // comma out.
        StringBuffer text = new StringBuffer(size > 0 ? list.get(0) : "");

        for (int i = 1; i < size; i++) {
            text.append(String.format(",%s", list.get(i)));
        }

        return text.toString();
    }

    @Override
    public String getAnalyseContentType() {
        // Content-type label the base class uses in its own analytics.
        return "帖子详情";
    }
}
