/*
 * Lays out a 30-day calendar grid that starts at a given first day. It uses weekday headers and
 * leading blanks, and its date labels run from the first day's date into the next month. Day
 * labels and today's grid index are computed once in createCalendar. Bound cells then get a marker
 * drawable under today's date and a background on any position listed in trainingDateList. Month
 * lengths come from a lazily built Calendar for the first day, which every date helper reads.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.dto.TrainingProgramResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarPointViewInSchedule extends LinearLayout {

    GridLayoutManager manager;
    RecyclerView rl_calendar;
    ViewAdapter viewAdapter;

    ArrayList<String> dateList = new ArrayList<>();
    int spacesBeforeFirstDay = 0;
    /**
     * Grid index of today's cell, or -1 when today falls before the first day in the same month.
     */
    int todayPosition = 0;

    private Date theFirstDay;
    private Calendar calTheFirstDay;
    private ArrayList<TrainingProgramResponse> scheduleList;
    /**
     * Grid positions, not day numbers, whose cells get the training background.
     */
    ArrayList<Integer> trainingDateList = new ArrayList<>();

    public CalendarPointViewInSchedule(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.calendar_point, this);

    }

    public CalendarPointViewInSchedule(Context context) {
        this(context, null);
    }

    private int getTheDayOfWeekOfTheFirstDay() {
        return getCalTheFirstDay().get(Calendar.DAY_OF_WEEK);
    }

    private int getTheMonthOfTheFirstDay() {
        return getCalTheFirstDay().get(Calendar.MONTH);
    }

    private int getTheDayOfMonthOfTheFirstDay() {
        return getCalTheFirstDay().get(Calendar.DAY_OF_MONTH);
    }

    private void createCalendar() {
        rl_calendar = (RecyclerView) findViewById(R.id.rl_calendar);
        manager = new TuoGridLayoutManager(getContext(), 7);
        rl_calendar.setLayoutManager(manager);

        //第一天是一周中的周几
        int firstDayWeek = getTheDayOfWeekOfTheFirstDay();
        //日历前面空格的位置，和七天周期
        spacesBeforeFirstDay = firstDayWeek + 1 + 6;

        //七天周期加入list
        for (int i = 0; i < 7; i++) {
            dateList.add(DateUtils.weekDayNames[i]);
        }

        //空格加入list
        for (int i = 0; i < firstDayWeek; i++) {
            dateList.add("");
        }

        int theDayOfMonthOfTheFirstDay = getTheDayOfMonthOfTheFirstDay();
        // Days in the month from the first day's own date onward, that date included.
        int dayAgo = getTotalDaysOfMonthOfTheFirstDay() - theDayOfMonthOfTheFirstDay + 1;

        //该月有几天，要加几天，30天前没加进去的天数则加下个月的天数
        int totalDays = 30;
        // Length of the month after the first day's month, for example 30 when the first day is in
        // March.
        int daysOfLastMonth = getDaysOfNextMonth();

        //日期加入list
        for (int i = 0; i < totalDays; i++) {
            // With a first day of March 25, dayAgo is 7: i from 0 to 6 gives labels 25 to 31, and
            // i from 7 to 29 gives 1 to 23 through i - dayAgo + 1. If dayAgo is 30 or more, all 30
            // labels stay in the first day's month.
            if (i < dayAgo) {
                //这个月的天数
                dateList.add(theDayOfMonthOfTheFirstDay + i + "");
            } else {
                //下个月的天数
                if (i + daysOfLastMonth < totalDays) {
                    if (i - dayAgo >= daysOfLastMonth) {
                        dateList.add(i - dayAgo - daysOfLastMonth + 1 + "");
                    } else {
                        dateList.add(i - dayAgo + 1 + "");
                    }
                } else {
                    dateList.add(i - dayAgo + 1 + "");
                }
            }
        }

        //今天在日历中的位置
        //相同月份，当做相同时区，用当前的
        if (Calendar.getInstance().get(Calendar.MONTH) == getTheMonthOfTheFirstDay() && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) >= theDayOfMonthOfTheFirstDay) {
            // Using the example above with spacesBeforeFirstDay 10, today the 27th gives 10 + 27 -
            // 25 = 12, and the cell at index 12 is labelled 27.
            todayPosition = spacesBeforeFirstDay + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - theDayOfMonthOfTheFirstDay;
        } else if (Calendar.getInstance().get(Calendar.MONTH) != getTheMonthOfTheFirstDay()) {
            //日历包括前面上个月的天数
            todayPosition = spacesBeforeFirstDay + dayAgo + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        } else {
            todayPosition = -1;
        }

        viewAdapter = new ViewAdapter();
        rl_calendar.setAdapter(viewAdapter);
    }


    private Calendar getCalTheFirstDay() {
        // Built on first use from theFirstDay and then cached, so it reflects theFirstDay as it
        // was at that first call.
        if (calTheFirstDay == null) {
            calTheFirstDay = Calendar.getInstance();
            calTheFirstDay.setTime(theFirstDay);
        }
        return calTheFirstDay;
    }

    /**
     * 获取这个月有几天
     */
    private int getTotalDaysOfMonthOfTheFirstDay() {
        // Day is set to 1 before any field is recomputed, so a first day on the 31st cannot
        // spill into a further month. Example in March: April 1, then day 0 rolls back to March
        // 31, giving 31.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getCalTheFirstDay().getTime());
        //先设为下个月
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        //再设为下个月1号
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        //再-1,变成这个月最后一天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        // In December, month 12 rolls into January of the next year, and day 0 then gives December
        // 31, so the result is 31.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取下个月的天数
     */
    private int getDaysOfNextMonth() {
        // Clearing the calendar leaves the day at 1, so the current day of month cannot push the
        // result into a later month. For December, month 12 rolls over to January of the next
        // year.
        Calendar calendar = Calendar.getInstance();
        //先清空
        calendar.clear();
        //设置年份
        calendar.set(Calendar.YEAR, getCalTheFirstDay().get(Calendar.YEAR));
        //设置下一个月
        calendar.set(Calendar.MONTH, getCalTheFirstDay().get(Calendar.MONTH) + 1);

        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void setScheduleList(ArrayList<TrainingProgramResponse> scheduleList) {
    }

    class DateViewHolder extends RecyclerView.ViewHolder {
        View iv_today;
        TextView tv_date;
        TextView tv_cal_month;

        void setData() {

        }

        public DateViewHolder(View itemView) {
            super(itemView);
            iv_today = itemView.findViewById(R.id.iv_today);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_cal_month = (TextView) itemView.findViewById(R.id.tv_cal_month);
        }
    }

    private class ViewAdapter extends RecyclerView.Adapter<DateViewHolder> {

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.calendar_schedule_item, null);
            return new DateViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {

            holder.tv_date.setText(dateList.get(position));
            //判断今天
            if (position == todayPosition) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_cal_today);
                // setCompoundDrawables draws nothing unless bounds are set, so the bounds are
                // taken from the drawable's minimum size; the marker goes below the date text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_date.setCompoundDrawables(null, null, null, drawable);
            } else {
                holder.tv_date.setCompoundDrawables(null, null, null, null);
            }

            // A position listed more than once just sets the same background again.
            for (int j = 0; j < trainingDateList.size(); j++) {
                if (position == trainingDateList.get(j)) {
                    holder.tv_date.setBackgroundResource(R.drawable.icon_cal_ing);
                }
            }
        }

        @Override
        public int getItemCount() {
            return dateList.size();
        }
    }
}
