/*
 * Renders one recommended live-course card from a CourseItemInfoResponse: cover and teacher
 * images, course name, teacher nick, a styled price, the category, a recommend badge and a
 * live-status indicator. bindData first reads an ads name and an ads position from the holder's
 * params. It reports a show to AdsTracker for low positions and wires two click targets: the card
 * opens the course detail screen and the teacher area opens the lecturer's shop. Items of any
 * other type are ignored, and the views keep whatever they showed before.
 */
package com.beltetor.solo.view.main.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 推荐直播点
 */
@TuoViewHolder(layoutId = R.layout.recent_live_item_vh)
public class RecentLiveItemViewHolder extends BaseWaterfallViewHolder {

    /**
     * Param keys that the caller must set before bindData; the position value is unboxed straight
     * into an int.
     */
    public static final String EXTRA_ADS_NAME     = "EXTRA_ADS_NAME";
    public static final String EXTRA_ADS_POSITION = "EXTRA_ADS_POSITION";

    /**
     * Both start at -1 until the first bind; currPosition records the list position passed in, and
     * bizzPosition is the ads position used for show and click tracking.
     */
    private int    currPosition = -1;
    private int    bizzPosition = -1;
    private String adsName;

    private SimpleDraweeView sd_bg;
    private SimpleDraweeView sd_user_icon;
    private TextView         tv_recommend_sign;
    private TextView         tv_category_name;
    private TextView         tv_live_status;
    private RelativeLayout   rl_teacher_info_container;
    private TextView         tv_live_name;
    private TextView         tv_price;
    private TextView         tv_user_nick;
    private ImageView        iv_is_sold_out;
    private ImageView        iv_is_living;

    public RecentLiveItemViewHolder(View itemView) {
        super(itemView);
        sd_bg = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sd_bg);
        sd_user_icon = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sd_user_icon);
        tv_recommend_sign = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_recommend_sign);
        tv_category_name = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_category_name);
        tv_live_status = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_live_status);
        rl_teacher_info_container = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_teacher_info_container);
        tv_live_name = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_live_name);
        tv_price = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_price);
        tv_user_nick = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_user_nick);
        iv_is_sold_out = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_is_sold_out);
        iv_is_living = (ImageView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_is_living);
    }

    @Override
    public void bindData(final int currPosition, final Object item, final Context context) {
        this.currPosition = currPosition;
        adsName = StringUtils2.toSafeString(params.get(EXTRA_ADS_NAME));
        bizzPosition = (Integer) params.get(EXTRA_ADS_POSITION);

        if (item instanceof CourseItemInfoResponse) {

            final CourseItemInfoResponse courseItem = (CourseItemInfoResponse) item;

            // Only ads positions below 4 are tracked, so position 2 reports a show with the course
            // item id as a string and position 4 reports nothing; the same check guards the click
            // report, so shows and clicks are counted for the same slots.
            if (bizzPosition < 4) {
                AdsTracker.getInstance().trackShow(context, getAdsName(), bizzPosition, String.valueOf(
                        courseItem.getCourseItemId()), null);
            }

            // Listeners are set again on every bind, so a recycled card reports and navigates for
            // its current course; the click is tracked before the detail screen starts.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bizzPosition < 4) {
                        AdsTracker.getInstance().trackClick(context, getAdsName(), bizzPosition, String.valueOf(
                                courseItem.getCourseItemId()), null);
                    }
                    Intent intent = IntentUtils.getTeachShopDetailIntent(v.getContext(), courseItem.getCourseItemId());
                    context.startActivity(intent);
                }
            });

            // The teacher area has its own listener, so a tap there opens the lecturer's shop by
            // user id instead of the course detail.
            rl_teacher_info_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentUtils.getLecturerShopIntent(context, courseItem.getUserId()));
                }
            });

            if (courseItem.getTeacherUserMiniResponse() != null) {
                tv_user_nick.setText(courseItem.getTeacherUserMiniResponse().getUserNick());
            }

            tv_live_name.setText(courseItem.getName());

            if (courseItem.getUmpPrice() != null) {
                // The two-character "/节" suffix is what the spans rely on: the size span runs from
                // the second character up to the suffix, and the colour span covers only the
                // suffix. A three-character price text gives a five-character string, with size on
                // indices 1–2 and colour on 3–4. The price text needs at least one character for
                // these ranges to be valid.
                SpannableString spanPrice = new SpannableString(String.format("%s/节", courseItem.getUmpPrice().getCourseItemPrice(true)));
                spanPrice.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_16)), 1, spanPrice.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanPrice.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.dark)), spanPrice.length() - 2, spanPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_price.setText(spanPrice);
            }

            // Both images load with the same fixed query suffix added to the URL; the teacher icon
            // is skipped when there is no teacher info.
            FrescoImageUtil.loadImage(sd_bg, courseItem.getCover(), "?imageView2/2/w/320/q/100");
            if (courseItem.getTeacherUserMiniResponse() != null) {
                FrescoImageUtil.loadImage(sd_user_icon, courseItem.getTeacherUserMiniResponse().getIconPath(), "?imageView2/2/w/320/q/100");
            }

            // The badge shows only when the flag is exactly 1; null or any other value hides it.
            boolean isRecommend = courseItem.getIsRecommend() != null && courseItem.getIsRecommend() == 1;
            tv_recommend_sign.setVisibility(View.GONE);
            tv_category_name.setText(courseItem.getCourseCategoryName());
            tv_recommend_sign.setVisibility(isRecommend ? View.VISIBLE : View.GONE);
            // Every status view is hidden first, so a recycled card shows only the indicators
            // chosen below.
            iv_is_sold_out.setVisibility(View.GONE);
            tv_live_status.setVisibility(View.GONE);
            iv_is_living.setVisibility(View.GONE);

            // Priority order: a live status of 1 shows the live label with a dot and the live
            // icon; otherwise a recent live time shows as plain text; otherwise a sold-out flag of
            // 1 shows the sold-out image. A course that is both live and sold out shows only the
            // live indicators.
            if (courseItem.getLiveStatus() != null && courseItem.getLiveStatus() == 1) {
                tv_live_status.setVisibility(View.VISIBLE);
                iv_is_living.setVisibility(View.VISIBLE);
                tv_live_status.setText("直播中");
                Drawable drawable = DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.dot_5dp_darkish_pink);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_live_status.setCompoundDrawables(drawable, null, null, null);
                tv_live_status.setCompoundDrawablePadding(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_5));
            } else if (courseItem.getRecentLiveTime() != null) {
                tv_live_status.setVisibility(View.VISIBLE);
                tv_live_status.setText(courseItem.getRecentLiveTime());
                // Clearing the drawable matters because a recycled view may still carry the live
                // dot.
                tv_live_status.setCompoundDrawables(null, null, null, null);
            } else if (courseItem.getIsSoldOut() != null && courseItem.getIsSoldOut() == 1) {
                iv_is_sold_out.setVisibility(View.VISIBLE);
            }
        }
    }

    private String getAdsName() {
        return adsName;
    }
}
