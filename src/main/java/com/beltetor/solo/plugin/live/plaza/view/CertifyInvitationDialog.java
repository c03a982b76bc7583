/*
 * Shows a two-button dialog from a layout. Confirming records an analytics event and routes to the
 * certify page, and either button closes the dialog.
 */
package com.beltetor.solo.plugin.live.plaza.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.router.Router;

public class CertifyInvitationDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView cancelButton, confirmButton;

    public CertifyInvitationDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons are looked up only after setContentView runs in onCreate, so they exist only
        // once the dialog has been created.
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dlg_teacher_certify_invitation);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            AnalyticsManager.dispatchEvent(context, EventCatalog.applyTeacherClick);
            Router.buildPostcard("/live/certify").navigation();
        }
        // Both buttons reach this line. Cancel only closes the dialog, and confirm closes it after
        // routing.
        dismiss();
    }
}
