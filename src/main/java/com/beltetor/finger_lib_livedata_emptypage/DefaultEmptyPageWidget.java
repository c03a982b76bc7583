/*
 * Overlay view that covers a content area in one of three states: a loading animation, an error or
 * empty-data message with an icon and a retry button, or hidden. The constructor inflates the
 * layout and looks up the child views once. After that, each EmptyPageView method only toggles
 * those children and sets the icon and label, and hide collapses the whole widget. An observer
 * drives it through the interface, and setRetryListener wires the retry button to a caller.
 */
package com.beltetor.finger_lib_livedata_emptypage;

import com.beltetor.finger_lib_livedata_emptypage.R;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.finger.retrofit_data.FingerResult;

public class DefaultEmptyPageWidget extends RelativeLayout implements EmptyPageView {
    private ImageView loadingImage;
    private View retryButton;
    private ImageView iconImage;
    private TextView labelText;

    private RetryListener retryListener;

    /**
     * Attaches a click handler to the retry button that calls the given listener. The button
     * exists only after the constructor has run, and each call replaces the previous handler.
     */
    public void setRetryListener(final RetryListener listener) {
        this.retryListener = listener;
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.retry();
            }
        });
    }

    public interface RetryListener {
        void retry();
    }

    public DefaultEmptyPageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.default_empty_page_widget, this);

        loadingImage = (ImageView) findViewById(R.id.iv_loading);
        iconImage = (ImageView) findViewById(R.id.iv_icon);
        ((AnimationDrawable) loadingImage.getBackground()).start();
        retryButton = findViewById(R.id.btn_retry);
        labelText = (TextView) findViewById(R.id.tv_label);

        // 拦截点击事件，避免穿透到下层视图
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void showLoading(FingerResult callResult) {
        // Of the state methods, only this one makes the widget itself visible again after hide. It
        // also clears the icon and label left by an earlier error or empty state.
        setVisibility(VISIBLE);
        loadingImage.setVisibility(VISIBLE);
        retryButton.setVisibility(GONE);
        iconImage.setImageDrawable(null);
        labelText.setText("");
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void showError(FingerResult callResult) {
        loadingImage.setVisibility(GONE);
        retryButton.setVisibility(VISIBLE);
        iconImage.setImageResource(R.mipmap.default_load_failed);
        labelText.setText("数据读取异常，请点击重试");
    }

    @Override
    public void showEmpty() {
        loadingImage.setVisibility(GONE);
        retryButton.setVisibility(VISIBLE);
        iconImage.setImageResource(R.mipmap.default_empty_data);
        labelText.setText("这里没有你想要的数据");
    }
}
