/*
 * Shows a full-screen dialog that asks the host how to leave a live lesson, and shows a countdown
 * in it. The constructor wires each button once. Depending on showCloseLive, the second button
 * either reports a close-live action or only dismisses. The listener and context are stored for
 * later calls. updateCountdown is meant to be called again and again while the dialog is visible.
 * Each call rebuilds the countdown text with styled unit characters and sets the description to
 * the before-start or started text.
 */
package com.beltetor.solo.plugin.live.room.dialogs;

import com.beltetor.solo.live.widget.FullScreenDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;

import java.util.ArrayList;

public class LiveClosingDialog extends FullScreenDialog {
    /**
     * Callbacks for the two action buttons. Either may go unused, because every call site checks
     * the listener for null first.
     */
    public interface OnClosingListener {
        void onJustLeave();

        void onCloseLive();
    }

    private TextView countdownView;
    private TextView descView;

    private ImageView leaveButton;
    private ImageView closeLiveButton;

    private TextView closeLiveText;
    private TextView attentionText;

    private OnClosingListener listener;
    private Context context;

    public LiveClosingDialog(Context context, OnClosingListener listener, boolean showCloseLive) {
        super(context);
        setContentView(R.layout.dlg_live_closing);
        countdownView = (TextView) findViewById(R.id.tv_time);
        descView = (TextView) findViewById(R.id.tv_desc);
        leaveButton = (ImageView) findViewById(R.id.iv_just_leave);
        closeLiveButton = (ImageView) findViewById(R.id.iv_close_live);
        closeLiveText = (TextView)findViewById(R.id.tv_dlg_close_live);
        attentionText = (TextView)findViewById(R.id.tv_close_live_attention);

        this.context = context;
        this.listener = listener;

        // A tap on the root container only dismisses the dialog and reports nothing to the
        // listener.
        findViewById(R.id.root_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        leaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before dismiss(), so it runs while the dialog is still
                // showing.
                if (LiveClosingDialog.this.listener != null) {
                    LiveClosingDialog.this.listener.onJustLeave();
                }
                dismiss();
            }
        });

        // When showCloseLive is false, the second button gets a new label and another icon, and
        // the attention text is shown. A tap then only dismisses, so onCloseLive can never be
        // reached.
        if(showCloseLive){
            closeLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LiveClosingDialog.this.listener != null) {
                        LiveClosingDialog.this.listener.onCloseLive();
                    }
                    dismiss();
                }
            });
        }else{
            closeLiveText.setText("继续上课");
            attentionText.setVisibility(View.VISIBLE);
            closeLiveButton.setImageDrawable(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.live_icon_continue_live));
            closeLiveButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void updateCountdown(long timeLeft, boolean beforeStart) {
        // Calls made while the dialog is hidden do nothing, so a timer can keep calling this after
        // dismissal without touching the views.
        if (!isShowing()) {
            return;
        }
        // Example: 3,725,000 ms gives 3725 % 60 = 5 seconds, 62 % 60 = 2 minutes and 1 hour.
        // 45,000 ms gives only a seconds part, because hours appear only when non-zero and minutes
        // only when non-zero or when hours appear.
        long lSecond = timeLeft / 1000 % 60;
        long lMin = timeLeft / 60 / 1000 % 60;
        long lHor = timeLeft / 60 / 60 / 1000;

        String txt = "" +
                (lHor > 0 ? String.format("%d小时 ", lHor) : "") +
                (lMin > 0 || lHor > 0 ? String.format("%d分 ", lMin) : "") +
                String.format("%d秒", lSecond);
        // Spans styling the unit characters after each number
        ArrayList<ColorSpanConfig> configArrayList = new ArrayList<ColorSpanConfig>();
        // The seconds unit is always the last character, so its span covers [length - 1, length).
        configArrayList.add(new ColorSpanConfig(context, txt.length() - 1, txt.length(),
                R.color.white, DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_12)));

        // Example: 125,000 ms gives the five characters 2, minute unit, space, 5, seconds unit.
        // The seconds suffix is three characters long, so the minute-unit span is [5 - 3 - 1, 5 -
        // 3) = [1, 2).
        if (lMin > 0 || lHor > 0) {
            String txtSecond = String.format(" %d秒", lSecond);
            configArrayList.add(new ColorSpanConfig(context, txt.length() - txtSecond.length() - 1, txt.length() - txtSecond.length(),
                    R.color.white, DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_12)));
        }

        // This third span is added only when hours are shown.
        if (lHor > 0) {
            String txtMin = String.format(" %d分 %d秒", lSecond, lMin);
            configArrayList.add(new ColorSpanConfig(context, txt.length() - txtMin.length() - 2, txt.length() - txtMin.length(),
                    R.color.white, DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_12)));
        }
        AtTextSpans.setColorSpans(countdownView, txt, configArrayList);

        // The description is rewritten on every visible call from beforeStart, so one dialog can
        // switch from the before-start text to the started text.
        if (beforeStart) {
            descView.setText("距开课还剩");
        } else {
            descView.setText("课程已开始");
        }
    }
}
