/*
 * Shows the money breakdown of one earnings detail, plus a help area that opens a web page. The
 * caller builds an EarnDetailInfo from Money values. bindData first hides every optional amount
 * row, then shows each row whose Money passes its check, writing the amount's getPriceDescD2 text
 * into the matching TextView. Deductions get a leading minus sign. The in-account total at the end
 * has no row container and is always written. The help area's tap reads sourceType from the same
 * info object when the tap happens.
 */
package com.beltetor.solo.plugin.live.balance.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_course_earn_detail_info)
public class CourseEarnDetailInfoVH extends BaseWaterfallViewHolder {

    /**
     * Tappable help area. Its listener is replaced on every bind and opens an H5 page chosen by
     * the bound info's source type.
     */
    private RelativeLayout rlEarnDetailQuestionGray;
    private RelativeLayout rlEarnDetailSignupAmount;
    private RelativeLayout rlEarnDetailTeacherCouponAmount;
    private RelativeLayout rlEarnDetailTeacherFirstFreeAmount;
    private RelativeLayout rlEarnDetailPlatformCommissionAmount;
    private RelativeLayout rlEarnDetailEarningAmount;
    private RelativeLayout rlEarnDetailEstinatedAmount;
    private RelativeLayout rlEarnDetailCurrentRewardAmount;
    /**
     * Each optional amount has a RelativeLayout row, toggled by bindData, and a TextView inside it
     * for the value.
     */
    private RelativeLayout rlEarnDetailSignupInAccountAmount;
    private TextView tvEarnDetailSignupAmount;
    private TextView tvEarnDetailTeacherCouponAmount;
    private TextView tvEarnDetailTeacherFirstFreeAmount;
    private TextView tvEarnDetailPlatformCommissionAmount;
    private TextView tvEarnDetailEarningAmount;
    private TextView tvEarnDetailEstinatedAmount;
    private TextView tvEarnDetailCurrentRewardAmount;
    private TextView tvEarnDetailSignupInAccountAmount;
    /**
     * Has no row container, so it is never hidden and is written on every bind.
     */
    private TextView tvEarnDetailInAccountAmount;

    /**
     * Each field pairs with one view id in the inflated layout. A missing id leaves that field
     * null, and the first bind that uses it throws.
     */
    public CourseEarnDetailInfoVH(View itemView) {
        super(itemView);

        rlEarnDetailQuestionGray = (RelativeLayout) itemView.findViewById(R.id.rl_earn_detail_question_gray);
        rlEarnDetailSignupAmount = (RelativeLayout) itemView.findViewById(R.id.rl_earn_detail_signupAmount);
        rlEarnDetailTeacherCouponAmount = (RelativeLayout) itemView.findViewById(R.id.rl_earn_detail_teacher_coupon_amount);
        rlEarnDetailTeacherFirstFreeAmount = (RelativeLayout) itemView.findViewById(R.id.rl_earn_detail_teacher_first_free_amount);
        rlEarnDetailPlatformCommissionAmount = (RelativeLayout) itemView.findViewById(R.id.rl_earn_detail_platform_commission_amount);
        rlEarnDetailEarningAmount = (RelativeLayout) itemView.findViewById(R.id.rl_earn_detail_earning_amount);
        rlEarnDetailEstinatedAmount = (RelativeLayout) itemView.findViewById(R.id.rl_earn_detail_estinated_amount);
        rlEarnDetailCurrentRewardAmount = (RelativeLayout) itemView.findViewById(R.id.rl_earn_detail_current_reward_amount);
        rlEarnDetailSignupInAccountAmount = (RelativeLayout) itemView.findViewById(R.id.rl_earn_detail_signup_in_account_amount);
        tvEarnDetailSignupAmount = (TextView) itemView.findViewById(R.id.tv_earn_detail_signupAmount);
        tvEarnDetailTeacherCouponAmount = (TextView) itemView.findViewById(R.id.tv_earn_detail_teacher_coupon_amount);
        tvEarnDetailTeacherFirstFreeAmount = (TextView) itemView.findViewById(R.id.tv_earn_detail_teacher_first_free_amount);
        tvEarnDetailPlatformCommissionAmount = (TextView) itemView.findViewById(R.id.tv_earn_detail_platform_commission_amount);
        tvEarnDetailEarningAmount = (TextView) itemView.findViewById(R.id.tv_earn_detail_earning_amount);
        tvEarnDetailEstinatedAmount = (TextView) itemView.findViewById(R.id.tv_earn_detail_estinated_amount);
        tvEarnDetailCurrentRewardAmount = (TextView) itemView.findViewById(R.id.tv_earn_detail_current_reward_amount);
        tvEarnDetailSignupInAccountAmount = (TextView) itemView.findViewById(R.id.tv_earn_detail_signup_in_account_amount);
        tvEarnDetailInAccountAmount = (TextView) itemView.findViewById(R.id.tv_earn_detail_inAccountAmount);
    }

    /**
     * Data must be an EarnDetailInfo. Each optional amount row is made VISIBLE only when its
     * amount passes its check. Every optional row is first set to GONE, so a row that fails its
     * check stays hidden.
     */
    @Override
    public void bindData(int position, Object data, final Context context) {
        // The cast has no type check. Data must be a non-null EarnDetailInfo, or this line or the
        // first getter throws.
        final EarnDetailInfo info = (EarnDetailInfo) data;
        // Example: if an earlier bind showed the coupon row and this info's coupon amount is null,
        // this reset is what hides it. Otherwise the old coupon text would stay visible.
        rlEarnDetailSignupAmount.setVisibility(View.GONE);
        rlEarnDetailTeacherCouponAmount.setVisibility(View.GONE);
        rlEarnDetailTeacherFirstFreeAmount.setVisibility(View.GONE);
        rlEarnDetailPlatformCommissionAmount.setVisibility(View.GONE);
        rlEarnDetailEarningAmount.setVisibility(View.GONE);
        rlEarnDetailEstinatedAmount.setVisibility(View.GONE);
        rlEarnDetailCurrentRewardAmount.setVisibility(View.GONE);
        rlEarnDetailSignupInAccountAmount.setVisibility(View.GONE);

        // The info object is captured and read when the tap happens, so a setSourceType after
        // binding changes the page opened. A null source type falls back to Integer 2 before
        // building the URL.
        rlEarnDetailQuestionGray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(IntentUtils.getHtml5Intent(
                        ApiUrlBuilder.getEarnH5Url(null == info.getSourceType() ? Integer.valueOf(2) : info.getSourceType())
                        , context));
            }
        });

        // Only null hides this row; a zero amount still shows.
        if (null != info.getSignupAmount()) {
            rlEarnDetailSignupAmount.setVisibility(View.VISIBLE);
            tvEarnDetailSignupAmount.setText(info.getSignupAmount().getPriceDescD2());
        }

        // A deduction, so a minus sign is prepended to the formatted text. Only null hides it, so
        // a zero coupon amount is shown as a minus sign followed by zero.
        if (null != info.getTeacherCouponAmount()) {
            rlEarnDetailTeacherCouponAmount.setVisibility(View.VISIBLE);
            tvEarnDetailTeacherCouponAmount.setText("-" + info.getTeacherCouponAmount().getPriceDescD2());
        }

        // The checks run left to right, so getValue() is never called on a null Money and the
        // comparison never unboxes a null. Example: a value of 0 fails the last check and the row
        // stays hidden; a value of 5 shows the row with a leading minus.
        if (null != info.getTeacherFirstFreeAmount() && null != info.getTeacherFirstFreeAmount().getValue()
                && info.getTeacherFirstFreeAmount().getValue() > 0) {
            rlEarnDetailTeacherFirstFreeAmount.setVisibility(View.VISIBLE);
            tvEarnDetailTeacherFirstFreeAmount.setText("-" + info.getTeacherFirstFreeAmount().getPriceDescD2());
        }

        // Same three-step check as the first-free amount: the commission row appears only for a
        // positive value, and the shown text is negated.
        if (null != info.getPlatformCommissionAmount() && null != info.getPlatformCommissionAmount().getValue()
                && info.getPlatformCommissionAmount().getValue() > 0) {
            rlEarnDetailPlatformCommissionAmount.setVisibility(View.VISIBLE);
            tvEarnDetailPlatformCommissionAmount.setText("-" + info.getPlatformCommissionAmount().getPriceDescD2());
        }

        // From here each optional row needs only a non-null Money, so zero amounts still show.
        if (null != info.getEarningAmount()) {
            rlEarnDetailEarningAmount.setVisibility(View.VISIBLE);
            tvEarnDetailEarningAmount.setText(info.getEarningAmount().getPriceDescD2());
        }

        if (null != info.getEstimatedAmount()) {
            rlEarnDetailEstinatedAmount.setVisibility(View.VISIBLE);
            tvEarnDetailEstinatedAmount.setText(info.getEstimatedAmount().getPriceDescD2());
        }

        if (null != info.getCurrentRewardAmount()) {
            rlEarnDetailCurrentRewardAmount.setVisibility(View.VISIBLE);
            tvEarnDetailCurrentRewardAmount.setText(info.getCurrentRewardAmount().getPriceDescD2());
        }

        if (null != info.getSignupInAccountAmount()) {
            rlEarnDetailSignupInAccountAmount.setVisibility(View.VISIBLE);
            tvEarnDetailSignupInAccountAmount.setText(info.getSignupInAccountAmount().getPriceDescD2());
        }

        // No null check here: inAccountAmount must be non-null, or bindData throws
        // NullPointerException after the optional rows are already set.
        tvEarnDetailInAccountAmount.setText(info.getInAccountAmount().getPriceDescD2());
    }

    /**
     * Plain mutable data for one bind. bindData reads it through the getters, and the help area's
     * tap reads sourceType later.
     */
    public static class EarnDetailInfo {
        private Money signupAmount; //报名总额
        private Money teacherCouponAmount; //老师优惠总金额
        private Money teacherFirstFreeAmount;
        private Money platformCommissionAmount;//扣除平台佣金
        private Money teacherEarningAmount;//老师收益
        private Money earningAmount; //预估总收益
        private Money estimatedAmount; //我的收益
        private Money currentRewardAmount;//当前已获奖学金
        private Money signupInAccountAmount; //待入账金额
        private Money inAccountAmount; //已入账金额
        /**
         * Public and also exposed through a getter and setter. Either way of writing it is seen by
         * a later tap on the help area.
         */
        public Integer sourceType;

        /**
         * Eleven positional arguments, mostly of the same Money type, so swapped arguments compile
         * without error. Pass them in exactly this order; earningAmount1 is stored into
         * earningAmount.
         */
        public EarnDetailInfo(Money signupAmount, Money teacherCouponAmount, Money teacherFirstFreeAmount,
                              Money platformCommissionAmount, Money teacherEarningAmount, Money earningAmount1, Money estimatedAmount, Money currentRewardAmount,
                              Money signupInAccountAmount, Money inAccountAmount, Integer sourceType) {
            this.signupAmount = signupAmount;
            this.teacherCouponAmount = teacherCouponAmount;
            this.teacherFirstFreeAmount = teacherFirstFreeAmount;
            this.platformCommissionAmount = platformCommissionAmount;
            this.teacherEarningAmount = teacherEarningAmount;
            this.earningAmount = earningAmount1;
            this.estimatedAmount = estimatedAmount;
            this.currentRewardAmount = currentRewardAmount;
            this.signupInAccountAmount = signupInAccountAmount;
            this.inAccountAmount = inAccountAmount;
            this.sourceType = sourceType;
        }

        public Money getSignupAmount() {
            return signupAmount;
        }

        public void setSignupAmount(Money signupAmount) {
            this.signupAmount = signupAmount;
        }

        public Money getTeacherCouponAmount() {
            return teacherCouponAmount;
        }

        public void setTeacherCouponAmount(Money teacherCouponAmount) {
            this.teacherCouponAmount = teacherCouponAmount;
        }

        public Money getTeacherFirstFreeAmount() {
            return teacherFirstFreeAmount;
        }

        public void setTeacherFirstFreeAmount(Money teacherFirstFreeAmount) {
            this.teacherFirstFreeAmount = teacherFirstFreeAmount;
        }

        public Money getPlatformCommissionAmount() {
            return platformCommissionAmount;
        }

        public void setPlatformCommissionAmount(Money platformCommissionAmount) {
            this.platformCommissionAmount = platformCommissionAmount;
        }

        public Money getTeacherEarningAmount() {
            return teacherEarningAmount;
        }

        public void setTeacherEarningAmount(Money teacherEarningAmount) {
            this.teacherEarningAmount = teacherEarningAmount;
        }

        public Money getEarningAmount() {
            return earningAmount;
        }

        public void setEarningAmount(Money earningAmount) {
            this.earningAmount = earningAmount;
        }

        public Money getEstimatedAmount() {
            return estimatedAmount;
        }

        public void setEstimatedAmount(Money estimatedAmount) {
            this.estimatedAmount = estimatedAmount;
        }

        public Money getCurrentRewardAmount() {
            return currentRewardAmount;
        }

        public void setCurrentRewardAmount(Money currentRewardAmount) {
            this.currentRewardAmount = currentRewardAmount;
        }

        public Money getSignupInAccountAmount() {
            return signupInAccountAmount;
        }

        public void setSignupInAccountAmount(Money signupInAccountAmount) {
            this.signupInAccountAmount = signupInAccountAmount;
        }

        public Money getInAccountAmount() {
            return inAccountAmount;
        }

        /**
         * Setting this to null makes the next bindData throw, since the in-account amount is
         * formatted without a check.
         */
        public void setInAccountAmount(Money inAccountAmount) {
            this.inAccountAmount = inAccountAmount;
        }

        public Integer getSourceType() {
            return sourceType;
        }

        public void setSourceType(Integer sourceType) {
            this.sourceType = sourceType;
        }
    }
}
