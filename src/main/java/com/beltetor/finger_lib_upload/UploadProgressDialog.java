package com.beltetor.finger_lib_upload;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltetor.finger_lib_upload.R;
import com.beltetor.finger_lib_upload.upload.UploadSubTask;

/**
 * 上传进度对话框：显示整体上传进度，取消需要再次确认
 */
public class UploadProgressDialog extends Dialog {

    /**
     * Invoked only after the user confirms the cancel prompt.
     */
    public interface UploadCancelListener {
        void onConfirm();
    }

    private final String title;
    private final UploadCancelListener listener;
    private ProgressBar progressBar;
    private TextView progressText;
    private int progress;

    public UploadProgressDialog(Activity context, String title, UploadCancelListener cancelListener) {
        super(context);
        this.title = title;
        this.listener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finger_upload_progress_dialog);
        ((TextView) findViewById(R.id.tv_upload_title)).setText(title);
        progressBar = (ProgressBar) findViewById(R.id.pb_upload_progress);
        progressText = (TextView) findViewById(R.id.tv_upload_progress);
        showProgress();
        findViewById(R.id.btn_upload_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("确认取消上传")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onConfirm();
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    /**
     * Shows the whole task's progress in percent.
     */
    public void uploadProgress(UploadSubTask task) {
        progress = task.getTotalUploadedProgress();
        showProgress();
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
        }
    }
}
