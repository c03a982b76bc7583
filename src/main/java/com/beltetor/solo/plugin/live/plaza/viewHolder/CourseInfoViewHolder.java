/*
 * Shows one course card in a waterfall list. The constructor looks up the child views once, builds
 * a status label in code and places it in the user info row, and sets a tap handler that opens the
 * course detail. bindData fills the card from a CourseDetailResponse and keeps that response for
 * the tap handler, so a tap before any bind does nothing. Price, cover, start time and duration
 * each fall back to an empty or neutral value when the response lacks them, so a recycled card
 * does not keep the previous course's data.
 */
package com.beltetor.solo.plugin.live.plaza.viewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.CourseDetailResponse;
import com.beltetor.solo.live.models.http.CourseResponse;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoWidget;

@TuoViewHolder(layoutId = R.layout.vh_course_info)
public class CourseInfoViewHolder extends BaseWaterfallViewHolder {
    private Context context;
    private UserInfoWidget widget_user_info;
    private TextView tv_status;
    private SimpleDraweeView sdv_preview;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_joined_user;
    private TextView tv_start_time;
    private View itemView;
    /**
     * Watermark layer drawn over every cover thumbnail; it is read once for each holder.
     */
    final String foreGround = ApiUrlBuilder.getCourseInfoForegroundUrl();
    /**
     * Loaded once in the constructor and reused on every bind; it is shown left of the status text
     * only when the status is 1.
     */
    private Drawable dotDrawable;
    private CourseDetailResponse courseDetailResponse;
    private CourseResponse courseResponse;

    public CourseInfoViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        this.itemView = itemView;
        widget_user_info = (UserInfoWidget) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.widget_user_info);
        widget_user_info.setIsShowLevelIcon(false);
        // The status label is not part of the inflated layout. setRightPart makes it appear beside
        // the teacher's nickname.
        tv_status = new TextView(context);
        tv_status.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_12));
        tv_status.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.white));
        dotDrawable = AppActivityTracker.getApplication().getResources()
                .getDrawable(com.beltetor.solo.host.R.drawable.dot_i1_8dp_bg);
        tv_status.setCompoundDrawablePadding(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_5));
        widget_user_info.setRightPart(tv_status);
        widget_user_info.setNickColor(com.beltetor.solo.plugin.live.R.color.white);

        sdv_preview = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.sdv_preview);
        tv_title = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_title);
        tv_price = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_price);
        tv_joined_user = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_joined_user);
        tv_start_time = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_start_time);
        /**
         * item点击事件
         */
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays null until bindData has run, so a tap on an unbound card is ignored. The
                // "enterPage" param is forwarded as the source of the detail screen.
                if (courseDetailResponse != null) {
                    context.startActivity(
                            IntentUtils.getCourseDetailWithSourceIntent(context, courseDetailResponse.getCourseResponse().getCourseId(),
                                    (String) getParam("enterPage")));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The cast requires a CourseDetailResponse; any other type throws ClassCastException. Both
        // fields are kept for the tap handler.
        courseDetailResponse = (CourseDetailResponse) data;
        courseResponse = courseDetailResponse.getCourseResponse();
        tv_status.setText(courseResponse.getStatusDesc());
        // Passing null removes the dot, so a recycled card bound to any status other than 1 loses
        // a dot left from an earlier bind.
        tv_status.setCompoundDrawablesWithIntrinsicBounds(
                courseResponse.getStatus() == 1 ? dotDrawable : null, null, null, null);
        // 价格
        if (courseResponse.getPrice() != null) {
            tv_price.setText(courseResponse.getPrice().getPriceDesc());
        } else {
            // Cleared explicitly so that a recycled card does not show the previous course's
            // price.
            tv_price.setText("");
        }

        // Without an outline, receiveData is not called and the widget keeps whatever it showed
        // before.
        if (courseDetailResponse.getTeacherDetailResponse().getUserOutlineResponse() != null) {
            widget_user_info.receiveData(
                    courseDetailResponse.getTeacherDetailResponse().parseToUserInfoWidgetVO());
        }
        // The thumbnail is requested at half the screen width and half of dp_210 in height.
        if (StringUtils2.isNotEmpty(courseResponse.getCover())) {
            //代表有url
            FrescoImageUtil.loadWatermarkThumbnail(sdv_preview, courseResponse.getCover(), foreGround, DisplayUtils.getScreenWidth() / 2, DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_210) / 2);
        } else {
            // With no cover URL, the gray color resource replaces any image left from an earlier
            // bind.
            FrescoImageUtil.loadResId(sdv_preview, com.beltetor.solo.plugin.live.R.color.bgGray);
        }
        // 乐器种类
        String instrumentType = courseResponse.getInstrumentType() + " · ";
        // The coloured span covers the instrument type and the " · " separator. For example,
        // "Piano" gives "Piano · " with a length of 8, so characters 0–7 get the money color and
        // the title that follows is uncolored.
        ColorSpanConfig colorSpanConfig = new ColorSpanConfig(context, 0, instrumentType.length(), com.beltetor.solo.host.R.color.money);
        AtTextSpans.setColorSpan(tv_title, instrumentType + courseResponse.getTitle(), colorSpanConfig);
        // The total time is divided by 60 and shown as minutes, with truncation: 5400 gives
        // "(90分钟)" and 150 gives "(2分钟)". A null start time gives an empty date, and a null total
        // gives 0.
        tv_start_time.setText(String.format("%s (%d分钟)",
                courseResponse.getPlanningStartTime() == null ? "" : DateUtils.formatDateTime(courseResponse.getPlanningStartTime()),
                courseResponse.getPlanningTotalTime() == null ? 0L : courseResponse.getPlanningTotalTime().longValue() / 60L));
        // The sign-up count goes through NumberFormatter before the "人报名" suffix is added.
        tv_joined_user.setText(String.format("%s人报名", NumberFormatter.formatCount(courseResponse.getSignUpTotalUser())));
    }
}
