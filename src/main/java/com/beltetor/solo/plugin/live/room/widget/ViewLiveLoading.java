/*
 * Provides a loading overlay for the live room with a blurred background image, a frame animation
 * and a hint line. It moves between three states: loading, network error and hidden. In the
 * network-error state the container becomes tappable, so a listener passed in can retry. Whether
 * the animation is running is what showLoading and isLoading test to tell the states apart.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.live.R;

public class ViewLiveLoading extends RelativeLayout {
    private LinearLayout container;
    private ImageView loadingIcon;
    private TextView hintText;
    private SimpleDraweeView backgroundImage;
    private AnimationDrawable loadingAnimation;

    private final String loadingText = "加载中";
    private final String networkErrorText = "网络加载出现问题，\n轻触屏幕后重新加载";

    public ViewLiveLoading(Context context) {
        super(context);
        initViews(context);
    }

    public ViewLiveLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void initViews(Context context) {
        inflate(context, R.layout.self_live_load, this);
        container = (LinearLayout) findViewById(R.id.ll_container);
        loadingIcon = (ImageView) findViewById(R.id.iv_loading_animation);
        hintText = (TextView) findViewById(R.id.tv_loading_hint);
        backgroundImage = (SimpleDraweeView) findViewById(R.id.sdv_back_img);
        loadingIcon.setBackgroundResource(com.beltetor.solo.host.R.drawable.finger_loading_animation);
        // The background drawable must be an AnimationDrawable, or this cast fails; it is kept to
        // start and stop the frames.
        loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
    }

    public void showLoadingWithBackground(String background, OnClickListener clickListener) {
        // A null listener keeps any listener set by an earlier call.
        if (clickListener != null) {
            container.setOnClickListener(clickListener);
        }
        if (background != null) {
            setBackgroundImage(background);
        }
        showLoading();
    }

    public void setBackgroundImage(String background) {
        if (background != null) {
            String imgUrl = background + "?imageMogr2/blur/40x8";
            FrescoImageUtil.load(backgroundImage, imgUrl);
        }
    }

    public void showLoading() {
        // While the animation is already running this does nothing, so repeated calls neither
        // reset the hint nor restart the frames.
        if (!loadingAnimation.isRunning()) {
            backgroundImage.setVisibility(VISIBLE);
            container.setVisibility(VISIBLE);
            loadingIcon.setVisibility(VISIBLE);
            hintText.setText(loadingText);
            loadingAnimation.start();
            // The container is disabled while loading, so its retry listener cannot fire;
            // showNetworkError enables it again.
            container.setEnabled(false);
        }
    }

    public void showNetworkError() {
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        // The container stays visible with the error text, and enabling it lets a tap reach the
        // listener given to showLoadingWithBackground.
        loadingIcon.setVisibility(GONE);
        hintText.setText(networkErrorText);
        container.setEnabled(true);
    }

    public void hideLoading() {
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        // Only the container is hidden; the background image stays visible until hideBackground is
        // called.
        container.setVisibility(GONE);
    }

    public void showBackground() {
        backgroundImage.setVisibility(VISIBLE);

    }

    public void hideBackground() {
        backgroundImage.setVisibility(GONE);
    }

    public boolean isLoading() {
        // True only while the frames are running and both the icon and the container are visible;
        // the error state stops the animation, so it reports false.
        return loadingAnimation.isRunning() && loadingIcon.getVisibility() == VISIBLE && container.getVisibility() == VISIBLE;
    }

}
