/*
 * Shows a post's cover image as a square picture inset from the screen edges. It overrides
 * onCreate and bindData of its parent handler, and the parent's other behavior applies unchanged.
 * bindData loads only the first shortcut's cover.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.ScreenUtils;

import java.util.List;

public class PostWaterfallBestPicViewHolderHandler extends PostMallWaterfallPicViewHolderHandler {

    @Override
    public void onCreate(View v, Context ctx) {
        SimpleDraweeView pic = (SimpleDraweeView) v;
        int padding = ScreenUtils.dpToPx(16.0F);
        int bottomMargin = ScreenUtils.dpToPx(5.0F);
        // The bottom padding is named bottomMargin but is applied as padding, which is why it is
        // added back into the height below.
        pic.setPadding(padding, 0, padding, bottomMargin);
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height is the screen width minus both side paddings plus the bottom padding, so the
        // area inside the padding is square. For example, on a 720px screen with 32px sides and
        // 10px bottom, the height is 720-64+10=666, and the inside area is 656 by 656.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenWidth() - padding * 2 + bottomMargin);
        pic.setLayoutParams(lp);
    }

    @Override
    public void bindData(int position, View v, Object data, Context ctx) {
        List<PostsContentResponse> postsShotcut = ((PostWaterfallResponse) data).getPostsShotcut();
        // An empty or null list makes no load call.
        if (CollectionUtils.isNotEmpty(postsShotcut)) {
            ImageLoader.load((SimpleDraweeView) v, postsShotcut.get(0).getContentCover(), "?imageView2/1/w/640", ScalingUtils.ScaleType.CENTER_CROP);
        }
    }
}
