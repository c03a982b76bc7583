/*
 * Binds a live course block from a layout response. The first course fills a header card with
 * teacher, name and live state, and each later course becomes a FingerCourseLivingItem row.
 * bindData parses the list, sets the title, fills the header, rebuilds the rows, and wires the
 * header and the more button to router targets with tracking events. parseCourseTime turns a start
 * timestamp into bold colored text for waiting courses, counting calendar days with startOfDay.
 * getStatusDescBy gives the status label sent with tracking.
 */
package com.beltetor.solo.index.course.viewHolder.living;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.index.course.viewHolder.living.data.FingerCourseLivingModel;
import com.beltetor.solo.index.course.viewHolder.living.view.FingerCourseLivingItem;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.vip.CategoryPreferences;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选课直播ViewHolder
 */
@TuoViewHolder(layoutId = R.layout.finger_vh_course_living)
public class FingerCourseLivingVH extends BaseWaterfallViewHolder {

    private TextView tvTitle;
    private FrameLayout flMore;
    private ImageView ivArrowRight;
    private TextView tvDateWeekCn;
    private TextView tvLiveStatus;
    private TextView tvTime;
    private TextView tvName;
    private SimpleDraweeView sdvIcon;
    private TextView tvLiveCourseName;
    private SimpleDraweeView ivPlay;
    private LinearLayout llContainer;
    private ConstraintLayout cslContainer;

    /**
     * Looks up each child view once, so later binds only update them.
     */
    public FingerCourseLivingVH(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        flMore = (FrameLayout) itemView.findViewById(R.id.fl_more);
        ivArrowRight = (ImageView) itemView.findViewById(R.id.iv_arrow_right);
        tvDateWeekCn = (TextView) itemView.findViewById(R.id.tv_date_week_cn);
        tvLiveStatus = (TextView) itemView.findViewById(R.id.tv_live_status);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        sdvIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_icon);
        tvLiveCourseName = (TextView) itemView.findViewById(R.id.tv_live_course_name);
        ivPlay = (SimpleDraweeView) itemView.findViewById(R.id.iv_play);
        llContainer = (LinearLayout) itemView.findViewById(R.id.ll_container);
        cslContainer = (ConstraintLayout) itemView.findViewById(R.id.csl_container);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        final LayoutResponse layoutResponse = (LayoutResponse) data;
        // The courses come as a JSON array string in the response's data list, while the block
        // title comes from the response itself.
        List<FingerCourseLivingModel> models = JSONArray.parseArray(layoutResponse.getDataList(), FingerCourseLivingModel.class);
        tvTitle.setText(layoutResponse.getTitle());
        if (models.size() > 0) {
            final FingerCourseLivingModel course = models.get(0);
            // Without a teacher, none of the header views are updated, but the header click below
            // is still set.
            if (course.getTeacherUserMiniResponse() != null) {
                FrescoImageUtil.load(sdvIcon, course.getTeacherUserMiniResponse().getIconPath());
                tvName.setText("讲师：" + course.getTeacherUserMiniResponse().getUserNick());
                tvLiveCourseName.setText(course.getName());
                // Status 1 counts as live; a null status falls through to the replay or waiting
                // branches.
                if (course.getLiveStatus() != null && course.getLiveStatus() == 1) {
                    ivPlay.setVisibility(View.VISIBLE);
                    FrescoImageUtil.loadResId(ivPlay, R.drawable.finger_ic_course_live_playing);
                    tvLiveStatus.setText(null);
                    // INVISIBLE rather than GONE keeps the status label's space in the layout
                    // while the time line shows the live text.
                    tvLiveStatus.setVisibility(View.INVISIBLE);
                    tvTime.setText("正在直播");
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvLiveStatus.setVisibility(View.VISIBLE);
                    // Type 3 marks a replay: only the 回放 label shows, and the time line is hidden.
                    if (course.getType() == 3) {
                        //回放视频
                        ivPlay.setVisibility(View.GONE);
                        tvLiveStatus.setText("回放");
                        tvTime.setVisibility(View.INVISIBLE);
                    } else {
                        //未上课
                        ivPlay.setVisibility(View.GONE);
                        tvTime.setText("等待上课");
                        tvTime.setVisibility(View.VISIBLE);
                        // Waiting courses show their start from parseCourseTime in the status
                        // label, which stays empty when the timestamp is null or zero.
                        tvLiveStatus.setText(parseCourseTime(course.getRecentLiveDateTimeStamp()));
                    }
                }
            }
            // The header click opens the first course by its item id. A null live status is
            // reported as 0, which getStatusDescBy labels 待直播, and a missing teacher reports an
            // empty nick.
            cslContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.buildPostcard("/live/teach_shop_detail")
                            .withLong("courseId", course.getCourseItemId())
                            .navigation();
                    AnalyticsManager.dispatchEvent(
                            v.getContext(),
                            new TrackEvent("CLICK_LIVE_COUNTDOWN",
                                    "【选课】直播开课倒计时"),
                            "MODULE_ALIAS", layoutResponse.getTitle(),
                            "LIVE_STATUS", getStatusDescBy(course.getLiveStatus() == null ? 0 : course.getLiveStatus()),
                            "COURSE_ITEM_TEACHER_USER_NICK", course.getTeacherUserMiniResponse() == null ? "" : course.getTeacherUserMiniResponse().getUserNick(),
                            "element_content", course.getName());
                }
            });
        }
        // The holder is reused, so clearing first keeps rows from a previous bind from staying
        // under the new ones.
        llContainer.removeAllViews();
        if (models.size() > 1) {
            // Rows start at the second course because the first is in the header; four courses
            // give one header and three rows.
            for (FingerCourseLivingModel course : models.subList(1, models.size())) {
                FingerCourseLivingItem fingerCourseLivingItem = new FingerCourseLivingItem(context);
                // A row whose status is null gets no state text but still gets the click handler
                // below.
                if (course.getLiveStatus() != null) {
                    if (course.getLiveStatus() == 1) {
                        fingerCourseLivingItem.setLiving(course.getName());
                    } else {
                        // A null start timestamp is passed on as 0, which parseCourseTime also
                        // turns into null.
                        if (course.getType() == 3) {
                            //回放视频
                            fingerCourseLivingItem.setReplay(course.getName());
                        } else {
                            //未上课
                            fingerCourseLivingItem.setWaiting(course.getName(),
                                    parseCourseTime(course.getRecentLiveDateTimeStamp() == null ? 0 : course.getRecentLiveDateTimeStamp()));
                        }
                    }
                }
                // Each row gets the course, the block title and its own status label for its click
                // and tracking.
                fingerCourseLivingItem.setTeachShopClick(course, layoutResponse.getTitle(),
                        getStatusDescBy(course.getLiveStatus() == null ? 0 : course.getLiveStatus()));
                llContainer.addView(fingerCourseLivingItem);
            }
        }
        // Opens the live list filtered by the stored course category id with isPro set to true,
        // then logs the header's event with 更多直播 as content.
        flMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/live/living_list")
                        .withLong("courseCategoryId", CategoryPreferences.getCategoryId())
                        .withBoolean("isPro", true)
                        .navigation();
                AnalyticsManager.dispatchEvent(
                        v.getContext(),
                        new TrackEvent("CLICK_LIVE_COUNTDOWN",
                                "【选课】直播开课倒计时"),
                        "MODULE_ALIAS", layoutResponse.getTitle(),
                        "element_content", "更多直播");
            }
        });
    }

    /**
     * Returns null for a null or zero timestamp. A future start on the same day of the month shows
     * HH:mm, one day later shows 明天, and two days later shows 后天. Any other future date shows
     * "MM/dd " with a trailing space, and a past start shows MM/dd. Days are compared by calendar
     * date. For example, if today is the 10th and the start is the 12th, the text is 后天. The
     * whole text is colored and bold.
     */
    public SpannableStringBuilder parseCourseTime(Long timeStamp) {
        if (timeStamp == null || timeStamp == 0) {
            return null;
        }
        Date startTime = new Date(timeStamp);
        Calendar currentCalender = Calendar.getInstance();
        Calendar startTimeCalender = Calendar.getInstance();
        startTimeCalender.setTime(startTime);
        long currentTime = System.currentTimeMillis();
        // timeOffset decides future or past to the millisecond, while dayDiff counts calendar
        // days. So at 09:00 on the 10th, a start at 08:00 that day shows MM/dd, and one at 20:30
        // shows 20:30.
        long timeOffset = startTime.getTime() - currentTime;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Subtracting two local midnights and rounding, not truncating, keeps the count right when
        // a day has 23 or 25 hours: 23 hours is about 0.96 of a day and rounds to 1.
        long dayDiff = Math.round((startOfDay(startTimeCalender) - startOfDay(currentCalender)) / 86400000d);
        if (timeOffset >= 0) {
            if (dayDiff == 0) {
                String hour = DateParseUtil.dateFormate(startTime, "HH:mm");
                ssb.append(hour);
            } else if (dayDiff == 1) {
                ssb.append("明天");
            } else if (dayDiff == 2) {
                ssb.append("后天");
            } else {
                String startDateStr = DateParseUtil.dateFormate(startTime, "MM/dd ");
                ssb.append(startDateStr);
            }
        } else {
            String startDateStr = DateParseUtil.dateFormate(startTime, "MM/dd");
            ssb.append(startDateStr);
        }
        // Both spans run from 0 to the current length, exclusive at each end, so any text appended
        // later would not take the style.
        ssb.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(context, R.color.color_11)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Clones before setting fields so the calendar passed in keeps its time, then returns local
     * midnight of that date in milliseconds.
     */
    private static long startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /**
     * Only status 1 gives 直播中; every other value, replays included, gives 待直播.
     */
    private String getStatusDescBy(int status) {
        if (status == 1) {
            return "直播中";
        } else {
            return "待直播";
        }
    }
}
