/*
 * Renders a membership study-plan card from a VipStudyPlanResponse: cover and tag images, a
 * discount line, today's study minutes, remaining valid days and plan descriptions. The layout is
 * inflated and its views bound once in the constructor. setData stores the response and re-runs
 * bindData, which fills each view from it and wires the click listeners. A preference flag under
 * GUIDE_CLICKED_KEY decides whether the animated guide shows; clicking the course entry sets the
 * flag, hides the guide and posts an event so other cards hide theirs too. A card receives that
 * event only between onAttachedToWindow and onDetachedFromWindow.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.server_card.event.ToCourseGuideClickedEvent;
import com.beltetor.solo.plugin.pro.tracking.UpgradeTracker;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.vip.dto.GoodsBuyRecordResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanModelInfoResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;
import com.beltetor.solo.vip.dto.VipUserStudyPlanInfoResponse;

import java.util.Locale;

public class VipServerCardToCourse extends RelativeLayout {

    /**
     * Stored through AppPreferences rather than per instance, so one click hides the guide on
     * every card, including cards created later.
     */
    private static final String GUIDE_CLICKED_KEY = "TO_COURSE_GUIDE_CLICKED";

    private Context context;

    /**
     * Null until setData is called; bindData returns without touching any view while it is null.
     */
    private VipStudyPlanResponse vipStudyPlan;

    @BindView(R2.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R2.id.tv_activity)
    TextView tvActivity;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.sdv_tag)
    SimpleDraweeView sdvTag;
    @BindView(R2.id.tv_to_course)
    TextView tvToCourse;
    @BindView(R2.id.iv_to_course)
    GifView ivToCourse;
    @BindView(R2.id.tv_day_h)
    TextView tvDayH;
    @BindView(R2.id.tv_day_t)
    TextView tvDayT;
    @BindView(R2.id.tv_day)
    TextView tvDay;
    @BindView(R2.id.tv_week_study_plan_desc)
    TextView tvWeekStudyPlanDesc;
    @BindView(R2.id.tv_not_subscribe)
    TextView tvNotSubscribe;
    @BindView(R2.id.tv_day_des)
    TextView tvDayDes;
    @BindView(R2.id.tv_day_container)
    LinearLayout tvDayContainer;
    @BindView(R2.id.tv_left_container)
    RelativeLayout tvLeftContainer;
    @BindView(R2.id.tv_day_study_plan_desc)
    TextView tvDayStudyPlanDesc;

    public VipServerCardToCourse(Context context) {
        this(context, null);
    }

    public VipServerCardToCourse(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipServerCardToCourse(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this card as root attaches the layout to the card itself, and binding has
        // to happen before bindData reads any view field.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.vip_v_server_card_to_course, this));
        // Returns at once here because no data has been set yet.
        bindData();
    }

    /**
     * Can be called repeatedly; each call rebinds the views and replaces the course click
     * listener, so the latest response decides where it navigates.
     */
    public void setData(VipStudyPlanResponse vipStudyPlan) {
        this.vipStudyPlan = vipStudyPlan;
        bindData();
    }

    private void bindData() {
        if (vipStudyPlan == null) {
            return;
        }

        if (vipStudyPlan.getBackgroundPic() != null) {
            FrescoImageUtil.load(sdvCover, vipStudyPlan.getBackgroundPic());
        }
        String activityText = "";
        if (vipStudyPlan.getVipDisCountDes() != null) {
            activityText = vipStudyPlan.getVipDisCountDes();
        }
        tvActivity.setText(activityText);
        tvActivity.setVisibility(TextUtils.isEmpty(activityText) ? View.INVISIBLE : View.VISIBLE);
        if (vipStudyPlan.getPurchaseUrl() != null) {
            tvActivity.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the purchase URL from the field when clicked, not when bound, so a
                    // later setData changes the destination.
                    Router.buildPostcardForUri(Uri.parse(vipStudyPlan.getPurchaseUrl())).navigation();
                }
            });
        }
        final GoodsBuyRecordResponse goodsBuyRecordResponse = vipStudyPlan.getGoodsBuyRecordResponse();
        RoundingParams rp = new RoundingParams();
        Resources resources = getContext().getResources();
        // Fresco takes the radii as top-left, top-right, bottom-right, bottom-left, so only the
        // tag's top-right and bottom-left corners are rounded by dp_7.
        rp.setCornersRadii(0, resources.getDimensionPixelSize(R.dimen.dp_7), 0, resources.getDimensionPixelSize(R.dimen.dp_7));
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(resources).build();
        hierarchy.setRoundingParams(rp);
        // A fresh hierarchy is built and set on each bind, before the icon is loaded into it.
        sdvTag.setHierarchy(hierarchy);
        if (goodsBuyRecordResponse != null && goodsBuyRecordResponse.getGoodsTypeIcon() != null) {
            FrescoImageUtil.load(sdvTag, goodsBuyRecordResponse.getGoodsTypeIcon());
        }
        final VipUserStudyPlanInfoResponse planInfo = vipStudyPlan.getVipUserStudyPlanInfoResponse();
        if (planInfo != null && planInfo.getDayRealStudyDuration() != null) {
            // duration is in milliseconds, shown in minutes
            SpannableString str = new SpannableString(
                String.format(Locale.getDefault(), "%s分钟", planInfo.getDayRealStudyDuration() / 60 / 1000));
            // The span covers the last two characters, the minutes suffix, drawing it at 12sp;
            // with an integral duration of 150000 ms the text is 2 followed by that smaller
            // suffix.
            str.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(12.0F)), str.length() - 2, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTime.setText(str);
        }
        if (goodsBuyRecordResponse != null && goodsBuyRecordResponse.getRemainingValidDay() != null) {
            // -1 and any value above 999 take the other branch, which shows a different label and
            // the digits 9 9 9; for example 1200 days shows 999, while 45 days uses the three
            // digit strings supplied by the response. A null remaining-day value leaves all four
            // views untouched.
            if (-1 != goodsBuyRecordResponse.getRemainingValidDay() && goodsBuyRecordResponse.getRemainingValidDay() <= 999) {
                tvDayDes.setText("到期还剩(天)");
                tvDayH.setText(goodsBuyRecordResponse.getRemainingValidDayH());
                tvDayT.setText(goodsBuyRecordResponse.getRemainingValidDayT());
                tvDay.setText(goodsBuyRecordResponse.getRemainingValidDayB());
            } else {
                tvDayDes.setText("有效期超过(天)");
                tvDayH.setText("9");
                tvDayT.setText("9");
                tvDay.setText("9");
            }
        }
        // When the plan info itself is null these three views keep their current visibility; when
        // only its model info is null, the not-subscribed text replaces both descriptions.
        if (vipStudyPlan.getVipUserStudyPlanInfoResponse() != null) {
            VipStudyPlanModelInfoResponse study = vipStudyPlan.getVipUserStudyPlanInfoResponse().getVipStudyPlanModelInfoResponse();
            if (study != null) {
                tvDayStudyPlanDesc.setText(study.getStudyDurationDes() != null ? study.getStudyDurationDes() : "");
                tvDayStudyPlanDesc.setVisibility(VISIBLE);
                tvWeekStudyPlanDesc.setText(study.getReportTimesDes() != null ? study.getReportTimesDes() : "");
                tvWeekStudyPlanDesc.setVisibility(VISIBLE);
                tvNotSubscribe.setVisibility(INVISIBLE);
            } else {
                tvDayStudyPlanDesc.setVisibility(INVISIBLE);
                tvWeekStudyPlanDesc.setVisibility(INVISIBLE);
                tvNotSubscribe.setVisibility(VISIBLE);
            }
        }

        OnClickListener guideClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written and this card's guide hidden before planInfo is checked, so
                // the guide is dismissed even when there is no plan to open.
                AppPreferences.putDefaultBoolean(GUIDE_CLICKED_KEY, true);
                ivToCourse.setVisibility(GONE);
                // Reaches every registered card so their guides hide at once; this card may
                // receive it as well and just sets GONE again.
                EventBusUtils.post(new ToCourseGuideClickedEvent());
                if (planInfo == null) {
                    return;
                }
                // Uses the planInfo captured at this bind; tracking is logged only after
                // navigating and only when a category name exists.
                Router.buildPostcard("/member/pratice_entrance")
                    .withLong("planId", planInfo.getId())
                    .navigation();
                if (planInfo.getCategoryName() != null) {
                    new UpgradeTracker().logCardStatus(getContext(), planInfo.getCategoryName(), "等待上课");
                }
            }
        };
        tvToCourse.setOnClickListener(guideClickListener);
        ivToCourse.setOnClickListener(guideClickListener);
        // Applies the stored flag, so a card bound after any earlier click starts with the guide
        // hidden.
        updateGuideVisibility();
    }

    private void updateGuideVisibility() {
        // Returns early if the view field has already been cleared.
        if (ivToCourse == null) {
            return;
        }
        boolean clickedGuide = AppPreferences.getDefaultBoolean(GUIDE_CLICKED_KEY, false);
        if (!clickedGuide) {
            ivToCourse.setVisibility(View.VISIBLE);
        } else {
            ivToCourse.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered through EventBusUtils only while registered; hides the guide without rereading the
     * preference.
     */
    public void onEvent(ToCourseGuideClickedEvent event) {
        ivToCourse.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rereads the flag on attach because a click on another card may have happened while this
        // one was detached and not registered for the event.
        updateGuideVisibility();
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this the card stops receiving guide events until it is attached again.
        EventBusUtils.unregister(this);
    }
}
