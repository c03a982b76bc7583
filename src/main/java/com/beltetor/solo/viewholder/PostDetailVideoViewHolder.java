/*
 * Shows a post's video as a cover preview whose height follows the video's aspect ratio. Tapping
 * the row posts a VideoClickEvent with the bound content and position on the default EventBus.
 * Both fields are written in bindData and read by the click listener, so a click reports the
 * latest bind.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.VideoClickEvent;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

import de.greenrobot.event.EventBus;

public class PostDetailVideoViewHolder extends WaterfallViewHolder2 {

    private SimpleDraweeView preview;
    private PostsContentResponse postsContentResponse;
    private int position;

    public PostDetailVideoViewHolder(View itemView, final Context context) {
        super(itemView);
        preview = (SimpleDraweeView) itemView.findViewById(R.id.preview);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new VideoClickEvent(postsContentResponse, position));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        this.postsContentResponse = (PostsContentResponse) data;
        this.position = position;

        // The ratio is the first proportion entry divided by the second, floored at 1. For
        // example, [16,9] gives 1.78 and [9,16] gives 1.0. A zero second entry gives infinity
        // under float division, and the height becomes 0.
        float rate = Math.max(1.0f, postsContentResponse.getProportionArray()[0] * 1.0f / postsContentResponse.getProportionArray()[1]);

        // The applied ratio is cached in the view's tag, so layout params change only when a
        // recycled preview receives a different ratio.
        Object currentRate = preview.getTag(R.id.proportion);
        if (currentRate == null || rate != (float) (Float) currentRate) {
            preview.setTag(R.id.proportion, rate);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) preview.getLayoutParams();
            // The height is the screen width minus 16dp on each side, divided by the ratio. For
            // example, 1080px at 3x density with [16,9] gives (1080-96)/1.778, or 553px.
            params.height = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(16.0f) * 2) * 1.0f / rate);
        }

        ImageLoader.showImageWithSuffix(preview, postsContentResponse.getContentCover(), "?imageView2/2/w/640", ScalingUtils.ScaleType.FIT_CENTER);
    }
}
