package com.beltetor.solo.live.views.dialog;

import android.content.Context;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;

/**
 * Shows a single-button, untitled message dialog that closes on confirm.
 */
public class ConfirmDialogHelper {


    private PlainCustomAlertDialog.Builder dialogBuilder;

    public void showMessage(Context context,CharSequence content) {
        // The builder is made again on every call, so each dialog uses the context and content
        // passed to that call.
        dialogBuilder = null;
        if (dialogBuilder == null) {
            dialogBuilder = new PlainCustomAlertDialog.Builder(context);
            // No title is set, so the dialog shows none. The content keeps the layout's text
            // color.
            dialogBuilder.setMessage(content)
                    .setCancelVisible(false)
                    .setConfirmColor(R.color.color_13)
                    .setConfirmText("知道了")
                    .setClickListener(new PlainCustomAlertDialog.PlainDialogClickListener() {

                        @Override
                        public void onConfirmClick(PlainCustomAlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(PlainCustomAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
        // Each call creates and shows a new dialog from its own builder.
        dialogBuilder.create().show();
    }
}
