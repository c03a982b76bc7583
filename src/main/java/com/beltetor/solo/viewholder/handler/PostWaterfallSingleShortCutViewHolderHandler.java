/*
 * Shows a waterfall post as one image: it replaces the parent handler's binding and loads only the
 * cover of the post's first shortcut item, requested at 640 by 300.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.ListUtils;

import java.util.List;

public class PostWaterfallSingleShortCutViewHolderHandler extends
        PostMallWaterfallPicViewHolderHandler {

    @Override
    public void bindData(int position, View view, Object data, Context mContext) {
        // Both casts assume the caller passes a PostWaterfallResponse and a SimpleDraweeView, and
        // any other type throws ClassCastException.
        PostWaterfallResponse post = (PostWaterfallResponse) data;
        List<PostsContentResponse> postShortcutList = post.getPostsShotcut();

        // With no shortcut items nothing is loaded, so the view keeps whatever image it already
        // had.
        if (ListUtils.isNotEmpty(postShortcutList)) {
            // Shows the cover of the first shortcut item
            ImageLoader.displayImage((SimpleDraweeView) view, postShortcutList.get(0).getContentCover(), 640, 300);
        }
    }
}
