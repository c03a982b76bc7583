/*
 * A centred dialog that shows an order's creation time, payment time and id, with a copy button
 * and two contact entries whose taps go to an OnMoreInfoActionListener. Views are found and wired
 * in the constructor, so the text setters work before the dialog is shown. The nested Builder
 * creates the dialog at once, fills it through private setters, and build returns that same
 * instance. A copy tap leaves the dialog open, while either contact tap notifies the listener and
 * then dismisses it; when no listener is set, all three taps do nothing.
 */
package com.beltetor.solo.view.order.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class OrderMoreInfoDialog extends Dialog {

    private TextView createTimeView;
    private TextView payTimeView;
    private TextView orderIdView;
    private Button copyButton;
    private TextView contactTeacherView;
    private TextView contactFingerView;
    private OnMoreInfoActionListener listener;

    public OrderMoreInfoDialog(Context context) {
        // Without an explicit theme, the dialog uses customDialogTheme.
        this(context, R.style.customDialogTheme);
    }

    public OrderMoreInfoDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
        // The content view is set here rather than in onCreate so that the fields are ready before
        // any Builder setter runs.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so the centred gravity applies from the dialog's first
        // appearance.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    private void initViews() {
        setContentView(R.layout.dlg_order_more_info);
        createTimeView = (TextView) findViewById(R.id.tv_order_create_time);
        payTimeView = (TextView) findViewById(R.id.tv_order_pay_time);
        orderIdView = (TextView) findViewById(R.id.tv_order_id);
        copyButton = (Button) findViewById(R.id.btn_copy_order_info);
        contactTeacherView = (TextView) findViewById(R.id.tv_contact_teacher);
        contactFingerView = (TextView) findViewById(R.id.tv_contact_finger);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCopyClick();
                }
            }
        });

        contactTeacherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContactTeacherClick();
                    // Checking that the dialog is showing means dismiss runs only on a visible
                    // dialog.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }
        });

        contactFingerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContactFingerClick();
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * These setters are private, so outside code reaches them only through Builder, which as a
     * nested class may call them.
     */
    private void setCreateTimeText(String time){
        createTimeView.setText(time);
    }

    private void setPayTimeText(String payTime){
        payTimeView.setText(payTime);
    }

    private void setOrderIdText(String orderId){
        orderIdView.setText(orderId);
    }

    private void setListener(OnMoreInfoActionListener listener) {
        this.listener = listener;
    }

    public static class Builder {

        private OrderMoreInfoDialog dialog;

        public Builder(Context context) {
            // The field is always null in a new Builder, so each Builder makes exactly one dialog,
            // and every later call works on that instance.
            if (dialog == null) {
                dialog = new OrderMoreInfoDialog(context);
            }
        }

        public Builder createTime(String time) {
            dialog.setCreateTimeText(time);
            return this;
        }

        public Builder payTime(String payTime) {
            dialog.setPayTimeText(payTime);
            return this;
        }

        public Builder orderId(String orderId) {
            dialog.setOrderIdText(orderId);
            return this;
        }

        public Builder listener(OnMoreInfoActionListener listener) {
            dialog.setListener(listener);
            return this;
        }

        /**
         * This returns the dialog without showing it, so the caller still has to call show();
         * calling build twice gives the same object.
         */
        public OrderMoreInfoDialog build() {
            return dialog;
        }
    }

    public interface OnMoreInfoActionListener {
        void onCopyClick();

        void onContactTeacherClick();

        void onContactFingerClick();
    }
}
