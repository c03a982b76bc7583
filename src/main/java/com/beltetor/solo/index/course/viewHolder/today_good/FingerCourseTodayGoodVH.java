/*
 * Binds one waterfall entry for a daily recommended course. The entry shows a date badge, a cover,
 * a description with a styled key, a learner count and a target audience line. bindData parses the
 * entry's JSON data into the model and derives the badge from the valid date through a Calendar
 * kept by the holder. It builds the description with spans and hides the count and audience lines
 * when the resource type is 1. Tapping the cover opens the model's link, and tapping the more area
 * opens the daily course list; both taps send a recommendation click event.
 */
package com.beltetor.solo.index.course.viewHolder.today_good;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger.util.TypefaceUtils;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.index.course.viewHolder.today_good.data.FingerCourseTodayGoodModel;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.Calendar;

@TuoViewHolder(layoutId = R.layout.finger_vh_course_today_good)
public class FingerCourseTodayGoodVH extends BaseWaterfallViewHolder {

    /**
     * Index 0 is blank because Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
     * the value indexes the array directly.
     */
    private String[] weeksCN = new String[]{"", "周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Calendar.MONTH is zero-based, so index 0 is January and index 11 is December.
     */
    private String[] monthsEN = new String[]{"JAN.", "FEB.", "MAR.", "APR.", "MAY", "JUN.", "JUL.", "AUG.", "SEP.",
            "OCT.", "NOV.", "DEC."};

    private LinearLayout llTitle;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private ImageView ivArrowRight;

    private TextView tvDateWeekEn;
    private TextView tvDateWeekCn;
    private SimpleDraweeView sdvCover;
    private TextView tvDesc;
    private TextView tvLearningCount;
    private TextView tvFitPeople;
    private TextView tvMonthOfDay;
    private ConstraintLayout clsMore;

    /**
     * One Calendar per holder is reused on every bind. Calendar.getInstance gives it the default
     * time zone and locale.
     */
    private Calendar calendar;

    public FingerCourseTodayGoodVH(View itemView) {
        super(itemView);

        llTitle = itemView.findViewById(R.id.ll_title);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        ivArrowRight = itemView.findViewById(R.id.iv_arrow_right);
        tvDateWeekEn = itemView.findViewById(R.id.tv_date_week_en);
        tvDateWeekCn = itemView.findViewById(R.id.tv_date_week_cn);
        sdvCover = itemView.findViewById(R.id.sdv_cover);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        tvLearningCount = itemView.findViewById(R.id.tv_learning_count);
        tvFitPeople = itemView.findViewById(R.id.tv_fit_people);
        tvMonthOfDay = itemView.findViewById(R.id.tv_day_of_month);
        clsMore = itemView.findViewById(R.id.cls_more);

        // The constructor receives only the item view, so this context comes from the base holder.
        tvMonthOfDay.setTypeface(TypefaceUtils.getHurmeTypeface(context));

        calendar = Calendar.getInstance();
    }

    @Override
    public void bindData(int position, Object dataModel, Context context) {
        final LayoutResponse layoutResponse = (LayoutResponse) dataModel;
        final FingerCourseTodayGoodModel model = JSON.parseObject(layoutResponse.getData(),
                FingerCourseTodayGoodModel.class);

        tvTitle.setText(layoutResponse.getTitle());
        tvSubTitle.setVisibility(TextUtils.isEmpty(layoutResponse.getDesc()) ? View.GONE : View.VISIBLE);
        tvSubTitle.setText(layoutResponse.getDesc());

        Long validDate = model.getValidDate();
        if (validDate != null) {
            // Worked example: DAY_OF_WEEK 4 selects 周三, MONTH 2 selects MAR. and DATE 5 prints 5.
            // The view named week-en receives the month abbreviation.
            calendar.setTimeInMillis(validDate);
            tvDateWeekCn.setText(weeksCN[calendar.get(Calendar.DAY_OF_WEEK)]);
            tvDateWeekEn.setText(monthsEN[calendar.get(Calendar.MONTH)]);
            tvMonthOfDay.setText(String.valueOf(calendar.get(Calendar.DATE)));
        } else {
            // Without a date the badge is blanked, so a reused row shows no earlier date.
            tvDateWeekCn.setText("");
            tvDateWeekEn.setText("");
            tvMonthOfDay.setText("");
        }

        tvFitPeople.setText(model.getSubDesc());

        // Key and value are joined by three spaces, and both spans cover only the key, starting at
        // index 0. For example, key "AB" and value "xyz" give "AB   xyz", with bold and color_1
        // applied to indices 0 and 1.
        SpannableString span = new SpannableString(String.format("%s   %s", model.getDescKey(), model.getDescValue()));
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, model.getDescKey().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(context, R.color.color_1)),
                0,
                model.getDescKey().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesc.setText(span);

        // A null study count prints as "null" under %d instead of a number.
        tvLearningCount.setText(String.format("%d人正在学", model.getStudyCount()));

        FrescoImageUtil.load(sdvCover, model.getCoverPath());
        sdvCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcardForUri(Uri.parse(model.getLinkUrl())).navigation();

                // Comparing through Integer.equals sends a null type to the else branch instead of
                // failing on unboxing. Type 1 reports the getH5Name value, and any other type
                // reports the course name and audience.
                if (Integer.valueOf(1).equals(model.getResourceType())) {
                    AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("CLICK_RECOMMENDATION_TODAY", "【选课】今日好课"),
                            "MODULE_ALIAS", layoutResponse.getTitle(),
                            "element_content", model.getH5Name());
                }else {
                    AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("CLICK_RECOMMENDATION_TODAY", "【选课】今日好课"),
                            "MODULE_ALIAS", layoutResponse.getTitle(),
                            "LIVE_TARGET_AUDIENCE", model.getSubDesc(),
                            "element_content", model.getCourseName());
                }
            }
        });

        clsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/home/learn_daily_good_course")
                        .withString("title", layoutResponse.getTitle())
                        .withLong("layoutConfId", layoutResponse.getLayoutConfId())
                        .navigation();
                AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("CLICK_RECOMMENDATION_TODAY", "【【选课】今日好课"),
                        "MODULE_ALIAS", layoutResponse.getTitle(),
                        "LIVE_TARGET_AUDIENCE", model.getSubDesc(),
                        "element_content",  "日历列表");
            }
        });

        // This is the same type-1 test the cover listener uses. Visibility is set on every bind,
        // so type 1 hides both lines and every other type, null included, shows them.
        boolean isLive = Integer.valueOf(1).equals(model.getResourceType());
        tvLearningCount.setVisibility(isLive ? View.GONE : View.VISIBLE);
        tvFitPeople.setVisibility(isLive ? View.GONE : View.VISIBLE);
    }

}
