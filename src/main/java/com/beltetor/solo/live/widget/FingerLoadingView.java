/*
 * A three-state overlay. showLoading shows and starts the animated image and hides the error
 * block. showError does the reverse and stops the animation. hideLoading hides the whole view. The
 * refresh button switches to loading before calling the caller's retry listener.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beltetor.solo.host.R;

public class FingerLoadingView extends RelativeLayout {

    public FingerLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public FingerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FingerLoadingView(Context context) {
        super(context);
        initViews();
    }

    private ImageView loadingView;
    private ImageView refreshView;
    private LinearLayout errorContainer;
    /**
     * Shared by all three state methods; each one starts or stops this same instance.
     */
    private AnimationDrawable animation;

    private void initViews() {
        inflate(getContext(), R.layout.view_finger_loading, this);
        loadingView = (ImageView) findViewById(R.id.iv_finger_loading);
        refreshView = (ImageView) findViewById(R.id.iv_refresh);
        errorContainer = (LinearLayout) findViewById(R.id.ll_net_error_container);

        // The layout must give iv_finger_loading an AnimationDrawable, or this cast throws during
        // construction.
        animation = (AnimationDrawable) loadingView.getDrawable();
    }

    public void setRefreshListener(final OnClickListener listener) {
        refreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to loading before the callback, so the listener can still call
                // showError or hideLoading afterwards and override it.
                showLoading();
                listener.onClick(v);
            }
        });
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        errorContainer.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        animation.start();
    }

    public void showError() {
        setVisibility(VISIBLE);
        errorContainer.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        animation.stop();
    }

    public void hideLoading() {
        // Child visibilities are left unchanged here; the next showLoading or showError sets them
        // again.
        setVisibility(GONE);
        animation.stop();
    }
}
