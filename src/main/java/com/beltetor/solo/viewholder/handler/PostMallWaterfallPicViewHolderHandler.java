package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;

import java.util.List;

/**
 * The cover picture of a post in a waterfall: the first shortcut's cover, full width at 640:300.
 * A tap opens the post.
 */
public class PostMallWaterfallPicViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View v, Context ctx) {
        SimpleDraweeView pic = (SimpleDraweeView) v;
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int width = ScreenUtils.getScreenWidth();
        pic.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 300 / 640));
    }

    @Override
    public void onClick(View v, Object data, Context ctx) {
        if (data != null) {
            ctx.startActivity(IntentFactory.getPostDetailIntent(ctx, (PostWaterfallResponse) data));
        }
    }

    @Override
    public void bindData(int position, View v, Object data, Context ctx) {
        List<PostsContentResponse> postsShotcut = ((PostWaterfallResponse) data).getPostsShotcut();
        if (CollectionUtils.isNotEmpty(postsShotcut)) {
            ImageLoader.displayImage((SimpleDraweeView) v, postsShotcut.get(0).getContentCover(), 640, 300);
        }
    }
}
