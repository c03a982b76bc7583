/*
 * Shows seek feedback in a centered dialog with no dimming: a direction icon, the target position
 * and the total duration as text, and a progress bar. Like AdjustDialog, it stores each value in a
 * field and pushes it to a view only when that view exists. GestureHandler can therefore set
 * everything before the first show(), and createContentView applies the stored values when it
 * inflates dialog_forward_back.
 */
package com.beltetor.media.gesture;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltetor.media.R;

public class ProgressDialog extends Dialog {
    private ImageView iconView;
    private TextView positionView;
    private TextView durationView;
    private ProgressBar progressBar;


    /**
     * Pending values, applied by createContentView if they were set before the views existed.
     */
    private int iconResId;
    private String positionText;
    private String durationText;
    private int progress;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.playerDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only GestureHandler's onScrollEnd closes it; back presses and outside taps do nothing.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // No dimming, so the video stays fully visible while seeking.
        lp.dimAmount = 0;

        int width = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_progress_width);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_progress_height);
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);

        setContentView(createContentView());
    }

    private View createContentView() {
        // Inflated with no parent, so the window size set from the dimens above governs.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_forward_back, null);

        iconView = (ImageView) layout.findViewById(R.id.iv_pic);
        // Each view is null-checked, so a layout lacking one of these ids still shows the rest.
        if (iconView != null) {
            iconView.setImageResource(iconResId);
        }

        positionView = (TextView) layout.findViewById(R.id.tv_posititon_time);
        // Null text leaves the layout's default text in place.
        if (positionView != null && positionText != null) {
            positionView.setText(positionText);
        }

        durationView = (TextView) layout.findViewById(R.id.tv_duration_time);
        if (durationView != null && durationText != null) {
            durationView.setText(durationText);
        }

        progressBar = (ProgressBar) layout.findViewById(R.id.pb_progress);
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }

        return layout;
    }


    /**
     * GestureHandler passes a percent of the duration, rounded up.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(this.progress);
        }
    }

    public void setIconResource(int resId) {
        this.iconResId = resId;
        if (iconView != null) {
            iconView.setImageResource(this.iconResId);
        }
    }

    public void setPositionText(String positionText){
        this.positionText = positionText;
        // A null argument is stored but leaves the shown text unchanged.
        if(positionView!=null&&this.positionText!=null){
            positionView.setText(this.positionText);
        }
    }

    public void setDurationText(String durationText){
        this.durationText = durationText;
        if(durationView!=null&&this.durationText!=null){
            durationView.setText(this.durationText);
        }
    }
}
