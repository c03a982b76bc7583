/*
 * Binds a today's-good-course card from a CoursePageTodayGoodCourseResponse into a reusable
 * waterfall list cell. The constructor finds the views and sets the date typeface once. bindData
 * fills them on each reuse, and the resource type decides which detail views are visible. A single
 * Calendar field is written by bindData from the item's valid date and read later by the click
 * listener to build the analytics date. The click therefore reports whatever that calendar last
 * held.
 */
package com.beltetor.solo.index.course.second.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger.util.TypefaceUtils;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.index.course.second.data.CoursePageTodayGoodCourseResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.Calendar;

@TuoViewHolder(layoutId = R.layout.finger_vh_today_good)
public class FingerTodayGoodVH extends BaseWaterfallViewHolder {
    private TextView tvDate;
    private TextView tvSub;
    private SimpleDraweeView sdvCover;
    private TextView tvName;
    private SimpleDraweeView sdvUserIcon;
    private TextView tvUserName;
    private TextView tvLabel;
    private TextView tvReason;
    private ImageView ivRect;
    private TextView tvLearningCount;
    /**
     * The calendar starts at construction time and is shared between bindData and every click
     * listener this holder creates.
     */
    private Calendar calendar = Calendar.getInstance();

    public FingerTodayGoodVH(View itemView) {
        super(itemView);
        tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        tvSub = (TextView) itemView.findViewById(R.id.tv_sub);
        sdvCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        sdvUserIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_user_icon);
        tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        tvLabel = (TextView) itemView.findViewById(R.id.tv_label);
        tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
        ivRect = (ImageView) itemView.findViewById(R.id.iv_rect);
        tvLearningCount = (TextView) itemView.findViewById(R.id.tv_learning_count);
        // context is not a constructor parameter here, so it is the field inherited from the base
        // holder. The typeface is set once because it does not depend on the bound data.
        tvDate.setTypeface(TypefaceUtils.getHurmeTypeface(context));
    }

    @Override
    public void bindData(int position, Object dataItem, Context context) {
        final CoursePageTodayGoodCourseResponse course = (CoursePageTodayGoodCourseResponse) dataItem;
        if (course == null) {
            return;
        }

        if (course.getValidDate() != null) {
            // Calendar.MONTH is zero-based, hence the +1. Month and day are not padded, so a valid
            // date in the third month on day 5 shows "3.5".
            calendar.setTimeInMillis(course.getValidDate());
            tvDate.setText(String.format("%s.%s", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        } else {
            // With no valid date the calendar is not updated, so a later click reports the date
            // from an earlier bind, or the construction time.
            tvDate.setText("");
        }
        FrescoImageUtil.load(sdvCover, course.getCoverPath());
        // Without a user outline, the icon and nick are cleared.
        if (course.getUserOutlineResponse() != null) {
            FrescoImageUtil.load(sdvUserIcon, course.getUserOutlineResponse().getIconPath());
            tvUserName.setText(course.getUserOutlineResponse().getUserNick());
        } else {
            // The Uri cast picks the setImageURI(Uri) overload, because a bare null would be
            // ambiguous between the view's overloads. Clearing the icon keeps a reused cell from
            // showing the previous user's icon.
            sdvUserIcon.setImageURI((Uri) null);
            tvUserName.setText("");
        }
        tvLabel.setText(course.getDescKey());
        tvReason.setText(course.getDescValue());
        // The count is formatted with %s, so a study count of 120 gives "120人正在学".
        tvLearningCount.setText(String.format("%s人正在学", course.getStudyCount()));
        tvName.setText(course.getCourseName());

        // All four detail views take the same visibility from getVisibilityBy: type 0 shows them,
        // and type 1, any other type or null hides them.
        tvName.setVisibility(getVisibilityBy(course.getResourceType()));
        sdvUserIcon.setVisibility(getVisibilityBy(course.getResourceType()));
        tvUserName.setVisibility(getVisibilityBy(course.getResourceType()));
        tvLearningCount.setVisibility(getVisibilityBy(course.getResourceType()));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation runs before the analytics dispatch, whatever the resource type.
                Router.buildPostcardForUri(Uri.parse(course.getLinkUrl())).navigation();
                // Integer.valueOf(1).equals compares without unboxing, so a null resource type
                // matches neither branch and sends no event.
                if (Integer.valueOf(1).equals(course.getResourceType())) {
                    // Type 1 reports the H5 name as element content. The DATE_TIME value is
                    // year-month-day, unpadded and taken from the shared calendar.
                    AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("CLICK_RECOMMENDATION_TODAY_INLIST", "【模块列表】今日好课_点击推荐"), "MODULE_ALIAS", getParam("title"), "element_content", course.getH5Name(), "DATE_TIME", String.format("%d-%d-%d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
                } else if (Integer.valueOf(0).equals(course.getResourceType())) {
                    // Type 0 also reports subDesc as the audience and the course name as element
                    // content.
                    AnalyticsManager.dispatchEvent(v.getContext(), new TrackEvent("CLICK_RECOMMENDATION_TODAY_INLIST", "【模块列表】今日好课_点击推荐"), "MODULE_ALIAS", getParam("title"), "LIVE_TARGET_AUDIENCE", course.getSubDesc(), "element_content", course.getCourseName(), "DATE_TIME", String.format("%d-%d-%d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
                }
            }
        });
    }

    // Course details are shown only for resource type 0.
    private int getVisibilityBy(Integer resourceType) {
        // This check must come first, because resourceType == 0 unboxes the Integer and would
        // throw NullPointerException on null.
        if (resourceType == null) {
            return View.GONE;
        }
        if (resourceType == 0) {
            return View.VISIBLE;
        }
        return View.GONE;
    }
}
