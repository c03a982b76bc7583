package com.beltetor.instrument.dictionary.mainpage.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.finger_fresco.FingerFrescoUtil;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 乐器词典首页轮播的一页：圆角图片，点击时回调OnSliderClickListener。
 */
public class RoundSliderView extends BaseSliderView {

    /**
     * Corner radius in dp.
     */
    private static final float RADIUS_DP = 4f;

    public RoundSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
        simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float radius = RADIUS_DP * getContext().getResources().getDisplayMetrics().density;
        simpleDraweeView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(RoundSliderView.this);
                }
            }
        });
        if (getUrl() != null) {
            FingerFrescoUtil.loadImage(simpleDraweeView, getUrl());
        }
        return simpleDraweeView;
    }
}
