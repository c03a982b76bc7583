/*
 * Shows a linked post inside a post, with its text as a title and its cover image, and opens that
 * post's detail on tap. As in the focus item, bindData takes the target id from the ext map key
 * "postId". The constructor's listener reads that id from a field and does nothing while it is
 * null or not above zero.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_post_detail_post)
public class PostDetailPostViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdv_postCover;
    private TextView tv_post_title;
    private PostsContentResponse content;
    /**
     * Rewritten on every bind and cleared to null when the key is missing, so a recycled holder
     * does not keep an earlier item's target.
     */
    private Long postId;

    public PostDetailPostViewHolder(View itemView, final Context context) {
        super(itemView);
        tv_post_title = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_post_title);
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
            // A non-numeric value throws NumberFormatException during bind.
            postId = Long.valueOf(content.getExtMap().get("postId"));
        } else {
            postId = null;
        }

        tv_post_title.setText(content.getContent());
        FrescoImageUtil.loadImage(sdv_postCover, content.getContentCover(),
                "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");
    }


}
