/*
 * Turns a TextView into a public/private switch that starts as public. A click flips isPrivate,
 * restyles the view through updateView, then tells the listener. setPrivate restyles without
 * calling the listener, so code can set the state silently. The constructor does not call
 * updateView, so the view keeps its layout look until the first setPrivate or click.
 */
package com.beltetor.solo.view.deploy.utils;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.host.R;

public class PrivacyToggle {
    public static final String TAG = "a";

    private TextView textView;
    private boolean isPrivate = false;//默认为公开

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
        // Does not notify the listener; only a user click does.
        updateView();
    }

    private PrivacyListener listener;

    public PrivacyToggle(TextView textView) {
        this.textView = textView;
        this.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flip, then restyle, then notify, so the listener receives the new value and the
                // view already matches it.
                isPrivate = !isPrivate;
                updateView();
                if (listener != null) {
                    listener.onPrivacyChanged(isPrivate);
                }

            }
        });
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    private void updateView() {
        if (this.textView == null) {
            return;
        }

        // Resources come from the application, so drawables and colours do not depend on which
        // Activity owns the view.
        Resources resources = AppActivityTracker.getApplication().getResources();
        if (isPrivate) {
            this.textView.setBackground(resources.getDrawable(R.drawable.cor_rec_100_black));
            this.textView.setTextColor(resources.getColor(R.color.white));
            this.textView.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.icon_post_private_private), null, null, null);
            // Each branch sets background, text colour, left icon and label together, so the view
            // never shows a mix of the two states.
            this.textView.setText("私密");
        } else {
            this.textView.setBackground(resources.getDrawable(R.drawable.cor_rec_100_graymodelcolor_));
            this.textView.setTextColor(resources.getColor(R.color.fsGray));
            this.textView.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.icon_post_private_public), null, null, null);
            this.textView.setText("公开");
        }
    }

    /**
     * Replaces the label only until the next updateView, which writes "私密" or "公开" again.
     */
    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setVisibility(int visibility) {
        if (textView != null) {
            textView.setVisibility(visibility);
        }
    }

    public interface PrivacyListener {
        void onPrivacyChanged(boolean privacy);
    }

}
