/*
 * Binds a live course into a fixed-height card: cover image, course name, teacher icon and nick,
 * and a price line built from three styled spans. Tapping the card opens the course detail page.
 * It goes through a router path when the host manager allows the current activity and tab, and
 * otherwise through a plain intent. The constructor resolves the views once, and bindData refills
 * them and replaces the click listener for each course.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.R;
import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.SpanStringUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@TuoViewHolder(layoutId = R.layout.vh_live_course)
public class LiveCourseViewHolder extends BaseWaterfallViewHolder {
    private RelativeLayout rl_live_course;
    private SimpleDraweeView sdv_live_course;
    private TextView tv_live_course_title;
    private UserIconWidget icon_live_course;
    private TextView tv_live_course_name;
    private TextView tv_live_course_price;

    public LiveCourseViewHolder(View itemView, Context context) {
        super(itemView, context);
        // The card height comes from the dp_170 dimension, truncated to int, and the width fills
        // the parent.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(com.beltetor.solo.host.R.dimen.dp_170)));
        rl_live_course = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_live_course);
        sdv_live_course = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_live_course);
        tv_live_course_title = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_live_course_title);
        icon_live_course = (UserIconWidget) itemView.findViewById(com.beltetor.solo.host.R.id.icon_live_course);
        tv_live_course_name = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_live_course_name);
        tv_live_course_price = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_live_course_price);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Null data returns before anything is bound, so the views and click listener from the
        // previous bind stay in place.
        if(data==null){
            return;
        }
        // response is final so that the click listener below can read it after bindData returns.
        final CourseItemInfoResponse response = (CourseItemInfoResponse) data;
        rl_live_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both host checks need an Activity context, and 0 is the tab index passed to
                // isTabAllowed. A non-Activity context, or a refusal from either check, falls back
                // to starting the detail intent directly.
                if (context instanceof Activity && HostManager.getInstance().isActivityAllowed((Activity) context) && HostManager.getInstance().isTabAllowed((Activity) context, 0)) {
                    // The route carries the course id, a fixed courseStatus of 1 and a fixed
                    // operatePage label naming the training home's my-courses page.
                    Router.buildPostcard("/live/teach_shop_detail")
                            .withLong("courseId", response.getCourseItemId())
                            .withLong("courseStatus", 1L)
                            .withString("operatePage", "【训练】训练主页-我的课程")
                            .navigation();
                } else {
                    // The fallback passes only the course id; the status and page label sent on
                    // the router path are not part of this intent.
                    context.startActivity(IntentUtils.getTeachShopDetailIntent(context, response.getCourseItemId()));
                }
            }
        });
        // The cover is loaded with a fixed suffix string; LiveSquareViewHolder uses the same form
        // with 640 in place of 320.
        ImageLoader.loadImage(sdv_live_course,response.getCover(),"?imageView2/2/w/320/q/100");
        tv_live_course_title.setText(response.getName());
        // With no teacher, the icon is hidden and the name is cleared.
        if (response.getTeacherUserMiniResponse() != null) {
            // Visibility is reset to VISIBLE on each bind, because the else branch may have hidden
            // the icon for an earlier course.
            icon_live_course.setVisibility(View.VISIBLE);
            icon_live_course.showIcon(new UserIconWidgetVO(null, response.getTeacherUserMiniResponse().getIconPath(), null));
            tv_live_course_name.setText(response.getTeacherUserMiniResponse().getUserNick());
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the surrounding layout does
            // not shift between courses with and without a teacher.
            icon_live_course.setVisibility(View.INVISIBLE);
            tv_live_course_name.setText("");
        }
        // The price reads as ¥, then the price value, then the per-lesson unit. The sign and the
        // unit use sp_10 in color_12, and the price uses sp_12 in color_5, with the dimensions
        // truncated to int pixels. getUmpPrice must be non-null or bindData throws.
        tv_live_course_price.setText(new SpanStringUtils().
                append("¥").textSize((int) (context.getResources().getDimension(com.beltetor.solo.host.R.dimen.sp_10))).textColor(context.getResources().getColor(com.beltetor.solo.host.R.color.color_12)).
                append(response.getUmpPrice().getPrice()).textSize((int) (context.getResources().getDimension(com.beltetor.solo.host.R.dimen.sp_12))).textColor(context.getResources().getColor(com.beltetor.solo.host.R.color.color_5)).
                append("/节").textSize((int) (context.getResources().getDimension(com.beltetor.solo.host.R.dimen.sp_10))).textColor(context.getResources().getColor(com.beltetor.solo.host.R.color.color_12)).
                build());
    }
}
