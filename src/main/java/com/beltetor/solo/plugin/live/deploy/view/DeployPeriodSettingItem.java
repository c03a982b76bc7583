/*
 * Builds one row of a weekly schedule editor: a switch for one weekday plus a time cell that opens
 * an hour-and-minute picker. Turning the switch on shows the time cell and turning it off hides
 * it. Picking a time stores it and shows it as HH:mm. Callers read the row back through isOpen,
 * getTime and getWeekDay, and can prefill it through setTime.
 */
package com.beltetor.solo.plugin.live.deploy.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.data.Type;
import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.plugin.live.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeployPeriodSettingItem extends RelativeLayout {

    private SwitchButton switchButton;
    private TextView titleView;
    private TextView periodTimeView;
    private RelativeLayout periodTimeLayout;

    private TimePickerDialog timePicker;
    private FragmentManager fragmentManager;

    /**
     * Epoch milliseconds of the chosen moment, or null until a time is picked or setTime runs.
     * Only hour and minute are ever displayed, and switching off never clears it, so callers must
     * check isOpen separately.
     */
    private Long time;
    private int weekDay;

    public DeployPeriodSettingItem(Context context, String string, int weekDay, FragmentManager fragmentManager) {
        super(context);
        inflate(context, R.layout.view_period_settting_item, this);
        this.fragmentManager = fragmentManager;
        this.weekDay = weekDay;

        switchButton = (SwitchButton) findViewById(R.id.widget_open);
        titleView = (TextView) findViewById(R.id.tv_title);
        periodTimeView = (TextView) findViewById(R.id.tv_period_time);
        periodTimeLayout = (RelativeLayout) findViewById(R.id.rel_period_time);

        // The title is the fixed prefix followed by the caller's string, so the caller passes only
        // the day label.
        titleView.setText("每" + string);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                periodTimeLayout.setVisibility(b ? VISIBLE : GONE);
            }
        });
        switchButton.setChecked(false);
        // Hides the time cell directly so the row starts collapsed even if setting an unchecked
        // switch to false triggers no change callback.
        periodTimeLayout.setVisibility(GONE);
        periodTimeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker is created on the first tap and reused afterwards, so it keeps one
                // listener and one dialog instance for this row.
                if(timePicker == null) {
                    timePicker = LiveDisplayUtils.createTimePicker(Type.HOURS_MINS, false, new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                            // The full timestamp is kept, not just hours and minutes; a later pick
                            // overwrites it.
                            time = millseconds;
                            periodTimeView.setText(new SimpleDateFormat("HH:mm").format(new Date(millseconds)));
                        }
                    });
                }
                timePicker.show(fragmentManager, "periodItemPicker");
            }
        });
    }

    public boolean isOpen(){
        return switchButton.isChecked();
    }

    public Long getTime() {
        return time;
    }

    public int getWeekDay() {
        return weekDay;
    }

    /**
     * Prefills the row: the switch is turned on, which through the listener shows the time cell,
     * and the label is formatted the same way as a picked time. beginTime must not be null.
     */
    public void setTime(Date beginTime) {
        this.time = beginTime.getTime();
        switchButton.setChecked(true);
        periodTimeView.setText(new SimpleDateFormat("HH:mm").format(beginTime));
    }
}
