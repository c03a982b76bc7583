/*
 * Shows a single full-width picture 180dp tall, with its URL and its click action taken from a
 * Config supplied by the caller.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

/**
 * 单张图片，外部控制点击事件
 */
@TuoViewHolder(layoutId = R.layout.vh_simple_picture)
public class SinglePictureViewHolder extends BaseWaterfallViewHolder {
    private SimpleDraweeView simpleDraweeView;

    public SinglePictureViewHolder(View itemView, Context context) {
        super(itemView, context);
        simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
        // Replaces the item view's layout params with match-parent width and a height of dp_180 in
        // pixels, truncated to an int.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_180)));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data leaves the view as it was last bound, including the image and the listener.
        if (data == null) {
            return;
        }
        // Any non-null data must be a Config.
        Config config = (Config) data;
        final String picUrl = config.getPicUrl();
        FrescoImageUtil.loadImage(this.simpleDraweeView, picUrl,"?imageView2/2/w/640/q/100");
        // A null listener in the Config removes the click action from an earlier bind.
        itemView.setOnClickListener(config.getOnClickListener());
    }

    /**
     * Holds the bound data; both fields can be changed after construction through the setters.
     */
    public static class Config {
        String picUrl;
        View.OnClickListener onClickListener;

        public Config(String picUrl, View.OnClickListener onClickListener) {
            this.picUrl = picUrl;
            this.onClickListener = onClickListener;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }
}
