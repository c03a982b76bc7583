/*
 * Shows a study-plan card that offers a renewal. After inflation binds the child views, setData
 * stores a VipStudyPlanResponse and refresh copies it into the views: background image, minutes
 * studied today, tag icon, plan descriptions or a not-subscribed label, and an optional coupon
 * line. Each refresh also installs two click listeners. The renew text opens a purchase page for
 * the bought goods' category, and a click on the card opens the learning-data page for the user's
 * plan. Calls are expected on the UI thread, because they set views directly.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.VipExamH5Navigator;
import com.beltetor.solo.plugin.pro.tracking.UpgradeTracker;
import com.beltetor.solo.vip.dto.GoodsBuyRecordResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanModelInfoResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;
import com.beltetor.solo.vip.dto.VipUserStudyPlanInfoResponse;

import java.util.Locale;

//续费
public class VipServerCardRenew extends RelativeLayout{
    @BindView(R2.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_renew)
    TextView tvRenew;
    @BindView(R2.id.tv_not_subscribe)
    TextView tvNotSubscribe;
    @BindView(R2.id.tv_week_study_plan_desc)
    TextView tvWeekStudyPlanDesc;
    @BindView(R2.id.tv_day_study_plan_desc)
    TextView tvDayStudyPlanDesc;
    @BindView(R2.id.tv_discount)
    TextView tvDiscount;
    @BindView(R2.id.sdv_tag)
    SimpleDraweeView sdvTag;

    /**
     * The latest data passed to setData; null until the first call, and refresh does nothing while
     * it is null.
     */
    private VipStudyPlanResponse studyPlan;

    public VipServerCardRenew(Context context) {
        this(context, null);
    }

    public VipServerCardRenew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipServerCardRenew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the superclass constructor, so all three constructors end up with the layout
        // inflated and bound.
        init(context);
    }

    private void init(Context context) {
        // With this card as the attach root, inflate returns the card itself, so the binding below
        // searches this card's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.vip_v_server_card_renew, this);
        ButterKnife.bind(this, view);
        // The views must be bound before refresh runs, because it writes to them; at construction
        // studyPlan is still null, so this call returns at once.
        refresh();
    }

    /**
     * Replaces the data and redraws at once; passing null leaves the views as they were.
     */
    public void setData(VipStudyPlanResponse studyPlan) {
        this.studyPlan = studyPlan;
        refresh();
    }

    private void refresh() {
        if (studyPlan == null) {
            return;
        }

        final VipUserStudyPlanInfoResponse userStudyPlanInfo = studyPlan.getVipUserStudyPlanInfoResponse();
        final GoodsBuyRecordResponse goodsBuyRecord = studyPlan.getGoodsBuyRecordResponse();
        // The result is not used.
        studyPlan.getVipUserCategoryLevelResponse();

        if (studyPlan.getBackgroundPic() != null) {
            FrescoImageUtil.load(sdvCover, studyPlan.getBackgroundPic());
        }
        String time = "";
        if (userStudyPlanInfo != null && userStudyPlanInfo.getDayRealStudyDuration() != null) {
            // Divides the duration by 1000 and then by 60 to get minutes; for example, 1,800,000
            // gives 30. If there is no plan info or no duration, the text stays empty.
            time = String.valueOf(userStudyPlanInfo.getDayRealStudyDuration() / 1000 / 60);
        }

        // The text is always the value followed by a two-character minutes suffix, for example
        // "30分钟". With an empty time it is only the suffix.
        SpannableString spanString = new SpannableString(String.format(Locale.getDefault(), "%s分钟", time));
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(DisplayUtils.sp2px(12));
        // Styles only the last two characters, which are the suffix, so the number keeps the
        // TextView's own size. When time is empty the span covers the whole string.
        spanString.setSpan(span, spanString.length() - 2, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTime.setText(spanString);

        RoundingParams rp = new RoundingParams();
        Resources res = getContext().getResources();
        // Fresco's order is top-left, top-right, bottom-right, bottom-left, so only the top-right
        // and bottom-left corners are rounded, by the dp_7 dimension.
        rp.setCornersRadii(0, res.getDimensionPixelSize(R.dimen.dp_7), 0, res.getDimensionPixelSize(R.dimen.dp_7));
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(res)
                .build();
        hierarchy.setRoundingParams(rp);
        // A new hierarchy with this rounding is set on every refresh, before the icon loads, so
        // the loaded image is drawn with those corners.
        sdvTag.setHierarchy(hierarchy);

        if (null != goodsBuyRecord && null != goodsBuyRecord.getGoodsTypeIcon()) {
            FrescoImageUtil.load(sdvTag, goodsBuyRecord.getGoodsTypeIcon());
        }

        // Every later use of the plan model depends on the user's plan info being present.
        VipStudyPlanModelInfoResponse planModelInfoResponse = userStudyPlanInfo != null ? userStudyPlanInfo.getVipStudyPlanModelInfoResponse() : null;

        if (planModelInfoResponse != null) {
            tvDayStudyPlanDesc.setText(planModelInfoResponse.getStudyDurationDes() != null ? planModelInfoResponse.getStudyDurationDes() : "");
            tvDayStudyPlanDesc.setVisibility(VISIBLE);
            tvWeekStudyPlanDesc.setText(planModelInfoResponse.getReportTimesDes() != null ? planModelInfoResponse.getReportTimesDes() : "");
            tvWeekStudyPlanDesc.setVisibility(VISIBLE);
            // INVISIBLE, not GONE, keeps each label's space in the layout, so the card does not
            // shift when it switches between the plan text and the not-subscribed label.
            tvNotSubscribe.setVisibility(INVISIBLE);
        } else {
            tvDayStudyPlanDesc.setVisibility(INVISIBLE);
            tvWeekStudyPlanDesc.setVisibility(INVISIBLE);
            tvNotSubscribe.setVisibility(VISIBLE);
        }



        if (studyPlan.getCouponDes() != null) {
            tvDiscount.setText(studyPlan.getCouponDes());
            tvDiscount.setVisibility(VISIBLE);
        } else {
            // GONE removes the discount line's space when there is no coupon text.
            tvDiscount.setVisibility(GONE);
        }

        // The listener keeps the goodsBuyRecord and userStudyPlanInfo from this refresh; a later
        // setData replaces the listener, so a click always uses the latest data.
        tvRenew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plan id is only checked here, not passed on. If any of the four values is
                // null, the click does nothing.
                if (goodsBuyRecord != null && goodsBuyRecord.getCategoryId() != null && userStudyPlanInfo != null && userStudyPlanInfo.getId() != null) {
                    if (userStudyPlanInfo.getCategoryName() != null) {
                        // Tracking is skipped without a category name, but navigation still
                        // happens.
                        new UpgradeTracker().logCardStatus(getContext(), userStudyPlanInfo.getCategoryName(), "等待购买");
                    }
                    VipExamH5Navigator.openItemH5WithStyle(goodsBuyRecord.getCategoryId(), 1L);
                }
            }
        });

        // This listener is on the card itself, so a click that the renew text takes does not
        // trigger it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userStudyPlanInfo != null && userStudyPlanInfo.getId() != null) {
                    VipExamH5Navigator.openLearningDataH5(userStudyPlanInfo.getId());
                }
            }
        });
    }
}
