/*
 * Inflates view_record_last_time into itself. The close icon hides the whole view, and
 * setRecordTip fills in the time text and the restart action.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.plugin.live.R;

/**
 * 续播至上次观看位置的提示
 */

public class RecordLastTimeView extends RelativeLayout {

    private TextView recordTimeText;
    private ImageView closeButton;
    private TextView restartText;

    public RecordLastTimeView(Context context) {
        this(context, null);
    }


    public RecordLastTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_record_last_time, this);
        recordTimeText = (TextView) findViewById(R.id.tv_record_time);
        restartText = (TextView) findViewById(R.id.tv_restart);
        closeButton = (ImageView) findViewById(R.id.iv_close_tip);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * Places recordTime between two fixed strings and puts the listener on the restart text only;
     * it does not make a closed view visible again.
     */
    public void setRecordTip(String recordTime, OnClickListener listener) {
        recordTimeText.setText("\u5df2\u7eed\u64ad\u81f3\u4e0a\u6b21\u89c2\u770b\u7684 " + recordTime + "\uff0c\u60a8\u4e5f\u53ef\u4ee5");
        restartText.setOnClickListener(listener);
    }
}
