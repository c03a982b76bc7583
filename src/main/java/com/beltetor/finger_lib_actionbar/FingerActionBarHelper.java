/*
 * Installs a FingerActionBar as the custom view of an AppCompatActivity's support action bar,
 * filling its full width and height, and hides the home and title items. It then clears the
 * padding and content insets of the Toolbar that holds the bar. A tap on the left image finishes
 * the activity.
 */
package com.beltetor.finger_lib_actionbar;

import android.support.annotation.IdRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class FingerActionBarHelper {


    /**
     * 创建自定义的actionbar
     *
     * @param activity    当前所在Activity
     * @param centerTitle actionbar的Title
     */
    public static FingerActionBar createActionBar(final AppCompatActivity activity, String centerTitle) {
        FingerActionBar fingerActionBar = new FingerActionBar(activity);
        fingerActionBar.setCenterText(centerTitle);

        // MATCH_PARENT in both directions with centered gravity lets the custom bar fill the
        // action bar area.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );
        // getSupportActionBar must not return null here, so the activity needs an action bar from
        // its theme or from setSupportActionBar.
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setCustomView(fingerActionBar, layoutParams);
        actionBar.setDisplayShowCustomEnabled(true);
        // setDisplayOptions replaces all display flags with DISPLAY_SHOW_CUSTOM alone, which also
        // turns off home, title and home-as-up.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setElevation(0);
        // The cast requires setCustomView to have placed the bar directly inside a Toolbar;
        // zeroing its padding and insets lets the bar reach both edges.
        Toolbar parent = (Toolbar) fingerActionBar.getParent();
        parent.setPadding(0, 0, 0, 0);
        parent.setContentInsetsAbsolute(0, 0);

        fingerActionBar.setLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        return fingerActionBar;
    }

    public static FingerActionBar createActionBar(final AppCompatActivity activity) {
        // Same as the method above, with an empty center title.
        return createActionBar(activity, "");
    }

    /**
     * Unlike the factory methods this is an instance method; it casts the view found under id, so
     * that view must be a FingerActionBar.
     */
    public FingerActionBar findBarView(View parentView, @IdRes int id) {
        return (FingerActionBar) parentView.findViewById(id);
    }


}
