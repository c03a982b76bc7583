/*
 * Full-size video container that inflates its layout into itself and returns that layout's
 * TextureView from getTextureView, inheriting the stream tag and scaling-mode state.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.beltetor.solo.plugin.live.R;

/**
 * @description: 全容器
 */
public class BigVideoView extends BaseVideoView {

    private TextureView textureView;

    public BigVideoView(Context context) {
        this(context, null);
    }

    public BigVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_live_big_video, this);
        // Resolved once here; getTextureView returns this same instance.
        textureView = (TextureView) findViewById(R.id.textureView);
    }


    @Override
    public TextureView getTextureView() {
        return textureView;
    }

}
