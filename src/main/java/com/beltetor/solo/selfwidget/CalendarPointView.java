/*
 * Draws the current month as a seven-column grid: a row of weekday names, blank cells up to the
 * weekday of day 1, then one cell per day. The grid is built once in the constructor and never
 * rebuilt. Today's cell gets a filled red background, and days passed to setHasSignDays get a red
 * outline, which today's cell does not receive. Both marks are worked out from list positions at
 * bind time.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 获取当前月份日期
 * 判断是否是当前日期
 * 设有否签到的日期
 */
public class CalendarPointView extends LinearLayout {

    GridLayoutManager manager;
    RecyclerView rl_calendar;
    ViewAdapter viewAdapter;
    TextView tv_month;

    /**
     * Cell labels in grid order: 7 weekday names, then the blanks, then "1" up to the month's
     * length.
     */
    ArrayList<String> strDateList = new ArrayList<>();
    /**
     * Index in strDateList of the cell for day 1; day d sits at d + spacesBeforeFirstDay - 1.
     */
    int spacesBeforeFirstDay = 0;
    /**
     * Day-of-month numbers to outline, matched against cell labels by number only.
     */
    ArrayList<Integer> signDayList = new ArrayList<>();

    public CalendarPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.calendar_point, this);

        tv_month = (TextView) findViewById(R.id.tv_month);
        setMonthContent();
        createCalendar();
    }

    private void setMonthContent() {
        Calendar calendar = Calendar.getInstance();
        int monthIndex = calendar.get(Calendar.MONTH);
        // The month index runs from 0 to 11 and selects both the name and the suffix from parallel
        // arrays.
        tv_month.setText(DateUtils.monthNames[monthIndex] + DateUtils.monthSuffixes[monthIndex]);
    }

    private void createCalendar() {
        rl_calendar = (RecyclerView) findViewById(R.id.rl_calendar);
        manager = new TuoGridLayoutManager(getContext(), 7);
        rl_calendar.setLayoutManager(manager);

        int firstDayWeek = firstDayOfWeek();
        int totalDays = caculateTotalDays();
        // Equals the 7 header cells plus the blanks. If the 1st is a Wednesday (offset 3), day 1
        // is at index 10, and today the 15th is at 10 + 15 - 1 = 24, whose label is "15".
        spacesBeforeFirstDay = firstDayWeek + 1 + 6;


        for (int i = 0; i < 7; i++) {
            strDateList.add(DateUtils.weekDayNames[i]);
        }

        for (int i = 0; i < firstDayWeek; i++) {
            strDateList.add("");
        }

        for (int i = 1; i <= totalDays; i++) {
            strDateList.add(i + "");
        }

        viewAdapter = new ViewAdapter();
        rl_calendar.setAdapter(viewAdapter);
    }

    /**
     * 计算一个月的天数
     */
    private int caculateTotalDays() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取每个月的一号是周几
     */
    private int firstDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this yields 0 to 6, which is the number of
        // blank cells before day 1.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 设置当月签到的日期
     */
    public void setHasSignDays(List<Date> signDays) {
        // The list is replaced on each call, not merged.
        signDayList.clear();
        for (int i = 0; i < signDays.size(); i++) {
            int aDate = DateUtils.getDayOfMonth(signDays.get(i));
            // Entries for which the helper returns 0 are skipped.
            if (aDate != 0) {
                signDayList.add(aDate);
            }
        }
        viewAdapter.notifyDataSetChanged();
    }


    class DateViewHolder extends RecyclerView.ViewHolder {

        public DateViewHolder(TextView textView) {
            super(textView);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);
            // Each cell is a fixed 30dp square with centred 12sp white text.
            textView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dp2px(30), DisplayUtils.dp2px(30)));
            textView.setGravity(Gravity.CENTER);
        }
    }

    private class ViewAdapter extends RecyclerView.Adapter<DateViewHolder> {

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(getContext());
            return new DateViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            TextView itemView = (TextView) holder.itemView;
            itemView.setText(strDateList.get(position));
            // The background is reset on every bind because cells are recycled. Without the else
            // branch, a reused view would keep a stale mark.
            if (position == Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + spacesBeforeFirstDay - 1) {
                itemView.setBackground(getContext().getResources().getDrawable(R.drawable.cor_12_red));
            } else {
                itemView.setBackground(null);
            }
            // Only day cells are checked, since headers and blanks are not numbers and would make
            // parseInt throw.
            if (position > spacesBeforeFirstDay - 1) {
                for (int i = 0; i < signDayList.size(); i++) {
                    // Today is excluded so that its filled background is not replaced by the
                    // outline.
                    if (signDayList.get(i) == Integer.parseInt(strDateList.get(position))
                            && position != Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + spacesBeforeFirstDay - 1) {
                        itemView.setBackground(getContext().getResources().getDrawable(R.drawable.cor_12_red_stroke));
                        break;
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return strDateList.size();
        }
    }
}
