/*
 * Inflates the nearby-recommendation empty-state layout into this LinearLayout. Each of the three
 * constructors passes its arguments down to the three-argument one, so the layout is added exactly
 * once however the view is created.
 */
package com.beltetor.solo.view.recommend_user.custom_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.beltetor.solo.host.R;

public class RecommendUsersNearbyEmptyView extends LinearLayout {
    private Context context;

    public RecommendUsersNearbyEmptyView(Context context) {
        this(context, null);
    }

    public RecommendUsersNearbyEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendUsersNearbyEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated children straight into this LinearLayout.
        // The stored context field is read nowhere else in the class.
        LayoutInflater.from(this.context).inflate(R.layout.v_recommend_users_nearby_empty, this);
    }
}
