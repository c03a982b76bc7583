/*
 * A selector made of two date fields; each one opens a time picker dialog through the given
 * FragmentManager and stores the chosen Date with its formatted text. It counts as selected only
 * when both dates are set. getData returns start and end, and onNormal clears both. The remaining
 * ISelector callbacks do nothing, and isEnable always returns true.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.selfwidget.ISelector;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ISelectorDatePickImpl extends LinearLayout implements ISelector {

    private Date startDate;
    private Date endDate;
    /**
     * Reused by getData on every call instead of creating a new list.
     */
    private List<Date> dateList = new ArrayList<>();

    private TextView startDateView;
    private TextView endDateView;

    public ISelectorDatePickImpl(Context context, final Type type, final FragmentManager fragmentManager) {
        super(context);
        inflate(context, R.layout.view_selector_date_pick, this);

        startDateView = (TextView) findViewById(R.id.tv_start_date);
        endDateView = (TextView) findViewById(R.id.tv_end_date);

        startDateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickUtil reports a fast double click, so a quick second tap
                // does not open another dialog.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The start and end dialogs use distinct fragment tags, filterPickStartDate and
                // filterPickEndDate.
                LiveDisplayUtils.createTimePicker(type, false, new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Stores the date and updates its label only when the user confirms in the
                        // dialog.
                        startDate = new Date(millseconds);
                        startDateView.setText(LiveDisplayUtils.formatChineseDateTime(startDate));
                    }
                }).show(fragmentManager, "filterPickStartDate");

            }
        });
        endDateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                LiveDisplayUtils.createTimePicker(type, false, new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        endDate = new Date(millseconds);
                        endDateView.setText(LiveDisplayUtils.formatChineseDateTime(endDate));
                    }
                }).show(fragmentManager, "filterPickEndDate");
            }
        });
    }

    @Override
    public void onSelect() {

    }

    @Override
    public void onNormal() {
        // Clears both dates and their labels, which makes isSelect return false.
        startDate = null;
        endDate = null;
        startDateView.setText(null);
        endDateView.setText(null);
    }

    @Override
    public void onDisable() {

    }

    @Override
    public void onEnable() {

    }

    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    public boolean isSelect() {
        return startDate != null && endDate != null;
    }

    @Override
    public void bindData(Object o) {
    }

    @Override
    public Object getData() {
        // Refills and returns the same list instance every time, so a list from an earlier call
        // changes too. Index 0 is the start and index 1 the end, and either may be null.
        dateList.clear();
        dateList.add(startDate);
        dateList.add(endDate);
        return dateList;
    }
}
