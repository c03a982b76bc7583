/*
 * Renders one follow-up comment as a compact bubble in a comment list, where the item view itself
 * is the PostCommentTextStyleView. The constructor fixes the bubble's margins, padding, text style
 * and background once. bindData stores the PostCommentResponse in a field and passes the author
 * and the comment body, with its related pictures, posts and music, to the view. A tap reads that
 * stored response to build a CommentEvent and asks the parent list to open its context menu, so
 * bindData must have run with non-null data before the first click.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.event.CommentEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.PostCommentTextStyleView;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolderWithView(view = PostCommentTextStyleView.class)
public class PostCommentFollowedViewHolder extends BaseWaterfallViewHolder {
    /**
     * Pixel sizes resolved once per holder and reused for both margins and padding.
     */
    private final int dp10 = DisplayUtils.getDimensionPx(R.dimen.dp_10);
    private final int dp7 = DisplayUtils.getDimensionPx(R.dimen.dp_7);

    private PostCommentTextStyleView commentTextStyleView;
    /**
     * Set by bindData and read by the click listener; it stays null until the first bind with
     * non-null data.
     */
    PostCommentResponse postCommentResponse;

    public PostCommentFollowedViewHolder(View itemView) {
        super(itemView, false);
        commentTextStyleView = (PostCommentTextStyleView) itemView;

        // The bubble fills the row width and its height follows the content; the 60dp left margin
        // against the 10dp right margin shifts it to the right.
        GridLayoutManager.LayoutParams layoutParam = new GridLayoutManager.LayoutParams(GridLayoutManager.LayoutParams.MATCH_PARENT, GridLayoutManager.LayoutParams.WRAP_CONTENT);
        layoutParam.leftMargin = DisplayUtils.getDimensionPx(R.dimen.dp_60);
        layoutParam.rightMargin = dp10;
        layoutParam.topMargin = dp7;
        commentTextStyleView.setLayoutParams(layoutParam);
        commentTextStyleView.setPadding(dp10, dp7, dp10, dp7);
        commentTextStyleView.setContentViewStyle(12, R.color.color_12);
        commentTextStyleView.setBackgroundResource(R.drawable.cor_rec_3_white_gray);

        commentTextStyleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentEvent commentEvent = new CommentEvent(postCommentResponse.getId(),
                        new AtUser(postCommentResponse.getUserId(), postCommentResponse.getUserNick()));
                commentEvent.setComment(postCommentResponse);
                ((RecyclerViewWithContextMenu) commentTextStyleView.getParent()).setTag(R.id.tag_comment_recycle_view, commentEvent);
                ((RecyclerViewWithContextMenu) commentTextStyleView.getParent()).showContextMenuForChild(commentTextStyleView, commentEvent);
            }
        });

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // A null item returns early, which leaves the previous binding's text and stored response
        // unchanged.
        if (data == null) return;
        postCommentResponse = (PostCommentResponse) data;
        // The author id and nick are wrapped in an AtUser and passed to the view as the first
        // argument.
        AtUser user = new AtUser(postCommentResponse.getUserId(), postCommentResponse.getUserNick());
        commentTextStyleView.receiveData(user, postCommentResponse.getComment(), postCommentResponse.getRelationPics(), postCommentResponse.getRelationPosts(), postCommentResponse.getRelationMusic());
    }
}
