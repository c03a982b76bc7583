/*
 * Shows a title-less dialog with a message and confirm and cancel buttons, configured through the
 * nested Builder, which creates the dialog at once and forwards each setter to it. Because the
 * views are inflated in the constructor, each setter updates the visible text immediately, and
 * button taps reach the listener through onClick.
 */
package com.beltetor.media.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.beltetor.media.R;

public class PlayerAlertDialog extends Dialog implements View.OnClickListener {

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Matches the clicked view by identity against the two buttons. With no listener set, taps do
     * nothing, and this method does not dismiss the dialog itself.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        if (confirmButton == v) {
            listener.onConfirm();
        } else if (cancelButton == v) {
            listener.onCancel();
        }
    }

    private OnDialogClickListener listener;
    private String               message;
    private String               cancelText;
    private String               confirmText;
    private TextView             cancelButton;
    private TextView             confirmButton;
    private TextView             messageView;


    /**
     * Inflating here means the views exist before any setter or Builder call runs.
     */
    public PlayerAlertDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The title feature must be requested before setContentView, or the window throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        messageView = (TextView) findViewById(R.id.tv_msg);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Non-empty stored texts replace the layout's defaults; empty or null ones leave the
        // defaults in place.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
    }

    public void setMessage(String message) {
        this.message = message;

        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;

        if (cancelButton != null) {
            cancelButton.setText(cancelText);
        }
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;

        if (confirmButton != null) {
            confirmButton.setText(confirmText);
        }
    }

    /**
     * Private, so a listener can only be attached through the Builder.
     */
    private void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each Builder owns one dialog made in its constructor. create returns that same instance on
     * every call, so setter calls made after create still reach the returned dialog.
     */
    public static class Builder {

        private PlayerAlertDialog dialog;

        public Builder(Context context) {
            if (dialog == null) {
                dialog = new PlayerAlertDialog(context);
            }
        }

        public PlayerAlertDialog create() {
            return dialog;
        }

        public Builder setMessage(String msg) {
            dialog.setMessage(msg);
            return this;
        }

        public Builder setCancelText(String text) {
            dialog.setCancelText(text);
            return this;
        }

        public Builder setConfirmText(String text) {
            dialog.setConfirmText(text);
            return this;
        }

        public Builder setListener(OnDialogClickListener listener) {
            dialog.setListener(listener);
            return this;
        }
    }
}
