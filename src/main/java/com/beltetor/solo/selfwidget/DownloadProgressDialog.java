/*
 * A download-progress dialog that shows a progress bar and a text label and cannot be dismissed by
 * an outside touch or the back key. onCreate runs initView, initListener and initData in that
 * order, so subclasses can override these hooks and swap the layout through res_contentView. The
 * confirm and cancel listeners are only stored here, for subclasses to call.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltetor.solo.host.R;

/**
 * 如果有要加载其他文件如webview 请继承在 initView方法中将相应的资源id复制到res_contentView
 */
public class DownloadProgressDialog extends Dialog {
    protected OnConfirmListener onConfirmListener;
    protected OnCancelListener onCancelListener;
    /**
     * initView reads this in onCreate, so setRes_contentView takes effect only if it is called
     * before the dialog is first created.
     */
    private int res_contentView = R.layout.dg_download_progress;
    private Activity context;
    private ProgressBar pb_apkDownload;
    private TextView tv_apkDownload;

    public DownloadProgressDialog(Activity context) {
        this(context, R.style.customDialogTheme);
    }

    public DownloadProgressDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // An outside touch does not close the dialog.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    protected void initView() {
        setContentView(res_contentView);
        pb_apkDownload = (ProgressBar) findViewById(R.id.pb_apkDownload);
        tv_apkDownload = (TextView) findViewById(R.id.tv_apkDownload);
    }

    protected void initData() {

    }

    protected void initListener() {

    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Left empty, so the back key does not dismiss the dialog.
     */
    @Override
    public void onBackPressed(){

    }

    public void setRes_contentView(int res_contentView) {
        this.res_contentView = res_contentView;
    }

    /**
     * pb_apkDownload is assigned in initView, so this and setDownloadText work only after onCreate
     * has run; a custom layout must also contain both ids.
     */
    public void setDownloadProgress(int i) {
        pb_apkDownload.setProgress(i);
    }

    public void setDownloadText(String content) {
        tv_apkDownload.setText(content);
    }

    public static interface OnConfirmListener {
        public boolean onConfirmClicked(DownloadProgressDialog dialog, View view);
    }

    public static interface OnCancelListener {
        public boolean onCancelClicked(DownloadProgressDialog dialog, View view);
    }
}
