/*
 * Base holder for the counter row of a waterfall post item. bindData keeps the bound
 * PostWaterfallResponse in a protected field for subclasses and labels the comment counter, and
 * the holder acts as its own click listener. Clicks on the comment counter open post detail.
 * Clicks on other TextViews route to a forum page chosen by the forum type stored in the view's
 * tag.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.counter.HorizontalCommentCounter;

@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_post_waterfall_counter)
public class PostWaterfallCounterViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {
    protected HorizontalCommentCounter hor_comment;
    /**
     * Set in bindData by casting the data, and null until the first bind; read by the click
     * handler and by PostWaterfallBestCounterViewHolder.
     */
    protected PostWaterfallResponse postWaterfallResponse;

    public PostWaterfallCounterViewHolder(View itemView) {
        super(itemView);
        // White is the default; PostWaterfallBestCounterViewHolder replaces it when a
        // backgroundColor param is given.
        itemView.setBackgroundResource(com.beltetor.solo.host.R.color.white);
        hor_comment = (HorizontalCommentCounter) itemView.findViewById(com.beltetor.solo.host.R.id.hor_comment);
        hor_comment.setOnClickListener(this);
    }

    @Override
    public void bindData(final int position, Object data, Context context) {
        this.postWaterfallResponse = (PostWaterfallResponse) data;

        postWaterfallResponse.getPostsInfoResponse().getSubForums();
        postWaterfallResponse.getPostsInfoResponse().getSubForumResponses();
        postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getCommentNum();
        // The comment counter shows a fixed label instead of the comment number.
        hor_comment.setCountText("评论");
    }

    @Override
    public void onClick(View view) {
        if (view == hor_comment) {
            context.startActivity(IntentUtils.getPostDetailIntent(context, this.postWaterfallResponse.getPostsInfoResponse().getPostsId()));
            return;
        } else if (view instanceof TextView) {
            ForumInfoResponse forumInfoResponse = (ForumInfoResponse) view.getTag();
            if (forumInfoResponse.getForumType() == 0) {
                Router.buildPostcard("/forum/post_categoryPostList")
                        .withLong("forumId", forumInfoResponse.getForumId())
                        .withString("actionBarTitle", forumInfoResponse.getForumName())
                        .navigation();
                return;
            }
            if (forumInfoResponse.getForumType() == 1) {
                Router.buildPostcard("/forum/topic_detail_web")
                        .withString("url", forumInfoResponse.getForumDetailAddress())
                        .navigation();
                return;
            }
        }
    }
}
