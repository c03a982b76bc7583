/*
 * Shows a post's total comment count as a fixed label prefix followed by the count in parentheses.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_or_post_detail_comment_counter)
public class PostCommentCounterViewHolder extends BaseWaterfallViewHolder{

    private TextView commentCounter;

    private PostWaterfallResponse response;

    public PostCommentCounterViewHolder(View view, final Context ctx) {
        super(view);
        commentCounter = view.findViewById(R.id.comment_counter);
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        response = (PostWaterfallResponse) data;
        // Null data shows a count of 0. Non-null data must carry posts info and a counter, which
        // are read without null checks.
        if (response != null) {
            commentCounter.setText("全部评论 (" + response.getPostsInfoResponse().getPostsCounter().getCommentNum() + ")");
        } else {
            commentCounter.setText("全部评论 (" + 0 + ")");
        }
    }

}
