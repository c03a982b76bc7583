/*
 * Loading dialog whose hint text is set just before it is shown.
 */
package com.beltetor.solo.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private TextView messageView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.loading);
        // The layout is set in the constructor so showWithMessage can set the text before the
        // first show.
        setContentView(R.layout.widget_dlg_loading);
        messageView = (TextView) findViewById(R.id.tv_hint);
    }

    public void showWithMessage(String tip) {
        messageView.setText(tip);
        show();
    }
}
