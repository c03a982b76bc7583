/*
 * Shows a focus item of a post as a cover image that opens another post when tapped. bindData
 * reads the target id from the content's ext map under "postId" and keeps it in a field. The
 * constructor's click listener reads that field, so a tap before any bind, or on an item without
 * the key, does nothing.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_post_detail_focus)
public class PostDetailFocusViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdv_postCover;

    private PostsContentResponse content;

    /**
     * Null or non-positive means there is no target; the listener checks both before starting the
     * detail activity.
     */
    private Long postId;

    public PostDetailFocusViewHolder(View itemView, final Context context) {
        super(itemView);
        sdv_postCover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_postCover);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postId != null && postId > 0) {
                    context.startActivity(IntentUtils.getPostDetailIntent(context, postId));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        content = (PostsContentResponse) data;
        if (content.getExtMap() != null && content.getExtMap().containsKey("postId")) {
            // Long.valueOf parses the map's string, and a non-numeric value throws
            // NumberFormatException during bind.
            postId = Long.valueOf(content.getExtMap().get("postId"));
        } else {
            postId = null;
        }

        FrescoImageUtil.loadImage(sdv_postCover, content.getContentCover(),
                "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");
    }
}
