/*
 * Binds the post-content item in the post detail list. It loads a cover image, a title, a
 * description that is either HTML-rendered or plain, and play and praise counts read from the
 * response's string ext map, and it opens a post detail screen on tap. The constructor looks up
 * the child views once and builds one HTML helper. That helper's @-user spans open a user's detail
 * screen and its URL spans go through the router, both using the inherited context. bindData
 * reuses these views on every bind, and a null response leaves them showing the previous item.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.htmltextview.HtmlTextViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子详情：帖子内容，带标题的帖子模型
 *
 */

@TuoViewHolder(layoutId = R.layout.community_vh_post_detail_post)
public class CommunityPostDetailPostViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdvPostCover;
    private EmojiconTextView tvPostTitle;
    private EmojiconTextView tvPostDesc;
    private TextView tvPlayScore;
    private TextView tvPraiseScore;
    /**
     * Turns the "content" HTML into text with clickable @-user and URL spans. One instance is
     * built per holder and reused on every bind.
     */
    protected HtmlTextViewUtil htmlTextViewUtil;

    public CommunityPostDetailPostViewHolder(View itemView) {
        super(itemView);
        sdvPostCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_post_cover);
        tvPostTitle = (EmojiconTextView) itemView.findViewById(R.id.tv_post_title);
        tvPostDesc = (EmojiconTextView) itemView.findViewById(R.id.tv_post_desc);
        tvPlayScore = (TextView) itemView.findViewById(R.id.tv_play_score);
        tvPraiseScore = (TextView) itemView.findViewById(R.id.tv_praise_score);
        // The listeners read the inherited context field when a span is clicked, not when they are
        // created.
        htmlTextViewUtil = new HtmlTextViewUtil(
                new HtmlTextViewUtil.AtUserSpanClickListener() {
                    @Override
                    public void onAtUserSpanClicked(long userId) {
                        context.startActivity(IntentUtils.getUserDetailIntentById(userId, context));
                    }
                },
                new HtmlTextViewUtil.UrlSpanClickListener() {
                    @Override
                    public void onUrlSpanClicked(String url) {
                        Router.route(url, context);
                    }
                });
    }

    @Override
    public void bindData(int position, final Object data, Context context) {
        final PostsContentResponse postsContentResponse = (PostsContentResponse) data;
        // Returning early means a recycled holder keeps the previous item's cover, text and click
        // listener.
        if (postsContentResponse == null) {
            return;
        }
        FrescoImageUtil.load(sdvPostCover, postsContentResponse.getContentCover());
        tvPostDesc.setLineSpacing(0, 1.3f);
        // Without LinkMovementMethod, the clickable spans produced by fromHtml would not react to
        // taps.
        tvPostDesc.setMovementMethod(LinkMovementMethod.getInstance());
        Map<String, String> extMap = postsContentResponse.getExtMap();
        // An empty map stands in for a missing one, so every lookup below returns null instead of
        // throwing.
        if (extMap == null) {
            extMap = new HashMap<>();
        }
        // A missing key gives 0, and "123" gives 123. A present but empty or non-numeric value
        // makes Long.parseLong throw NumberFormatException.
        final long postId = extMap.get("postId") == null ? 0 : Long.parseLong(extMap.get("postId"));
        // An empty or missing title clears the title view.
        if (!TextUtils.isEmpty(extMap.get("title"))) {
            tvPostTitle.setText(extMap.get("title"));
        } else {
            tvPostTitle.setText("");
        }
        // HTML content in the ext map takes priority over the response's plain getContent text.
        if (extMap.get("content") != null) {
            tvPostDesc.setText(htmlTextViewUtil.fromHtml(context, extMap.get("content")));
        } else {
            tvPostDesc.setText(postsContentResponse.getContent());
        }
        // A missing count key passes null, and a TextView shows null as empty text.
        tvPlayScore.setText(extMap.get("playNum"));
        tvPraiseScore.setText(extMap.get("praiseNum"));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ext-map postId is used first and getPostsId is the fallback. If neither is
                // set, the tap does nothing.
                if (postId != 0) {
                    view.getContext().startActivity(IntentUtils.getPostDetailIntent(view.getContext(), postId));
                } else if (postsContentResponse.getPostsId() != null) {
                    view.getContext().startActivity(IntentUtils.getPostDetailIntent(view.getContext(), postsContentResponse.getPostsId()));
                }
            }
        });
    }
}
