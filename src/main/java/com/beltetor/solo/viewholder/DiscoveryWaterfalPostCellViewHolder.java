/*
 * Shows a post cell with title, comment count and cover from a PostWaterfallResponse, and opens
 * the post detail screen with the bound response on tap. Cover handling is delegated to the given
 * DiscoverlWaterfalPostlPicViewHolderHandler: it receives the cover view once in the constructor
 * through onCreate and again on every bindData with the row's position and data.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;
import com.beltetor.solo.viewholder.handler.DiscoverlWaterfalPostlPicViewHolderHandler;

public class DiscoveryWaterfalPostCellViewHolder extends WaterfallViewHolder2 {
    private TextView tv_post_title;
    private TextView commentCounter;
    private SimpleDraweeView sdv_postCover;

    private DiscoverlWaterfalPostlPicViewHolderHandler picViewHolderHandler;
    private PostWaterfallResponse postWaterfallResponse;
    private RelativeLayout rl_postContent;

    public DiscoveryWaterfalPostCellViewHolder(View itemView, final Context ctx,DiscoverlWaterfalPostlPicViewHolderHandler picHandler) {
        super(itemView);
        rl_postContent = (RelativeLayout) itemView.findViewById(R.id.rl_postContent);
        // The content block is 64dp tall in total (20dp plus 44dp), full width, with 5dp side
        // margins and a 5.625dp bottom margin, all converted to pixels.
        FrameLayout.LayoutParams lp =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtils.dpToPx(20f)+ ScreenUtils.dpToPx(44f));
        lp.setMargins(ScreenUtils.dpToPx(5f),0,ScreenUtils.dpToPx(5f),ScreenUtils.dpToPx(5.625f));
        rl_postContent.setLayoutParams(lp);

        picViewHolderHandler = picHandler;
        tv_post_title = (TextView) itemView.findViewById(R.id.tv_post_title);
        commentCounter = (TextView) itemView.findViewById(R.id.comment_count);
        sdv_postCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_postCover);

        // Runs once per holder, before any bindData call reaches the handler.
        picHandler.onCreate(sdv_postCover, ctx);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the response from the latest bind.
                ctx.startActivity(IntentFactory.getPostDetailIntent(ctx,postWaterfallResponse));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        postWaterfallResponse = (PostWaterfallResponse) data;
        tv_post_title.setText(postWaterfallResponse.getPostsInfoResponse().getPostsTitle());

        Long commentNum = postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getCommentNum();
        // A null comment count shows as 0.
        commentCounter.setText(String.valueOf(commentNum == null ? 0L : commentNum));
        // The handler receives the raw data object rather than the cast response.
        picViewHolderHandler.bindData(position, sdv_postCover, data, context);
    }
}
