/*
 * Renders a plan card whose confirm button leads either to the plan page or to the level test
 * greet screen; the planPending flag chooses which. setPlan stores both values and calls refresh.
 * refresh loads the tag and background images, writes a fixed time text and the remaining validity
 * days, and shows the discount text. It also replaces both click listeners, so each refresh
 * rewires the buttons to the current plan.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.beltetor.solo.plugin.pro.VipExamH5Navigator;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;
import com.beltetor.solo.plugin.pro.tracking.UpgradeTracker;
import com.beltetor.solo.vip.dto.GoodsBuyRecordResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;
import com.beltetor.solo.vip.dto.VipUserStudyPlanInfoResponse;

public class VipServerCardBrought extends RelativeLayout {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.sdv_tag)
    SimpleDraweeView sdvTag;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remaining_time_h)
    TextView tvRemainingTimeH;
    @BindView(R.id.tv_remaining_time_t)
    TextView tvRemainingTimeT;
    @BindView(R.id.tv_remaining_time_b)
    TextView tvRemainingTimeB;
    @BindView(R.id.tv_left_container)
    RelativeLayout tvLeftContainer;
    @BindView(R.id.tv_time_des)
    TextView tvTimeDes;
    @BindView(R.id.tv_day_des)
    TextView tvDayDes;

    /**
     * The confirm listener reads planPending at click time, not when the listener is set.
     */
    private VipStudyPlanResponse plan;
    private boolean planPending;

    public VipServerCardBrought(Context context) {
        this(context, null);
    }

    public VipServerCardBrought(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipServerCardBrought(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.vip_v_server_card_brought, this);
        ButterKnife.bind(this, view);
        // No plan is set yet at this point, so refresh returns at once; the card is only filled by
        // setPlan.
        refresh();
    }

    public void setPlan(VipStudyPlanResponse plan, boolean planPending) {
        this.plan = plan;
        this.planPending = planPending;
        refresh();

    }

    private void refresh() {
        if (plan == null) {
            return;
        }
        // Precondition: the plan must carry a purchase record, because its icon and day counts are
        // read without a null check. studyPlanInfo may be null and is captured here for the
        // confirm listener.
        final GoodsBuyRecordResponse goodsBuyRecordResponse = plan.getGoodsBuyRecordResponse();
        final VipUserStudyPlanInfoResponse studyPlanInfo = plan.getVipUserStudyPlanInfoResponse();
        //tag
        RoundingParams roundingParams = new RoundingParams();
        // Corner radius is the dp_7 dimension converted to pixels.
        float radius = getContext().getResources().getDimensionPixelSize(R.dimen.dp_7);
        // Rounds only the top-right and bottom-left corners. The arguments run top-left,
        // top-right, bottom-right, bottom-left.
        roundingParams.setCornersRadii(0, radius, 0, radius);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getContext().getResources()).build();
        hierarchy.setRoundingParams(roundingParams);
        sdvTag.setHierarchy(hierarchy);
        if (goodsBuyRecordResponse.getGoodsTypeIcon() != null) {
            FrescoImageUtil.load(sdvTag, goodsBuyRecordResponse.getGoodsTypeIcon());
        }
        //背景
        if (plan.getBackgroundPic() != null) {
            FrescoImageUtil.load(sdvCover, plan.getBackgroundPic());
        }
        //时间
        String hourAndminute = "0分钟";
        SpannableString spannableString =
                new SpannableString(hourAndminute);
        // The 12sp size span covers the string's last two characters. For this three-character
        // text it runs from index 1 to 3, so the first character keeps the view's own size.
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(12)), spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTime.setText(spannableString);
        // A null day count leaves the three digit views and their label with the text they already
        // had.
        if (goodsBuyRecordResponse.getRemainingValidDay() != null) {
            // Any value up to 999 other than -1, including other negative values, shows the
            // response's three digit strings. A value of -1 or anything over 999 shows 9, 9, 9
            // with the other label. For example, 45 uses the response strings and 1200 shows 999.
            if (-1 != goodsBuyRecordResponse.getRemainingValidDay() && goodsBuyRecordResponse.getRemainingValidDay() <= 999) {
                tvDayDes.setText("到期还剩(天)");
                tvRemainingTimeH.setText(goodsBuyRecordResponse.getRemainingValidDayH());
                tvRemainingTimeT.setText(goodsBuyRecordResponse.getRemainingValidDayT());
                tvRemainingTimeB.setText(goodsBuyRecordResponse.getRemainingValidDayB());
            } else {
                tvDayDes.setText("有效期超过(天)");
                tvRemainingTimeH.setText("9");
                tvRemainingTimeT.setText("9");
                tvRemainingTimeB.setText("9");
            }
        }
        //折扣
        String vipDisCountDes = "";
        if (plan.getVipDisCountDes() != null) {
            vipDisCountDes = plan.getVipDisCountDes();
        }
        tvActivity.setText(vipDisCountDes);
        // A missing or empty discount makes the text INVISIBLE, which keeps its space in the
        // layout.
        tvActivity.setVisibility(TextUtils.isEmpty(vipDisCountDes) ? View.INVISIBLE : View.VISIBLE);
        tvActivity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plan.getCategoryId() == null) {
                    return;
                }
                VipExamH5Navigator.openItemH5WithStyle(plan.getCategoryId(), 1L);
            }
        });
        //确认按钮
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // studyPlanInfo is the value captured when this listener was set. If it or its
                // category id is null, the click neither logs nor navigates. Otherwise the click
                // logs the status with the category name and a label for the branch, then passes
                // the category id and plan id to the plan page or to the level test greet screen.
                if (studyPlanInfo != null && studyPlanInfo.getCategoryId() != null) {
                    UpgradeTracker upgradeTracker = new UpgradeTracker();
                    if (planPending) {
                        upgradeTracker.logCardStatus(getContext(), studyPlanInfo.getCategoryName(), "等待制定计划");
                        VipExamH5Navigator.openPlanH5WithPlan(studyPlanInfo.getCategoryId(), studyPlanInfo.getId());
                    } else {
                        upgradeTracker.logCardStatus(getContext(), studyPlanInfo.getCategoryName(), "等待测试");
                        VipLevelTestGreetActivity.start(studyPlanInfo.getCategoryId(), studyPlanInfo.getId());
                    }
                }
            }
        });
    }
}
