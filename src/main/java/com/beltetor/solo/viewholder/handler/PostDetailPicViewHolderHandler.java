package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.utils.IntentUtils;

/**
 * A picture of a post detail (content type 2): full width, its height from the picture's
 * proportion (square when unknown); a tap opens it large.
 */
public class PostDetailPicViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View v, Context ctx) {
        SimpleDraweeView pic = (SimpleDraweeView) v;
        pic.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenWidth()));
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onClick(View v, Object data, Context ctx) {
        PostsContentResponse response = (PostsContentResponse) data;
        if (response != null && StringUtils2.isNotEmpty(response.getContentPath())) {
            ctx.startActivity(IntentUtils.getBigPictureIntent(response.getContentPath(),
                    response.getContentPath() + "?imageView2/1/w/640/q/100", response.getIsFromLocal(), ctx));
        }
    }

    @Override
    public void bindData(int position, View v, Object data, Context ctx) {
        SimpleDraweeView pic = (SimpleDraweeView) v;
        PostsContentResponse response = (PostsContentResponse) data;
        double rate = 1;
        int[] proportion = response.getProportionArray();
        if (proportion.length == 2 && proportion[0] != 0) {
            rate = proportion[1] / (double) proportion[0];
        }
        int width = DisplayUtils.getScreenWidth();
        pic.setLayoutParams(new RecyclerView.LayoutParams(width, (int) (width * rate)));
        if (StringUtils2.isNotEmpty(response.getContentPath())) {
            if (response.getIsLocalCnt()) {
                FrescoImageUtil.loadThumbnailDefault(pic, response.getContentPath(), width, (int) (width * rate));
            } else {
                FrescoImageUtil.loadImage(pic, response.getContentPath(), "?imageMogr2/thumbnail/!640x640r/gravity/Center/crop/640x640");
            }
        }
    }
}
