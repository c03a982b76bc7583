/*
 * Placeholder row for a deleted post: bindData keeps the PostsInfoResponse, and a tap asks the
 * parent list to show its context menu for this row with that post's id.
 */
package com.beltetor.solo.viewholder;

import com.beltetor.solo.R;
import android.content.Context;
import android.view.View;

import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_posts_has_deleted)
public class PostsHasDeletedViewHolder extends BaseWaterfallViewHolder {

    private PostsInfoResponse postsInfoResponse;

    public PostsHasDeletedViewHolder(final View itemView) {
        super(itemView);
        // The parent view must be a RecyclerViewWithContextMenu; the id comes from the last bound
        // response.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RecyclerViewWithContextMenu) (itemView.getParent())).showContextMenuForChild(itemView,postsInfoResponse.getPostsId());
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        postsInfoResponse = (PostsInfoResponse) data;
    }
}
