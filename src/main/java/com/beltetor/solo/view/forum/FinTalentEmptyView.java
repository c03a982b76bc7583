/*
 * Clickable placeholder that inflates the find-talent layout into itself. A tap anywhere on the
 * view opens the friend recommendation route. Every constructor ends in the three-argument one, so
 * inflation and the click listener are set up whether the view is created in code or from XML.
 */
package com.beltetor.solo.view.forum;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;

public class FinTalentEmptyView extends LinearLayout implements View.OnClickListener{

    private Context context;

    public FinTalentEmptyView(Context context) {
        this(context, null);
    }

    public FinTalentEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinTalentEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Passing this as the root attaches the inflated layout directly as children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.vh_find_talent, this);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Router.buildPostcard("/discover/friend_recommendation").navigation();
    }
}
