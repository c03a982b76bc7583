/*
 * Shows a modal circular progress display with a title for an upload, plus a cancel button that
 * asks the user to confirm before calling back. The views are created in onCreate, so the progress
 * setters do nothing until the dialog has been shown once. The confirmation dialog is built on the
 * first cancel tap and then reused for later taps. Only its confirm action reaches the caller's
 * UploadCancelListener.
 */
package com.beltetor.solo.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.service.upload.UploadSubTask;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.widgetlibrary.cycleprogress.CycleProgressWidget;

public class UploadProgressDialog extends Dialog {

    private String title;
    private UploadCancelListener listener;
    private CycleProgressWidget progressWidget;
    private TextView titleView;
    private TextView cancelButton;
    private Dialog cancelDialog;

    /**
     * Called only after the user confirms cancelling in the prompt, not when the cancel button
     * itself is tapped.
     */
    public interface UploadCancelListener {
        void onConfirm();
    }

    public UploadProgressDialog(Activity context, String title, UploadCancelListener cancelListener) {
        super(context,R.style.customDialogTheme);
        this.title = title;
        listener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_deploy_course_progress);

        progressWidget = (CycleProgressWidget) findViewById(R.id.widget_upload_progress);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is created lazily once and kept in a field, so repeated
                // taps show the same instance.
                if (cancelDialog == null) {
                    cancelDialog = DialogHelper2.showAlertDialogTitleMessage(getContext(), "提示", "确认取消上传", new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog dialog) {
                            // The prompt is dismissed first, then the caller is notified, so the
                            // caller sees the prompt already closed.
                            cancelDialog.dismiss();
                            listener.onConfirm();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {
                            cancelDialog.dismiss();
                        }
                    });
                }
                cancelDialog.show();
            }
        });
    }

    /**
     * Takes the task's total uploaded progress value; the call is ignored while progressWidget is
     * still null, that is before onCreate has run.
     */
    public void updateProgress(UploadSubTask task) {
        if (progressWidget != null) {
            progressWidget.setProgress(task.getTotalUploadedProgress());
        }
    }

    public void setProgress(int progress) {
        if (progressWidget != null) {
            progressWidget.setProgress(progress);
        }
    }
}
