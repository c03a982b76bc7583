/*
 * Shows a full-screen loading placeholder: it inflates the loading layout, paints it white and
 * starts the frame animation set as the image view's background.
 */
package com.beltetor.solo.view.base.withnopull;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltetor.solo.host.R;

/**
 * 加载数据时显示手指帧动画的容器
 */

public class LoadingFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loading_finger, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.setBackgroundResource(R.color.white);
        // Started here because the inflated view tree exists only once onCreateView has returned.
        startFingerAnimation(view);
    }

    private void startFingerAnimation(View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_finger_view);
        // The cast requires the iv_finger_view background to be an AnimationDrawable; any other
        // drawable throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }
}
