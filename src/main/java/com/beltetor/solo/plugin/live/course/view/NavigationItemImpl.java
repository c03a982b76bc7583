/*
 * A navigation entry for FloatNavigationView: a frame holding one label, which setActive marks as
 * selected at full opacity or as unselected at 70 percent; the entry returns itself as its view.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltetor.solo.plugin.live.R;

public class NavigationItemImpl extends FrameLayout implements FloatNavigationView.NavigableItem {
    private TextView labelView;

    public NavigationItemImpl(Context context, String label) {
        super(context);
        inflate(context, R.layout.view_natigation_item, this);
        labelView = (TextView) findViewById(R.id.tv_label);
        labelView.setText(label);
    }

    @Override
    public void setActive(boolean active) {
        labelView.setSelected(active);
        labelView.setAlpha(active ? 1f : 0.7F);
    }

    @Override
    public View getView() {
        return this;
    }
}
