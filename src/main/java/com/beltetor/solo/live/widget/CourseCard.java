/*
 * A vertical course card that inflates its layout once in the constructor and is then filled by
 * bindData from a CourseItemInfoResponse. bindData covers the teacher avatar and nick, the sold
 * count, the course name (with an optional icon fetched asynchronously), the lesson count, price,
 * cover, promotion icon, labels, corner badges, live status, teacher level and replay hint. It
 * also installs two click listeners. The card tap routes by the hosting Context's class name,
 * records the click and sends an analytics event; the teacher row tap opens the lecturer shop.
 * courseNameSpan is shared between bindData and the image callback, so a card bound again before
 * an icon arrives ignores the stale result.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.LivePromotionResponse;
import com.beltetor.solo.live.models.http.TeacherLevelResponse;
import com.beltetor.solo.manager.ConfigManager;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.TextViewBuilder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.List;

/**
 * @desc 课程卡片
 */
public class CourseCard extends LinearLayout {

    //头像
    private UserIconWidget userIcon;
    //价格
    private TextView priceText;
    //卖出
    private TextView soldOutText;
    //课节数
    private TextView periodCountText;
    //回放提示
    private TextView replayHintText;
    //老师昵称
    private EmojiconTextView userNickText;
    //课程名称
    private EmojiconTextView courseNameText;
    //已售出
    private ImageView soldOutIcon;
    //评价
    private TeacherAppraiseView teacherAppraise;
    //封面
    private SimpleDraweeView coverImage;
    //优惠图标
    private SimpleDraweeView promotionImage;
    //左侧角标
    private CornerRounded leftCorner;
    //右侧角标
    private CornerRounded rightCorner;
    //直播状态角标
    private CornerRounded liveStatusCorner;
    private AutoWrapView  labelContainer;
    private LinearLayout  teacherInfoContainer;

    /**
     * The name builder of the most recent bind. Each icon callback compares the builder it
     * captured against this field to tell whether the card has been rebound since the fetch
     * started.
     */
    private SpannableStringBuilder courseNameSpan;


    public CourseCard(Context context) {
        this(context, null);
    }

    public CourseCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setBackground(getResources().getDrawable(R.drawable.cor_rect_3_solid_white));

        // Inflates the card layout into this view, so the findViewById lookups below must come
        // after it.
        inflate(context, R.layout.view_course_card, this);

        userIcon = (UserIconWidget) findViewById(R.id.user_icon);
        priceText = (TextView) findViewById(R.id.tv_price);
        soldOutText = (TextView) findViewById(R.id.tv_sold_out);
        periodCountText = (TextView) findViewById(R.id.tv_period_count);
        replayHintText = (TextView) findViewById(R.id.tv_replay_hint);
        userNickText = (EmojiconTextView) findViewById(R.id.tv_user_nick);
        courseNameText = (EmojiconTextView) findViewById(R.id.tv_course_name);
        soldOutIcon = (ImageView) findViewById(R.id.iv_sold_out);
        teacherAppraise = (TeacherAppraiseView) findViewById(R.id.view_appraise);
        coverImage = (SimpleDraweeView) findViewById(R.id.sdv_cover);
        promotionImage = (SimpleDraweeView) findViewById(R.id.sdv_promotion);
        leftCorner = (CornerRounded) findViewById(R.id.corner_left);
        rightCorner = (CornerRounded) findViewById(R.id.corner_right);
        liveStatusCorner = (CornerRounded) findViewById(R.id.corner_live_status);
        labelContainer = (AutoWrapView) findViewById(R.id.label_container);
        teacherInfoContainer = (LinearLayout) findViewById(R.id.ll_teacher_info_container);

        // Sets a 3dp gap both between wrapped labels on a row and between rows.
        labelContainer.setHorizontalSpace(DisplayUtils.getDimensionPx(R.dimen.dp_3));
        labelContainer.setVerticalSpace(DisplayUtils.getDimensionPx(R.dimen.dp_3));
    }

    /**
     * Can run more than once on the same card. Badges, corners, the live status, the replay hint
     * and the promotion icon are reset on every call. Other fields are set only when their value
     * is present.
     */
    public void bindData(final CourseItemInfoResponse response) {
        if (response.getTeacherUserMiniResponse() != null) {
            userIcon.showIcon(new UserIconWidgetVO(null, response.getTeacherUserMiniResponse().getIconPath(), null));
            userNickText.setText(response.getTeacherUserMiniResponse().getUserNick());
        }
        if (response.getSoldOutPeriod() != null) {
            // %d formats the Integer count, so a count of 12 shows as "已售出12课时".
            soldOutText.setText(String.format("已售出%d课时", response.getSoldOutPeriod()));
        }
        // A fresh builder on every bind replaces the field. That is what makes a callback from an
        // earlier bind see a mismatch and stop.
        courseNameSpan = new SpannableStringBuilder(response.getName());
        final SpannableStringBuilder boundNameSpan = courseNameSpan;

        if (!TextUtils.isEmpty(response.getQualityCourseIcon())) {
            // A 24x12 dp size is used both as the fetch size and as the drawn bounds of the icon.
            final int iconWidth = DisplayUtils.dp2px(24.0F);
            final int iconHeight = DisplayUtils.dp2px(12.0F);

            FrescoImageUtil.fetchBitmap(response.getQualityCourseIcon(), new FrescoImageUtil.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // If bindData has run again since this fetch began, the field now points to a
                    // newer builder and this result is dropped.
                    if (boundNameSpan != courseNameSpan) {
                        return;
                    }
                    Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
                    drawable.setBounds(0, 0, iconWidth, iconHeight);

                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

                    // Inserts a four-character placeholder, a space, two characters and a space.
                    // The span over indices 1 to 3 replaces the two middle characters with the
                    // icon, leaving a space on each side.
                    courseNameSpan.insert(0, " 图片 ");
                    courseNameSpan.setSpan(imageSpan, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    courseNameText.setText(courseNameSpan);
                }

                @Override
                public void onError() {
                    // The same stale check as the success path. On failure the name is shown
                    // without the icon.
                    if (boundNameSpan != courseNameSpan) {
                        return;
                    }
                    courseNameText.setText(courseNameSpan);
                }
            }, iconWidth, iconHeight);

        } else {
            courseNameText.setText(courseNameSpan);
        }

        // A null count is shown as zero, giving "共0节课".
        periodCountText.setText(String.format("共%d节课", response.getCourseItemContentCount() != null ? response.getCourseItemContentCount() : 0));
        if (response.getUmpPrice() != null) {
            // The text ends with "/节". The colour span always covers those last two characters.
            // The size span runs from index 2 to five characters before the end, so the price text
            // needs at least seven characters; a shorter one makes the end fall before the start,
            // which setSpan rejects with an exception.
            SpannableString spannableString = new SpannableString(String.format("%s/节", response.getUmpPrice().getCourseItemPrice(true)));

            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.getDimensionPx(R.dimen
                    .sp_15)), 2, spannableString.length() - 5,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(R.color
                    .blackColor)), spannableString.length() - 2, spannableString.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            priceText.setText(spannableString);

        }


        // The cover URL gets a fixed query suffix appended before loading.
        FrescoImageUtil.loadImage(coverImage, response.getCover(), "?imageView2/2/w/320/q/100");
        // Only the first promotion is used. Otherwise the controller is cleared so an icon from an
        // earlier bind does not remain.
        if (CollectionUtils.isNotEmpty(response.getPromotions()) && response.getPromotions().get(0) != null) {
            FrescoImageUtil.load(promotionImage, ((LivePromotionResponse) response.getPromotions().get(0)).getPromotionSmallIconPath());
        } else {
            promotionImage.setController(null);
        }
        setLabels(response.getCouponDesc(), response.getAttributes());

        // The three named activities are matched by the exact class name of the Context. Each
        // navigates through the router with courseStatus 1 and its own operatePage label. Any
        // other Context, including a wrapper around one of these activities, falls back to a plain
        // intent.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getContext().getClass().getName().equals("com.beltetor.solo.plugin.live.course.CourseItemDetailActivity")) {
                    Router.buildPostcard("/live/teach_shop_detail")
                            .withLong("courseId", response.getCourseItemId())
                            .withLong("courseStatus", 1L)
                            .withString("operatePage", "【直播课】课程详情页")
                            .navigation();
                } else if (getContext().getClass().getName().equals("com.beltetor.solo.plugin.live.course.CourseSignUpSuccessActivity")) {
                    Router.buildPostcard("/live/teach_shop_detail")
                            .withLong("courseId", response.getCourseItemId())
                            .withLong("courseStatus", 1L)
                            .withString("operatePage", "【直播课】支付成功界面")
                            .navigation();

                } else if (getContext().getClass().getName().equals("com.beltetor.solo.plugin.live.coupon.CouponDetailActivity")) {
                    Router.buildPostcard("/live/teach_shop_detail")
                            .withLong("courseId", response.getCourseItemId())
                            .withLong("courseStatus", 1L)
                            .withString("operatePage", "【优惠券】优惠券详情页")
                            .navigation();

                } else {
                    getContext().startActivity(IntentUtils.getTeachShopDetailIntent(v.getContext(), response
                            .getCourseItemId()));
                }
                // Runs after navigation in every branch, so each tap is recorded once.
                ConfigManager.getInstance().recordCourseClick(v.getContext(), response);
                // A null live status counts as 0 for the analytics values below.
                Integer status = response.getLiveStatus();
                if (status == null) {
                    status = 0;
                }
                // Pairs of key and value. Status 1 reports an ongoing live; status 2 reports the
                // "within 24 hours" state. The attributes are read only when there are exactly
                // three, with index 0 as course type, 1 as audience and 2 as direction; any other
                // count sends empty strings.
                AnalyticsManager.dispatchEvent(v.getContext(), EventCatalog.visitCourseDetail, "视频类型", status == 1 ? "进行中的直播" :
                                "试讲视频", "INSTRUMENTATION",
                        response.getCourseCategoryName(), "COURSE_NAME", response.getName(), "课程状态",
                        status ==
                                2 ? "24小时内开播" : (status == 1 ? "直播中" : "其他"), "价格",
                        response.getUmpPrice() != null ? response.getUmpPrice().getValue() : "", "适用人群",
                        CollectionUtils.isNotEmpty
                                (response.getAttributes()) && response.getAttributes().size() == 3 ?
                                response.getAttributes().get(1) : "", "学习方向", CollectionUtils.isNotEmpty
                                (response.getAttributes
                                        ()) && response.getAttributes().size() == 3 ? response
                                .getAttributes().get
                                        (2) : "", "课程类型", CollectionUtils.isNotEmpty(response.getAttributes()) &&
                                response
                                        .getAttributes().size() == 3 ? response.getAttributes().get(0) : "", "讲师ID",
                        response.getUserId());
            }
        });
        // Because this child has its own listener, taps on the teacher row open the lecturer shop
        // instead of reaching the card listener.
        teacherInfoContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                getContext().startActivity(IntentUtils.getLecturerShopIntent(getContext(), response.getUserId()));
            }
        });

        // True only when the value is exactly 1; null or any other number gives false.
        final boolean isHot = !(response.getIsHot() == null || response.getIsHot() != 1);
        final boolean isRecommend = !(response.getIsRecommend() == null || response.getIsRecommend() != 1);
        // Both corners are hidden first so a rebind starts clean. Hot and recommended shows the
        // category on the right and "推荐" on the left. Hot only shows the category on the right.
        // Recommended only moves "推荐" to the right corner.
        rightCorner.setVisibility(View.GONE);
        leftCorner.setVisibility(View.GONE);
        if (isHot) {
            rightCorner.setVisibility(View.VISIBLE);

            rightCorner.setTextColor(DisplayUtils.getColorValue(R.color.white));
            rightCorner.setBackgroundColor(DisplayUtils.getColorValue(R.color.blackColor));
            rightCorner.setText(response.getCourseCategoryName());

            if (isRecommend) {
                leftCorner.setVisibility(View.VISIBLE);
                leftCorner.setTextColor(DisplayUtils.getColorValue(R.color.blackColor));
                leftCorner.setBackgroundColor(DisplayUtils.getColorValue(R.color.yellowColor));
                leftCorner.setText("推荐");
            }

        } else {
            if (isRecommend) {
                rightCorner.setVisibility(View.VISIBLE);
                rightCorner.setTextColor(DisplayUtils.getColorValue(R.color.blackColor));
                rightCorner.setBackgroundColor(DisplayUtils.getColorValue(R.color.yellowColor));
                rightCorner.setText("推荐");
            }
        }

        // The live badge, the recent live time and the sold-out icon are mutually exclusive, in
        // that priority. For example, a sold-out course that is live shows only the red live
        // badge.
        soldOutIcon.setVisibility(View.GONE);

        liveStatusCorner.setVisibility(View.GONE);
        if (response.getLiveStatus() != null && response.getLiveStatus() == 1) {
            liveStatusCorner.setVisibility(View.VISIBLE);
            liveStatusCorner.setText("直播中");
            Drawable drawable = DisplayUtils.getDrawableValue(R.drawable.dot_6dp_white);
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // applied here.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            liveStatusCorner.setCompoundDrawables(drawable, null, null, null);
            liveStatusCorner.setCompoundDrawablePadding(DisplayUtils.getDimensionPx(R.dimen
                    .dp_5));
            liveStatusCorner.setBackgroundColor(DisplayUtils.getColorValue(R.color.redFillColor));

        } else if (response.getRecentLiveTime() != null) {
            liveStatusCorner.setVisibility(View.VISIBLE);
            liveStatusCorner.setText(response.getRecentLiveTime());
            liveStatusCorner.setBackgroundColor(DisplayUtils.getColorValue(R.color.green));

        } else if (response.getIsSoldOut() != null && response.getIsSoldOut() == 1) {
            soldOutIcon.setVisibility(View.VISIBLE);
        }

        // The teacher level icon is loaded only when both the teacher and the level are present.
        if (response.getTeacherUserMiniResponse() != null && response.getTeacherUserMiniResponse()
                .getTeacherLevel() != null) {
            TeacherLevelResponse teacherLevelResponse = response.getTeacherUserMiniResponse().getTeacherLevel();
            teacherAppraise.loadImage(teacherLevelResponse.getIconPath(), teacherLevelResponse
                    .getIconNumber());
        }
        // Only type 3 shows the replay hint; null or any other type hides it.
        if (response.getType() != null && response.getType() == 3) {
            replayHintText.setVisibility(View.VISIBLE);
        } else {
            replayHintText.setVisibility(View.GONE);
        }


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rebuilds the label row from scratch. A non-null couponDesc adds one fixed "优惠券" tag first;
     * its text is never shown. Then one grey tag is added per label, and a null list adds none.
     */
    public void setLabels(String couponDesc, List<String> labels) {
        labelContainer.removeAllViews();
        if (couponDesc != null) {
            TextView textView = new TextViewBuilder(getContext()).setText("优惠券").setTextColorRes(R.color
                    .white).setTextSizeSp(10)

                    .setRoundedBackground(1, R.color.seafoam_blue).setSmallPadding().centerText().build();
            labelContainer.addView(textView);
        }
        for (int i = 0; labels != null && i < labels.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(labels.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // This builder-made view is the one added to the container.
            TextView textViewV = new TextViewBuilder(getContext()).setText(labels.get(i)).setTextColorRes(R
                    .color
                    .blackColor)
                    .setTextSizeSp(10)

                    .setBackgroundRes(R.color.grayModelColor).setSmallPadding().centerText().build();
            labelContainer.addView(textViewV);
        }
    }


}
