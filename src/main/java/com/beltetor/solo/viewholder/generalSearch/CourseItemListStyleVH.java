/*
 * Fills one course row in a waterfall list from a CourseItemInfoResponse: cover, live or sold-out
 * state, name with optional image badges, prices, counts, labels, teacher, coupon and promotion
 * blocks. bindData looks up every view again on each call and resets the parts it shows, since the
 * holder is reused for other rows. Parameters read through getParam decide ad tracking and whether
 * a tap opens a detail page or posts a CourseItemEvent. A Handler blinks the live red spot while
 * the live indicator is visible, and detaching from the window cancels it.
 */
package com.beltetor.solo.viewholder.generalSearch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.CourseItemEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.TeacherLevelResponse;
import com.beltetor.solo.live.widget.CornerRounded;
import com.beltetor.solo.live.widget.TeacherAppraiseView;
import com.beltetor.solo.manager.ConfigManager;
import com.beltetor.solo.selfwidget.LivePromotionLayout;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.TextViewBuilder;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@TuoViewHolder(layoutId = R.layout.vh_course_item_list_style)
public class CourseItemListStyleVH extends BaseWaterfallViewHolder {
    private SimpleDraweeView videoPic;
    private TeacherAppraiseView viewAppraise;
    private CornerRounded cornerRight, cornerLeft;
    private TextView timePlan, courseName, commentCount, dealCount;
    private LinearLayout livingIndicator;
    private ImageView redSpot, ivSoldOut;
    /**
     * Keys read through getParam: the list position used in ad tracking, a marker that turns taps
     * into posting an event, and the ad slot name.
     */
    public static final String EXTRA_KEY_POSITION = "EXTRA_KEY_POSITION";
    public static final String EXTRA_KEY_FROM_POST = "EXTRA_KEY_FROM_POST";
    public static final String EXTRA_KEY_ADS_NAME = "EXTRA_KEY_ADS_NAME";
    private UserIconWidget userIcon;
    private TextView userNick, unitPrice, oldPrice, instrument;
    private TextView tvCouponIcon, tvCourseDesc;
    private LinearLayout llCouponContainer,llPromotionContainer;
    private View vSplitLine;
    /**
     * List position from EXTRA_KEY_POSITION, -1 when unset; reported with ad show and click
     * tracking.
     */
    private int bizPosition;
    /**
     * Name text of the item bound last. The quality icon callbacks compare against it to tell
     * whether the row still shows the same item.
     */
    private SpannableStringBuilder nameSsBuilder;
    /**
     * Ad slot name; when it is null or empty, no ad show or click is tracked.
     */
    private String adsName;

    private static final int MSG_RED_SPOT = 241;
    /**
     * Delay in milliseconds between red spot toggles, passed to sendEmptyMessageDelayed.
     */
    private static final int INTERVAL_RED_SPOT = 242;//红点动画显示间隔

    public CourseItemListStyleVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, final Object data, final Context context) {
        final CourseItemInfoResponse response = (CourseItemInfoResponse) data;
        // Read on every bind so a reused holder picks up the parameters of its current row.
        bizPosition = getParam(EXTRA_KEY_POSITION, -1);
        adsName = getParam(EXTRA_KEY_ADS_NAME, null);

        videoPic = (SimpleDraweeView) itemView.findViewById(R.id.video_pic);
        cornerRight = (CornerRounded) itemView.findViewById(R.id.corner_right);
        cornerLeft = (CornerRounded) itemView.findViewById(R.id.corner_left);
        timePlan = (TextView) itemView.findViewById(R.id.time_plan);
        livingIndicator = (LinearLayout) itemView.findViewById(R.id.living_indicator);
        redSpot = (ImageView) itemView.findViewById(R.id.red_spot);
        ivSoldOut = (ImageView) itemView.findViewById(R.id.iv_sold_out);
        courseName = (TextView) itemView.findViewById(R.id.course_name);
        viewAppraise = (TeacherAppraiseView) itemView.findViewById(R.id.view_appraise);
        commentCount = (TextView) itemView.findViewById(R.id.comment_count);
        dealCount = (TextView) itemView.findViewById(R.id.deal_count);
        userIcon = (UserIconWidget) itemView.findViewById(R.id.user_icon);
        userNick = (TextView) itemView.findViewById(R.id.user_nick);
        unitPrice = (TextView) itemView.findViewById(R.id.unit_price);
        oldPrice = (TextView) itemView.findViewById(R.id.old_price);
        instrument = (TextView) itemView.findViewById(R.id.instrument);
        llCouponContainer = (LinearLayout) itemView.findViewById(R.id.ll_coupon_container);
        llPromotionContainer = (LinearLayout) itemView.findViewById(R.id.ll_promotion_container);
        tvCouponIcon = (TextView) itemView.findViewById(R.id.tv_coupon_icon);
        tvCourseDesc = (TextView) itemView.findViewById(R.id.tv_course_desc);
        vSplitLine = itemView.findViewById(R.id.v_split_line);

        // OR keeps the paint's other flags, so binding again leaves the strike-through set and
        // clears nothing.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        FrescoImageUtil.loadImage(videoPic, response.getCover(), "?imageView2/2/w/320/q/100");

        //直播状态
        ivSoldOut.setVisibility(View.GONE);
        // Live status 1 wins over a recent live time, which wins over the sold-out flag. Each
        // branch hides what the others may have shown on this reused row.
        if (response.getLiveStatus() != null && response.getLiveStatus() == 1) {
            timePlan.setVisibility(View.GONE);
            // Starts the red spot blink loop; the hideLivingIndicator calls in the other branches
            // stop it.
            showLivingIndicator();
        } else {
            if (response.getRecentLiveTime() != null) {
                timePlan.setVisibility(View.VISIBLE);
                timePlan.setText(response.getRecentLiveTime());
                hideLivingIndicator();
            } else {
                if (response.getIsSoldOut() != null && response.getIsSoldOut() == 1) {
                    timePlan.setVisibility(View.GONE);
                    hideLivingIndicator();
                    ivSoldOut.setVisibility(View.VISIBLE);
                } else {
                    //即没有recentLiveTime，也没有发生售空
                    timePlan.setVisibility(View.GONE);
                    hideLivingIndicator();
                }
            }
        }

        //课程名称
        nameSsBuilder = new SpannableStringBuilder(response.getName());
        // Type 3 gets a replay badge. The inserted text has four characters, and the span from 1
        // to 3 draws the drawable over the two middle ones, leaving a space on each side. A name
        // "abc" becomes " XX abc", with XX drawn as the badge.
        if (response.getType() != null && response.getType() == 3) {
            Drawable drawable = DisplayUtils.getDrawableValue(R.drawable.host_ic_course_replay);
            drawable.setBounds(0, 0, DisplayUtils.dp2px(44), DisplayUtils.dp2px(12));
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            nameSsBuilder.insert(0, " 图片 ");
            nameSsBuilder.setSpan(span, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(response.getQualityCourseIcon())) {
            final int width = DisplayUtils.dp2px(24);
            final int height = DisplayUtils.dp2px(12);
            // The quality icon is fetched asynchronously. The name is shown at once and set again
            // when the fetch finishes or fails. The icon is inserted at index 0 after any replay
            // badge, so it ends up in front of that badge.
            final SpannableStringBuilder builder = nameSsBuilder;
            courseName.setText(builder);
            FrescoImageUtil.fetchBitmap(response.getQualityCourseIcon(), new FrescoImageUtil.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // bindData builds a new nameSsBuilder on every call. A mismatch means the row
                    // was rebound before the fetch ended, so the result is dropped.
                    if (builder != nameSsBuilder) {
                        return;
                    }
                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    drawable.setBounds(0, 0, width, height);
                    ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    // Spans move with inserted text in a SpannableStringBuilder, so a replay badge
                    // already set shifts four characters right and stays on its own characters.
                    nameSsBuilder.insert(0, " 图片 ");
                    nameSsBuilder.setSpan(span, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    courseName.setText(nameSsBuilder);
                }

                @Override
                public void onError() {
                    if (builder != nameSsBuilder) {
                        return;
                    }
                    // Leaves the name without the quality icon, only if the row still shows this
                    // item.
                    courseName.setText(nameSsBuilder);
                }
            }, width, height);
        } else {
            courseName.setText(nameSsBuilder);
        }

        //售出人数
        if (response.getInterestNumber() != null) {
            // A favourite count, when present, is shown instead of the sold count; both are
            // prefixed with a slash.
            dealCount.setText("/" + itemView.getResources().getString(R.string.favourite_count, response.getInterestNumber()));
        } else {
            dealCount.setText("/" + itemView.getResources().getString(R.string.deal_count, response.getSoldOutPeriod()));
        }

        //当前价和原价
        if (response.getUmpPrice() != null) {
            // getCourseItemPrice is called with false for the current price and true for the
            // struck-through original price. Each one is cleared when missing, so no earlier row's
            // price is left.
            unitPrice.setText(response.getUmpPrice().getCourseItemPrice(false));
        } else {
            unitPrice.setText("");
        }
        if (response.getPrice() != null) {
            oldPrice.setText(response.getPrice().getCourseItemPrice(true));
        } else {
            oldPrice.setText("");
        }

        //推荐标签
        boolean isHot = response.getIsHot() != null && response.getIsHot() == 1;
        boolean isRecommend = response.getIsRecommend() != null && response.getIsRecommend() == 1;
        // Both labels are hidden first. Only a recommended item gets a label: on the left when it
        // is also hot, on the right otherwise. A hot item that is not recommended shows neither.
        cornerRight.setVisibility(View.GONE);
        cornerLeft.setVisibility(View.GONE);
        if (isHot) {
            if (isRecommend) {
                cornerLeft.setVisibility(View.VISIBLE);
                cornerLeft.setTextColor(DisplayUtils.getColorValue(R.color.blackColor));
                cornerLeft.setBackgroundColor(DisplayUtils.getColorValue(R.color.yellowColor));
                cornerLeft.setText("推荐");
            }
        } else {
            if (isRecommend) {
                cornerRight.setVisibility(View.VISIBLE);
                cornerRight.setTextColor(DisplayUtils.getColorValue(R.color.blackColor));
                cornerRight.setBackgroundColor(DisplayUtils.getColorValue(R.color.yellowColor));
                cornerRight.setText("推荐");
            }
        }

        //评论数
        if (response.getEvaluationCount() == null) {
            // Fills a missing count on the response itself, so the text shows 0 and later reads of
            // this response also see 0.
            response.setEvaluationCount(0);
        }
        commentCount.setText(itemView.getResources().getString(R.string.comment_number, String.valueOf(response.getEvaluationCount())));

        //课程标签
        instrument.setText(response.getCourseCategoryName());

        //评分等级
        if (response.getTeacherUserMiniResponse() != null && response.getTeacherUserMiniResponse().getTeacherLevel() != null) {
            TeacherLevelResponse teacherLevel = response.getTeacherUserMiniResponse().getTeacherLevel();
            viewAppraise.setVisibility(View.VISIBLE);
            viewAppraise.loadImage(teacherLevel.getIconPath(), teacherLevel.getIconNumber());
        } else {
            viewAppraise.setVisibility(View.GONE);
        }

        //老师头像和名字
        if (response.getTeacherUserMiniResponse() != null) {
            // Icon and nick are reset when there is no teacher, so a reused row does not show the
            // previous teacher.
            userIcon.setVisibility(View.VISIBLE);
            userIcon.showIcon(new UserIconWidgetVO(null, response.getTeacherUserMiniResponse().getIconPath(), null));
            userNick.setText(response.getTeacherUserMiniResponse().getUserNick());
        } else {
            userIcon.setVisibility(View.GONE);
            userNick.setText("");
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no EXTRA_KEY_FROM_POST parameter, a tap opens a detail page and records
                // tracking. With one, it only posts a CourseItemEvent carrying this item.
                if (getParam(EXTRA_KEY_FROM_POST, null) == null) {
                    // Status 1 opens the shop detail and 0 the undeployed detail. Any other status
                    // opens nothing but still saves the item and sends the events below.
                    if (response.getStatus() == 1) {
                        itemView.getContext().startActivity(IntentUtils.getTeachShopDetailIntent(v.getContext(), response.getCourseItemId()));
                    } else if (response.getStatus() == 0) {
                        itemView.getContext().startActivity(IntentUtils.getUndeployDetailIntent(v.getContext(), response.getCourseItemId()));
                    }

                    ConfigManager.getInstance().saveCourseItem(itemView.getContext(), response);

                    //埋点
                    if (!TextUtils.isEmpty(getAdsName())) {
                        AdsTracker.getInstance().trackClick(itemView.getContext(), getAdsName(), bizPosition, String.valueOf(response.getCourseItemId()), null);
                    }
                    // A missing live status counts as 0, so both live-status choices below fall to
                    // their last option.
                    Integer liveStatus = response.getLiveStatus();
                    if (liveStatus == null) {
                        liveStatus = 0;
                    }
                    // Attributes are read only when there are exactly three: index 0 is sent as
                    // course type, 1 as target audience and 2 as learning direction. Any other
                    // size sends empty strings for all three. Live status 2 is labelled as
                    // starting within 24 hours, and 1 as live.
                    AnalyticsManager.dispatchEvent(v.getContext(), EventCatalog.visitCourseDetail,
                            "视频类型", liveStatus == 1 ? "进行中的直播" : "试讲视频",
                            "INSTRUMENTATION", response.getCourseCategoryName(),
                            "COURSE_NAME", response.getName(),
                            "课程状态", liveStatus == 2 ? "24小时内开播" : liveStatus == 1 ? "直播中" : "其他",
                            "价格", response.getUmpPrice() != null ? response.getUmpPrice().getValue() : null,
                            "适用人群", CollectionUtils.isNotEmpty(response.getAttributes()) && response.getAttributes().size() == 3 ? response.getAttributes().get(1) : "",
                            "学习方向", CollectionUtils.isNotEmpty(response.getAttributes()) && response.getAttributes().size() == 3 ? response.getAttributes().get(2) : "",
                            "课程类型", CollectionUtils.isNotEmpty(response.getAttributes()) && response.getAttributes().size() == 3 ? response.getAttributes().get(0) : "",
                            "讲师ID", response.getUserId());
                } else {
                    CourseItemEvent courseItemEvent = new CourseItemEvent();
                    courseItemEvent.setItem(response);
                    EventBusUtils.post(courseItemEvent);
                }
            }
        });

        //跳转到老师主页
        itemView.findViewById(R.id.user_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar opens the lecturer's shop directly. The nick below does the same, but
                // first records an ad click when an ad name is set.
                itemView.getContext().startActivity(IntentUtils.getLecturerShopIntent(itemView.getContext(), response.getUserId()));
            }
        });

        itemView.findViewById(R.id.user_nick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(getAdsName())) {
                    AdsTracker.getInstance().trackClick(v.getContext(), getAdsName(), bizPosition, String.valueOf(response.getCourseItemId()), null);
                }
                itemView.getContext().startActivity(IntentUtils.getLecturerShopIntent(itemView.getContext(), response.getUserId()));
            }
        });

        if (!TextUtils.isEmpty(getAdsName())) {
            // Reported on every bind while an ad name is set, including rebinds of the same item.
            AdsTracker.getInstance().trackShow(itemView.getContext(), getAdsName(), bizPosition, String.valueOf(response.getCourseItemId()), null);
        }

        if (response.getCouponDesc() != null) {
            llCouponContainer.setVisibility(View.VISIBLE);
            // Gives the coupon icon a rounded seafoam background before showing the description.
            new TextViewBuilder(tvCouponIcon).setRoundedBackground(1, R.color.seafoam_blue);
            tvCourseDesc.setText(response.getCouponDesc());
        } else {
            llCouponContainer.setVisibility(View.GONE);
        }

        if (CollectionUtils.isNotEmpty(response.getPromotions())) {
            llPromotionContainer.setVisibility(View.VISIBLE);
            // Cleared first because the container still holds the views of the row's previous
            // item.
            llPromotionContainer.removeAllViews();
            for (int i = 0; i < response.getPromotions().size(); i++) {
                // A spacer of dp_5 height goes before every promotion but the first; three
                // promotions give five children.
                if (i != 0) {
                    View view = new View(context);
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getDimensionPx(R.dimen.dp_5)));
                    llPromotionContainer.addView(view);
                }
                LivePromotionLayout livePromotionLayout = new LivePromotionLayout(context);
                livePromotionLayout.bindData(response.getPromotions().get(i));
                llPromotionContainer.addView(livePromotionLayout);
            }
        } else {
            llPromotionContainer.setVisibility(View.GONE);
        }

        // The split line shows whenever the coupon block or the promotion block is shown.
        if (response.getCouponDesc() == null && CollectionUtils.isEmpty(response.getPromotions())){
            vSplitLine.setVisibility(View.GONE);
        } else {
            vSplitLine.setVisibility(View.VISIBLE);
        }
    }

    private String getAdsName() {
        return adsName;
    }

    /**
     * Each MSG_RED_SPOT flips redSpot between visible and invisible and schedules the next flip,
     * so the spot blinks until messages are removed. If the indicator is not visible when a
     * message arrives, no further message is scheduled and the loop ends.
     */
    private Handler redSpotHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RED_SPOT:
                    if (livingIndicator.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    int visibility = redSpot.getVisibility();
                    redSpot.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                    sendEmptyMessageDelayed(MSG_RED_SPOT, INTERVAL_RED_SPOT);
                    break;
            }
        }
    };

    private void hideLivingIndicator() {
        livingIndicator.setVisibility(View.GONE);
        redSpotHandler.removeMessages(MSG_RED_SPOT);
    }

    private void showLivingIndicator() {
        livingIndicator.setVisibility(View.VISIBLE);
        // Pending messages are removed before posting, so repeated binds of a live item keep one
        // blink loop instead of stacking several.
        redSpotHandler.removeMessages(MSG_RED_SPOT);
        redSpotHandler.sendEmptyMessageDelayed(MSG_RED_SPOT, INTERVAL_RED_SPOT);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the blink loop for a row that left the screen; the next bind of a live item starts
        // it again.
        redSpotHandler.removeMessages(MSG_RED_SPOT);
    }
}
