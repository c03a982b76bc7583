/*
 * A loading overlay with two states: an animated spinner while work runs and a tap-to-retry image
 * after a failure. showLoading, showRefresh and hideLoading switch the container and images
 * between these states and start or stop the frame animation. setRefreshListener routes retry taps
 * back into the loading state.
 */
package com.beltetor.solo.view.prop.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltetor.solo.host.R;

public class DialogLoadingView extends RelativeLayout {

    private ImageView loadingView, refreshView;
    private AnimationDrawable loadingAnimation;

    public DialogLoadingView(Context context) {
        super(context);
        initViews();
    }

    public DialogLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DialogLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Every constructor calls this, so the children and animation exist before any state method
     * runs; the loading image's drawable must be an AnimationDrawable or the cast fails.
     */
    private void initViews() {
        inflate(getContext(), R.layout.dialog_finger_loading, this);
        loadingView = (ImageView) findViewById(R.id.iv_finger_loading);
        refreshView = (ImageView) findViewById(R.id.iv_refresh);
        loadingAnimation = (AnimationDrawable) loadingView.getDrawable();
    }

    public void setRefreshListener(final OnClickListener listener) {
        refreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is started before the caller's listener runs, so a reload begun by
                // the listener already has loading feedback.
                showLoading();
                listener.onClick(v);
            }
        });
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        loadingAnimation.start();
    }

    public void showRefresh() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        refreshView.setVisibility(VISIBLE);
        // Stopping the animation here keeps it from running while the spinner is hidden.
        loadingAnimation.stop();
    }

    public void hideLoading() {
        setVisibility(GONE);
        loadingAnimation.stop();
    }
}
