/*
 * Binds a course card from one of two response types: a course listing (CourseItemInfoResponse) or
 * a student's signed-up course (StudentSignupCourseItemSkuResponse). Null or any other type leaves
 * the views untouched. For a listing, the title can gain a leading icon fetched asynchronously,
 * and the nameSsBuilder field lets a late callback detect that the holder has been rebound. The
 * listing branch reads optional analytics tags from the holder params and routes clicks to a
 * course detail path. The signup branch shows progress and live status, and opens either a replay
 * screen or a course entry screen depending on the course level.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.analyze.track.ModuleAnalyzer;
import com.beltetor.solo.constants.Constants;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.StudentSignupCourseItemSkuResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

@TuoViewHolder(layoutId = R.layout.common_item_course)
public class CourseItemViewHolder extends BaseWaterfallViewHolder {
    private SimpleDraweeView course_cover;
    private TextView course_title;
    private TextView course_name;
    private TextView course_time;
    private UserIconWidget course_icon;
    private RelativeLayout common_course_item;
    /**
     * Rebuilt on every bind; the image callback applies only while this field still holds the
     * builder made by its own bind.
     */
    private SpannableStringBuilder nameSsBuilder;
    private TextView course_process;
    private TextView course_category;

    /**
     * Unlike the header holders, this one passes a Context to the base constructor along with the
     * item view.
     */
    public CourseItemViewHolder(View itemView, Context content) {
        super(itemView, content);
        course_cover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_course_cover);
        course_title = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_title);
        course_process = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_process);
        course_category = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_category);
        course_name = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_name);
        course_time = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_course_time);
        course_icon = (UserIconWidget) itemView.findViewById(com.beltetor.solo.host.R.id.icon_course_anchor);
        common_course_item = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_common_course_item);

    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        if (data == null) return;
        if (data instanceof CourseItemInfoResponse) {
            final CourseItemInfoResponse courseRecommendInfoResponse = (CourseItemInfoResponse) data;
            // Both params are cast to String, so a param of another type throws
            // ClassCastException. The click handler reports each tag only when it is non-empty.
            final String sensorTag = (String) getParam("sensor_tag");
            final String sensorModuleName = (String) getParam("sensor_module_name");
            // The icon size, 24x12 dp, is converted to pixels once. Both values are captured for
            // the fetch size and for the drawable bounds.
            final int width = DisplayUtils.dp2px(24.0f);
            final int height = DisplayUtils.dp2px(12.0f);
            // A fresh builder is made on every bind. The local copy lets each callback check
            // whether its own bind is still current.
            nameSsBuilder = new SpannableStringBuilder(courseRecommendInfoResponse.getName());
            final SpannableStringBuilder boundBuilder = nameSsBuilder;
            // With an icon URL, the title is set only inside a callback, so it keeps its earlier
            // text until the fetch finishes. Without one, the plain name is shown at once.
            if (!TextUtils.isEmpty(courseRecommendInfoResponse.getQualityCourseIcon())) {
                FrescoImageUtil.fetchBitmap(courseRecommendInfoResponse.getQualityCourseIcon(), new FrescoImageUtil.BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // A later bind replaces nameSsBuilder, or the signup branch nulls it. For
                        // example, bind A starts a fetch and bind B runs before it returns: A's
                        // callback sees a different builder and exits without touching the title.
                        if (boundBuilder != nameSsBuilder) return;
                        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                        drawable.setBounds(0, 0, width, height);
                        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        String qualityCourseText = " 图片 ";
                        // The placeholder is four characters long: a space, two characters, and a
                        // space. Inserting it at index 0 puts the icon before the name. For a name
                        // "Java" the text becomes 8 characters, and the span covers indices 1 and
                        // 2.
                        nameSsBuilder.insert(0, qualityCourseText);
                        // the image replaces the placeholder text between the spaces
                        nameSsBuilder.setSpan(span, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        course_title.setText(nameSsBuilder);
                    }

                    @Override
                    public void onError() {
                        if (boundBuilder != nameSsBuilder) return;
                        // On a failed fetch, the title still gets the plain name so it does not
                        // keep stale text.
                        course_title.setText(nameSsBuilder);
                    }
                }, width, height);
            } else {
                course_title.setText(nameSsBuilder);
            }
            // The category label is shown only when it has text and is hidden with GONE otherwise.
            if (StringUtils2.isNotEmpty(courseRecommendInfoResponse.getCourseCategoryName())) {
                course_category.setVisibility(View.VISIBLE);
                course_category.setText(courseRecommendInfoResponse.getCourseCategoryName());
            } else {
                course_category.setVisibility(View.GONE);
            }
            // Live status 1 shows the fixed live label in color_5. Every other status falls
            // through to the scheduled time, or hides the time view when there is none.
            if (courseRecommendInfoResponse.getLiveStatus() != 1) {
                if (courseRecommendInfoResponse.getRecentLiveTime() != null || courseRecommendInfoResponse.getRecentLiveDate() != null) {
                    course_time.setVisibility(View.VISIBLE);
                    // The time takes priority over the date. For example, a null time with the
                    // date set shows the date.
                    course_time.setText(courseRecommendInfoResponse.getRecentLiveTime() == null ? courseRecommendInfoResponse.getRecentLiveDate() : courseRecommendInfoResponse.getRecentLiveTime());
                    course_time.setTextColor(context.getResources().getColor(com.beltetor.solo.host.R.color.color_12));
                } else {
                    course_time.setVisibility(View.GONE);
                }
            } else {
                course_time.setVisibility(View.VISIBLE);
                course_time.setText("正在直播");
                course_time.setTextColor(context.getResources().getColor(com.beltetor.solo.host.R.color.color_5));
            }
            // The same image query suffix is used for the cover in both branches.
            FrescoImageUtil.loadImage(course_cover, courseRecommendInfoResponse.getCover(), "?imageView2/2/w/320/q/100");
            if (courseRecommendInfoResponse.getTeacherUserMiniResponse() != null) {
                course_icon.showIcon(new UserIconWidgetVO(null, courseRecommendInfoResponse.getTeacherUserMiniResponse().getIconPath(), null));
                course_name.setText(courseRecommendInfoResponse.getTeacherUserMiniResponse().getUserNick());
            }

            // A new listener is installed on every bind, so each click uses the finals captured
            // from the current response.
            common_course_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(sensorTag)) {
                        AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.clickCourseMainModule, "MODULE_NAME", sensorTag);
                    }
                    if (!TextUtils.isEmpty(sensorModuleName)) {
                        ModuleAnalyzer.reportModuleClick(context, sensorModuleName, courseRecommendInfoResponse.getName());
                    }
                    // Navigates by router path, passing the listing's course item id as
                    // "courseId".
                    Router.buildPostcard("/live/teach_shop_detail").withLong("courseId", courseRecommendInfoResponse.getCourseItemId()).navigation();
                }
            });
        } else if (data instanceof StudentSignupCourseItemSkuResponse) {
            final StudentSignupCourseItemSkuResponse studentSignupCourseItemSkuResponse = (StudentSignupCourseItemSkuResponse) data;
            // Nulling the field makes any fetch still pending from an earlier listing bind return
            // without writing over this title.
            nameSsBuilder = null;
            FrescoImageUtil.loadImage(course_cover, studentSignupCourseItemSkuResponse.getCover(), "?imageView2/2/w/320/q/100");
            course_title.setText(studentSignupCourseItemSkuResponse.getName());
            if (studentSignupCourseItemSkuResponse.getUserOutlineResponse() != null) {
                course_icon.showIcon(new UserIconWidgetVO(null, studentSignupCourseItemSkuResponse.getUserOutlineResponse().getIconPath(), null));
                course_name.setText(studentSignupCourseItemSkuResponse.getUserOutlineResponse().getUserNick());
            }
            course_process.setVisibility(View.VISIBLE);
            // When the finished count equals the total, only the total is shown. For example, 5 of
            // 5 gives "共5节课" and 3 of 5 gives "已完成3/5". getEndScheduleCount must be non-null,
            // because equals is called on it.
            if (studentSignupCourseItemSkuResponse.getEndScheduleCount().equals(studentSignupCourseItemSkuResponse.getTotalScheduleCount())) {
                course_process.setText("共" + studentSignupCourseItemSkuResponse.getTotalScheduleCount() + "节课");
            } else {
                course_process.setText("已完成" + studentSignupCourseItemSkuResponse.getEndScheduleCount() + "/" + studentSignupCourseItemSkuResponse.getTotalScheduleCount());
            }
            // A null status, status -1, or any value other than 0 to 2 leaves the time view as the
            // previous bind left it. Status 0 with no time hides it.
            if (studentSignupCourseItemSkuResponse.getLiveStatus() != null) {
                switch (studentSignupCourseItemSkuResponse.getLiveStatus()) {
                    case -1:
                        break;
                    case 0:
                        if (studentSignupCourseItemSkuResponse.getRecentLiveTime() != null) {
                            course_time.setVisibility(View.VISIBLE);
                            course_time.setText(studentSignupCourseItemSkuResponse.getRecentLiveTime());
                            course_time.setTextColor(context.getResources().getColor(com.beltetor.solo.host.R.color.color_12));
                        } else {
                            course_time.setVisibility(View.GONE);
                        }

                        break;
                    case 1:
                        course_time.setVisibility(View.VISIBLE);
                        course_time.setText("正在直播");
                        course_time.setTextColor(context.getResources().getColor(com.beltetor.solo.host.R.color.color_5));
                        break;
                    case 2:
                        course_time.setVisibility(View.VISIBLE);
                        course_time.setText("已结束，可观看回放");
                        course_time.setTextColor(context.getResources().getColor(com.beltetor.solo.host.R.color.color_12));
                        break;
                }
            }
            // The level is null-checked before it is compared to PAY_MODE_ONE. A match opens a
            // single replay by course item id and latest schedule id. Any other level, including
            // null, opens the student course entry by schedule id and SKU type.
            if (studentSignupCourseItemSkuResponse.getCourseItemLevel() != null && studentSignupCourseItemSkuResponse.getCourseItemLevel() == Constants.PayMode.PAY_MODE_ONE) {
                common_course_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentUtils.getSingleReplayIntent(context, studentSignupCourseItemSkuResponse.getCourseItemId(),
                                studentSignupCourseItemSkuResponse.getLatestScheduleId()));
                    }
                });
            } else {
                common_course_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentUtils.getStudentEntryCourseIntent(context, studentSignupCourseItemSkuResponse.getLatestScheduleId(),
                                studentSignupCourseItemSkuResponse.getSkuType()));
                    }
                });
            }

        }
    }
}
