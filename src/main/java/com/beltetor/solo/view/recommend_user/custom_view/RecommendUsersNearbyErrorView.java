/*
 * Shows the nearby-recommendation error layout and passes taps on its tv_setting text view to
 * NetworkSettingsOpener.open, using the view's own context. Constructors chain to the
 * three-argument one. That constructor inflates the layout first and only then looks up the text
 * view and registers this view as its click listener.
 */
package com.beltetor.solo.view.recommend_user.custom_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.okplugin.NetworkSettingsOpener;

public class RecommendUsersNearbyErrorView extends LinearLayout implements View.OnClickListener {

    private Context    context;
    private TextView settingButton;

    public RecommendUsersNearbyErrorView(Context context) {
        this(context, null);
    }

    public RecommendUsersNearbyErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendUsersNearbyErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.v_recommend_users_nearby_error, this);
        // This lookup must come after inflate, because before inflation the view has no children
        // to find. The cast assumes the layout's tv_setting is a TextView.
        settingButton = (TextView) findViewById(R.id.tv_setting);
        settingButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This view only listens to settingButton, so an identity comparison is enough.
        // getContext() returns the same context the constructor stored.
        if (settingButton == v) {
            NetworkSettingsOpener.open(getContext());
        }
    }
}
