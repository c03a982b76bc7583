package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;

import java.util.List;

/**
 * Up to three thumbnails of a post's shortcuts in a ShortCutViewHolder row; a tap opens the post.
 */
public class PostShortCutViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View itemView, Context ctx) {

    }

    @Override
    public void onClick(View itemView, Object data, Context ctx) {
        if (data != null) {
            ctx.startActivity(IntentFactory.getPostDetailIntent(ctx, (PostWaterfallResponse) data));
        }
    }

    @Override
    public void bindData(int position, View itemView, Object data, Context context) {
        List<PostsContentResponse> shortcut = ((PostWaterfallResponse) data).getPostsShotcut();

        // one thumbnail slot per shortcut, the rest are hidden
        SimpleDraweeView[] pics = (SimpleDraweeView[]) itemView.getTag();
        for (int i = 0; i < pics.length; i++) {
            if (CollectionUtils.isNotEmpty(shortcut) && shortcut.size() > i) {
                pics[i].setVisibility(View.VISIBLE);
                ImageLoader.load(pics[i], shortcut.get(i).getContentCover(), 160);
            } else {
                pics[i].setVisibility(View.GONE);
            }
        }
    }
}
