/*
 * Shows a list of training courses as discovery cards and opens a course's chapter plan when a
 * card is tapped. setData replaces the whole list and sets the analytics tag. addData appends and
 * announces only the new range, so existing rows are not redrawn. onBindViewHolder fills a
 * CourseViewHolder from the item at its position. The click listener it installs records analytics
 * and an ad click before starting the activity.
 */
package com.beltetor.solo.viewholder.discovery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.dto.TrainingCourseListResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.viewholder.discovery.CourseViewHolder;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoCourseAdapter extends RecyclerView.Adapter<CourseViewHolder> {

    /**
     * Can become null through setData; addData and getItemCount both allow for that.
     */
    private List<TrainingCourseListResponse> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Module name sent with the click event; while it is null or empty, taps send no module event.
     */
    private String sensorTag;

    public VideoCourseAdapter(Context context) {
        mContext = context;
    }

    public void addData(List<TrainingCourseListResponse> datas) {
        if (this.mDatas == null) {
            this.mDatas = new ArrayList<>();
        }
        // Example: with 10 items held and 5 added, this gives notifyItemRangeInserted(10, 5); a
        // null argument inserts nothing and gives a count of 0.
        int positiionStart = this.mDatas.size();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        int itemCount = this.mDatas.size();
        notifyItemRangeInserted(positiionStart, itemCount - positiionStart);
    }

    public void setData(List<TrainingCourseListResponse> datas, String sensorTag) {
        // Held by reference, and the whole list is redrawn because any row may have changed.
        mDatas = datas;
        this.sensorTag = sensorTag;
        notifyDataSetChanged();
    }


    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_discovery_course, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, final int position) {
        final TrainingCourseListResponse response = mDatas.get(position);
        FrescoImageUtil.load(holder.sd_course_bg, response.getPic());
        holder.tv_course_name.setText(response.getName()==null?"":response.getName());
        // The count is joined with a three-character suffix before styling. The styling colours
        // all but the last three characters, so only the number is coloured.
        holder.tv_course_person_num.setText(getParticipateUsersStyle(response.getParticipateUsers() + "人参与"));

        // Example: stage "入门" with 12 chapters shows "入门·含12课时"; a null stage or 0 chapters clears
        // the text.
        if (response.getDifficultStage() != null && response.getTotalChapter() != 0) {
            holder.tv_course_hour.setText(String.format("%s·含%d课时", response.getDifficultStage(), response.getTotalChapter()));
        } else {
            // Cleared rather than left alone, because a reused holder would otherwise keep the
            // previous course's text.
            holder.tv_course_hour.setText("");
        }

        String courseCategoryName = response.getCategoryName();
        if (courseCategoryName != null) {
            holder.tv_course_category.setText(courseCategoryName);
            holder.tv_course_category.setVisibility(View.VISIBLE);
        } else {
            holder.tv_course_category.setVisibility(View.GONE);
        }

        //统计PGC课程列表
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs at tap time but uses the position and response captured when the row was
                // bound.
                if (!StringUtils.isEmpty(sensorTag)) {
                    AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule, "MODULE_NAME", sensorTag);
                }

                //广告点击打点
                AdsTracker.getInstance().trackClick(mContext, "信息流_【首页】PGC课程推荐", position, String.valueOf(response.getId()), response.getType());

                // The activity is opened after both tracking calls, so a tap is recorded even if
                // the user leaves the list.
                mContext.startActivity(IntentUtils.getChapterPlanListIntent(mContext, response.getId(), "首页课程推荐"));
            }
        });

        // Reset to empty when there is no charge description, so a reused row does not keep an old
        // price status.
        holder.tv_price_status.setText(!TextUtils.isEmpty(response.getChargeDesc()) ? response.getChargeDesc() : "");

    }

    @Override
    public int getItemCount() {
        // Returns 0 when setData was given null.
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    /**
     * 参与人数的样式
     */
    private SpannableStringBuilder getParticipateUsersStyle(String participateUsers) {
        SpannableStringBuilder spannableStringBuilder;
        String participateUsersText;
        if (!participateUsers.equals("")) {
            participateUsersText = participateUsers;
            spannableStringBuilder = new SpannableStringBuilder(participateUsersText);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff9e55"));
            // Example: "128人参与" has length 6, so the span covers 0 to 3 and colours only "128".
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, participateUsersText.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            participateUsersText = "";
            spannableStringBuilder = new SpannableStringBuilder(participateUsersText);
        }

        return spannableStringBuilder;
    }
}
