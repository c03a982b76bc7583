/*
 * Supplies one banner page to the slider library: getView builds a new Fresco image view sized to
 * the screen width and a scaled height, rounds its corners when a radius is given, forwards taps
 * to the slider's click listener and loads the page URL with a fixed query suffix appended.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;

/**
 * Default slider for application
 */
public class BannerDefaultSliderView extends BaseSliderView {
    /*  七牛上传限制参数  */
    private int qiNiuWidth = 640;
    private int qiNiuHeight = 300;
    /**
     * 0 means square corners; getView sets no RoundingParams then.
     */
    private int radius = 0;

    /**
     * @param context     context
     * @param qiNiuWidth  七牛限制使用的宽
     * @param qiNiuHeight 七牛限制使用的高
     * @param radius      圆角半径
     */
    public BannerDefaultSliderView(Context context, int qiNiuWidth, int qiNiuHeight, int radius) {
        super(context);
        this.qiNiuWidth = qiNiuWidth;
        this.qiNiuHeight = qiNiuHeight;
        this.radius = radius;
    }

    /**
     * Same as the four-argument form with radius 0.
     */
    public BannerDefaultSliderView(Context context, int qiNiuWidth, int qiNiuHeight) {
        this(context, qiNiuWidth, qiNiuHeight, 0);
    }


    @Override
    public View getView() {
        int viewHeight = DisplayUtils.getScaledHeight300();
        int viewWidth = DisplayUtils.getScreenWidth();//屏幕宽度
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(viewWidth, viewHeight);
        simpleDraweeView.setLayoutParams(layoutParams);
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is a BaseSliderView field that may be unset; the slider itself is
                // passed so the handler can read its data.
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BannerDefaultSliderView.this);
                }
            }
        });

        if (this.radius != 0) {
            RoundingParams roundingParams = RoundingParams.fromCornersRadius((float) this.radius);
            simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
        }

        // Each getView call creates and loads a fresh view rather than reusing one.
        FrescoImageUtil.loadImage(simpleDraweeView, getUrl(), "?imageView2/2/w/640/q/100");
        return simpleDraweeView;

    }
}
