package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;

import java.util.List;

/**
 * The cover of a post card in the discovery waterfall: the first shortcut's cover, or the post's
 * recommend cover when it has no shortcut.
 */
public class DiscoverlWaterfalPostlPicViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View v, Context ctx) {
        ((SimpleDraweeView) v).setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onClick(View v, Object data, Context ctx) {
        if (data != null) {
            ctx.startActivity(IntentFactory.getPostDetailIntent(ctx, (PostWaterfallResponse) data));
        }
    }

    @Override
    public void bindData(int position, View v, Object data, Context ctx) {
        PostWaterfallResponse post = (PostWaterfallResponse) data;
        List<PostsContentResponse> postsShotcut = post.getPostsShotcut();
        String cover = null;
        if (CollectionUtils.isNotEmpty(postsShotcut)) {
            cover = postsShotcut.get(0).getContentCover();
        } else if (post.getPostsInfoResponse() != null) {
            cover = post.getPostsInfoResponse().getRecommendCover();
        }
        ImageLoader.load((SimpleDraweeView) v, cover, "?imageView2/1/w/320");
    }
}
