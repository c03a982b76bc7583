package com.beltetor.solo.widgetlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.beltetor.solo.widgetlibrary.R;

/**
 * Error dialog with a title, a message and one action button (for example "retry"); the caller's
 * listener runs on the button.
 */
public class ErrorDialog extends Dialog {

    private String buttonText;
    private String titleText;
    private String contentText;
    private View.OnClickListener onButtonClickListener;

    private TextView titleView;

    public ErrorDialog(Context context, String buttonText, String titleText, String contentText, View.OnClickListener onButtonClickListener) {
        super(context, R.style.error_dialog);
        this.buttonText = buttonText;
        this.titleText = titleText;
        this.contentText = contentText;
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_error_dialog);
        titleView = (TextView) findViewById(R.id.tv_error_title);
        TextView contentView = (TextView) findViewById(R.id.tv_error_content);
        TextView button = (TextView) findViewById(R.id.tv_error_button);
        titleView.setText(titleText);
        contentView.setText(contentText);
        button.setText(buttonText);
        button.setOnClickListener(onButtonClickListener);
    }

    /**
     * Takes effect at once when the dialog was created, otherwise when it is first shown.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }
}
