/*
 * Shows a small centered dialog with an icon, a title and a progress bar, with no dimming and no
 * way for the user to cancel it; GestureHandler uses it for brightness and volume feedback. Each
 * setter stores its value in a field and pushes it to the view only once onCreate has inflated the
 * views. createContentView then applies whatever was stored earlier, so callers may update before
 * or after show() in any order.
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

public class AdjustDialog extends Dialog {
    private ProgressBar progressBar;
    private ImageView iconView;
    private TextView textView;
    /**
     * Pending values, kept so that anything set before the views exist is applied when
     * createContentView runs.
     */
    private String text;
    private int progress;
    private int iconResId;

    public AdjustDialog(@NonNull Context context) {
        super(context, R.style.playerDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the dialog up until GestureHandler dismisses it at scroll end, because back
        // presses and outside taps cannot close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero dim leaves the video behind fully visible while adjusting.
        lp.dimAmount = 0;

        int width = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_adjust_width);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_adjust_height);
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);

        setContentView(createContentView());
    }

    private View createContentView() {
        // Inflated with no parent, so the root layout params of dialog_brightness are ignored and
        // the window size comes from the dimens set in onCreate.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_brightness, null);

        progressBar = (ProgressBar) layout.findViewById(R.id.pb_progress);
        progressBar.setProgress(progress);

        iconView = (ImageView) layout.findViewById(R.id.iv_pic);
        iconView.setImageResource(iconResId);

        textView = (TextView) layout.findViewById(R.id.tv_text);
        // A null text is skipped, so the layout's own text stays.
        if (text != null) {
            textView.setText(text);
        }

        return layout;
    }

    /**
     * Routes all three values through the setters, so this works whether or not the views exist
     * yet.
     */
    public void updateContent(String title, int iconResId, int progress) {
        setText(title);
        setIconResource(iconResId);
        setProgress(progress);
    }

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

    public void setText(String text) {
        this.text = text;
        // A null argument is still stored but leaves the shown text unchanged.
        if (textView != null && this.text != null) {
            textView.setText(this.text);
        }
    }

}
