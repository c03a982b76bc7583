/*
 * A confirm/cancel alert dialog with optional title and message, whose texts, colors and button
 * visibility are kept in fields and applied to the views by initViews. Builder makes the dialog
 * with the themed constructor, which inflates the layout at once, and installs a
 * DismissingListener. Button clicks go to onClick, which hands them to the ButtonListener or
 * dismisses when none is set. Title and message setters also write to the views if they already
 * exist. Button text, color and visibility are read only inside initViews, so they take effect
 * when onCreate re-runs it on first show.
 */
package com.beltetor.solo.plugin.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.plugin.live.R;

public class LivePlainCustomAlertDialog extends Dialog implements android.view.View.OnClickListener {

    private CharSequence title;
    private CharSequence message;

    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private TextView cancelButton;

    private CharSequence confirmText;
    /**
     * Color resource id, resolved through getResources().getColor(); 0 keeps the layout's color.
     * The same holds for cancelTextColor.
     */
    private int confirmTextColor;
    private CharSequence cancelText;
    private int cancelTextColor;

    private boolean showConfirm = true;
    private boolean showCancel = true;

    private ButtonListener buttonListener;

    /**
     * Inflates immediately so the title and message setters can write to views before show();
     * onCreate inflates again later.
     */
    public LivePlainCustomAlertDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    /**
     * Does not inflate; the views stay null until onCreate, so the setters only store their
     * values.
     */
    public LivePlainCustomAlertDialog(Context context) {
        super(context);
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setConfirmTextColor(int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public boolean isShowConfirm() {
        return showConfirm;
    }

    public void setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    /**
     * Before inflation only the field is set, and initViews applies it later.
     */
    public void setDialogTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public void setDialogMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView inside initViews replaces the view tree, so views are found again and
        // every stored value, including button settings made after construction, is applied.
        initViews();
    }

    private void initViews() {

        // requestWindowFeature can throw once content has been set, as on the onCreate pass after
        // the themed constructor inflated. Catching it lets the rest of the setup run.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.dlg_plain_custom_alert);

        cancelButton = (TextView) findViewById(R.id.tv_dialog_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_dialog_confirm);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        messageView = (TextView) findViewById(R.id.tv_dialog_message);

        // An empty title or message leaves that view with the visibility the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }

        if (!showCancel) {
            // An anchor id of 0 clears the RIGHT_OF rule, so the confirm button is no longer
            // placed beside the hidden cancel button. The LEFT_OF case below mirrors this for
            // cancel.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) confirmButton.getLayoutParams();
            params.addRule(RelativeLayout.RIGHT_OF, 0);
            cancelButton.setVisibility(View.GONE);
        }

        if (!showConfirm) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, 0);
            confirmButton.setVisibility(View.GONE);
        }

        // Color is applied only together with non-empty text; a confirm color set without confirm
        // text is ignored.
        if (confirmText != null && confirmText.length() != 0) {
            confirmButton.setText(confirmText);
            if (confirmTextColor != 0)
                confirmButton.setTextColor(getContext().getResources().getColor(confirmTextColor));
        }

        if (cancelText != null && cancelText.length() != 0) {
            cancelButton.setText(cancelText);
            if (cancelTextColor != 0)
                cancelButton.setTextColor(getContext().getResources().getColor(cancelTextColor));
        }

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a listener set, the listener decides whether the dialog closes; only without one
        // does the click fall through to dismiss().
        if (v == confirmButton) {
            if (buttonListener != null) {
                buttonListener.onConfirm(this);
                return;
            }
        } else if (v == cancelButton) {
            if (buttonListener != null) {
                buttonListener.onCancel(this);
                return;
            }
        }
        dismiss();
    }

    public interface ButtonListener {
        public void onConfirm(LivePlainCustomAlertDialog dialog);

        public void onCancel(LivePlainCustomAlertDialog dialog);
    }

    /**
     * Default listener installed by Builder; it closes the dialog on either button.
     */
    public static class DismissingListener implements LivePlainCustomAlertDialog.ButtonListener {

        @Override
        public void onConfirm(LivePlainCustomAlertDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onCancel(LivePlainCustomAlertDialog dialog) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private LivePlainCustomAlertDialog dialog;

        /**
         * Each Builder starts with a null field, so a new themed, already inflated dialog is
         * created here. The DismissingListener can be replaced through setButtonListener.
         */
        public Builder(Context context) {
            if (dialog == null) {
                dialog = new LivePlainCustomAlertDialog(context, R.style.customDialogTheme);
            }
            dialog.setButtonListener(new DismissingListener());
        }

        public Builder setDialogTitle(String title) {
            dialog.setDialogTitle(title);
            return this;
        }

        public Builder setDialogMessage(String message) {
            dialog.setDialogMessage(message);
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            dialog.setConfirmText(confirmText);
            return this;
        }

        public Builder setConfirmTextColor(int color) {
            dialog.setConfirmTextColor(color);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            dialog.setCancelText(cancelText);
            return this;
        }

        public Builder setCancelTextColor(int color) {
            dialog.setCancelTextColor(color);
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            dialog.setShowCancel(showCancel);
            return this;
        }

        public Builder setButtonListener(LivePlainCustomAlertDialog.ButtonListener listener) {
            dialog.setButtonListener(listener);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean b) {
            dialog.setCanceledOnTouchOutside(b);
            return this;
        }

        public LivePlainCustomAlertDialog build() {
            // Returns the same instance on every call; the caller still has to show it.
            return dialog;
        }
    }
}
