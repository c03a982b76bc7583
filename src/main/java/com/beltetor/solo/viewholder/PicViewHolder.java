/*
 * Shows one post image as a screen-width SimpleDraweeView inside a RecyclerView and opens a
 * large-picture screen on tap. The constructor sets a square default size, center-crop and side
 * padding, and wires the click. The click uses the content saved by the latest bindData, which
 * also resizes the view from the image's proportions.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolderWithView(view = SimpleDraweeView.class)
public class PicViewHolder extends BaseWaterfallViewHolder {

    public SimpleDraweeView pic;

    /**
     * Content from the last bind. If it is null or its path is empty, a tap does nothing.
     */
    private PostsContentResponse response;

    public PicViewHolder(View view,final Context ctx) {
        super(view);
        pic = (SimpleDraweeView) view;

        // Uses a square, screen-width box until bindData knows the image ratio.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenWidth());
        pic.setLayoutParams(layoutParams);
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int padding = DisplayUtils.getDimensionPx(R.dimen.base_onehalf_margin);
        pic.setPadding(padding, 0, padding, 0);

        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response != null && StringUtils2.isNotEmpty(response.getContentPath())) {
                    // Passes the original path, the same path with a fixed query suffix appended,
                    // and the local flag.
                    Intent intent = IntentUtils.getBigPictureIntent(
                            response.getContentPath(),
                            response.getContentPath() + "?imageView2/1/w/640/q/100",
                            response.getIsFromLocal(), ctx);
                    ctx.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        pic.setVisibility(View.GONE);
        pic.setVisibility(View.VISIBLE);
        // Height-to-width ratio. It stays 1, a square, when no proportions are given.
        double rate = 1;
        response = (PostsContentResponse) data;
        if (response.getProportionArray().length != 0){
            // Index 1 over index 0 gives height over width. For example, [1000, 500] on a 1080-px
            // screen gives a rate of 0.5 and a height of 540.
            rate = response.getProportionArray()[1] / (double)(response.getProportionArray()[0]);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(DisplayUtils.getScreenWidth(), (int)(DisplayUtils.getScreenWidth() * rate));
            pic.setLayoutParams(layoutParams);
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int padding = DisplayUtils.getDimensionPx(R.dimen.base_onehalf_margin);
            pic.setPadding(padding, 0, padding, 0);
        } else {
            // Without proportions it falls back to a square box. The scale type and padding set in
            // the constructor remain.
            pic.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenWidth()));
        }
        if (data != null && StringUtils2.isNotEmpty(response.getContentPath())) {
            // Local content loads a thumbnail sized to the computed box. Remote content loads with
            // a fixed query suffix.
            if (response.getIsLocalCnt()) {
                FrescoImageUtil.loadThumbnailDefault(pic, response.getContentPath(), DisplayUtils.getScreenWidth(), (int)(DisplayUtils.getScreenWidth() * rate));
            } else {
                FrescoImageUtil.loadImage(pic, response.getContentPath(), "?imageMogr2/thumbnail/!640x640r/gravity/Center/crop/640x640");
            }
        }
    }
}
