/*
 * Top-up screen: the user types an amount and submits, and RechargePresenter carries out the
 * payment. onCreate sets the layout, then initParams finds the views and sets up the promotion
 * banner, and setListener builds the text watcher and the PayCallback. Only then is the presenter
 * built with that callback and asked for a token. Edits to the amount restyle the submit button.
 * onDestroy cancels pending requests for this activity and unregisters the presenter.
 */
package com.beltetor.solo.view.purse;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LivePromotionResponse;
import com.beltetor.solo.pay2.PayCallback;
import com.beltetor.solo.pay2.RechargePresenter;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

public class RechargeActivity extends CommonActionBar {
    private TextView iv_recharge_commit, tv_recharge_rule, tv_recharge_action_hint;
    private EditText et_recharge_input_amount;
    private View view_promotion;
    private SimpleDraweeView promotionIcon;
    private TextView promotionTitle;
    private TextWatcher watcher;

    private RechargePresenter mRechargeHelper;

    /**
     * Assigned in setListener; onCreate must call setListener before building the presenter, or
     * the presenter would receive null.
     */
    private PayCallback mRechargeCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_recharge);
        initParams();
        setListener();
        // The presenter is built after setListener so mRechargeCallback already holds the
        // callback.
        mRechargeHelper = new RechargePresenter(this, mRechargeCallback);
        // 请求预处理Token
        mRechargeHelper.requestToken();
    }

    public void initParams() {
        setCenterText("充值");
        tv_recharge_action_hint = (TextView) findViewById(R.id.tv_recharge_action_hint);
        iv_recharge_commit = (TextView) findViewById(R.id.iv_recharge_commit);

        tv_recharge_rule = (TextView) findViewById(R.id.tv_recharge_rule);
        // LinkMovementMethod lets clickable spans in the rule text react to taps.
        tv_recharge_rule.setMovementMethod(LinkMovementMethod.getInstance());
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
        // The cast assumes the TextView stores its text as a Spannable; other text types would
        // throw ClassCastException.
        Spannable spannableText = (Spannable) tv_recharge_rule.getText();
        // The span covers the whole text and turns off underline drawing in its updateDrawState.
        spannableText.setSpan(noUnderlineSpan, 0, spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        et_recharge_input_amount = (EditText) findViewById(R.id.et_recharge_input_amount);
        et_recharge_input_amount.clearFocus();


        // 充值信息promotion
        view_promotion = findViewById(R.id.rl_promotion_container);
        promotionIcon = (SimpleDraweeView) findViewById(R.id.iv_promotion_icon);
        promotionTitle = (TextView) findViewById(R.id.tv_promotion_title);
        // A null promotion from ServiceConfig hides the whole promotion area.
        final LivePromotionResponse promotion = ServiceConfig.getInstance().getPurse_promotion();

        if (promotion != null) { // 设置promotion相关参数
            FrescoUtil.displayImage(promotionIcon, promotion.getPromotionIconPath());
            String titleColor = promotion.getColor();
            // The title colour is set only when the config gives a non-empty value, which is
            // parsed as hex.
            if (!TextUtils.isEmpty(titleColor)) {
                promotionTitle.setTextColor(DisplayUtils.parseHexColor(titleColor));
            }
            promotionTitle.setText(promotion.getTitle());
            view_promotion.setOnClickListener(new View.OnClickListener() { // 点击promotion区域跳转
                @Override
                public void onClick(View v) {
                    // A tap hands the promotion's bizValue to Router with this activity.
                    Router.route(promotion.getBizValue(), RechargeActivity.this);
                }
            });
        } else {
            view_promotion.setVisibility(View.GONE);
        }
    }

    public void setListener() {
        watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The button look is checked again after every edit of the amount.
                decideToShowCommit();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        et_recharge_input_amount.addTextChangedListener(watcher);
        // The activity itself handles both clicks; onClick tells them apart by view identity.
        iv_recharge_commit.setOnClickListener(this);
        tv_recharge_rule.setOnClickListener(this);

        mRechargeCallback = new PayCallback() {
            @Override
            public void onPaySuccess(ThirdPayOrRechargeSuccessResponse response) {
                hideProgress();
                // A successful payment closes the screen.
                finish();
            }

            @Override
            public void onPayError(String errorMsg) {
                hideProgress();
            }

            @Override
            public void onPayCancel() {
                // On cancel the whole content is replaced by the empty error page layout before
                // the progress is hidden.
                setContentView(R.layout.empty_error_page);
                hideProgress();
            }
        };
    }

    public void decideToShowCommit() {
        // Non-empty input gives the orange background and hides the hint; empty input gives the
        // gray background and shows the empty-amount hint. The label text is the same in both
        // cases.
        if (StringUtils2.isNotEmpty(et_recharge_input_amount.getText().toString())) {
            iv_recharge_commit.setBackground(getResources().getDrawable(R.drawable.cor_rec_5_orange));
            iv_recharge_commit.setText("提交订单");
            tv_recharge_action_hint.setVisibility(View.INVISIBLE);
        } else {
            iv_recharge_commit.setBackground(getResources().getDrawable(R.drawable.cor_rect_5_gray));
            iv_recharge_commit.setText("提交订单");
            tv_recharge_action_hint.setText("充值金额不能为空");
            tv_recharge_action_hint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests for this activity, then unregisters the presenter created in
        // onCreate.
        OkHttpUtils.getInstance().cancel(this);
        mRechargeHelper.unregister();
    }

    @Override
    public void onClick(View view) {
        if (view == iv_recharge_commit) {
            String amount = et_recharge_input_amount.getText().toString();
            // The button stays clickable when empty, so emptiness is checked again here and an
            // empty amount does nothing.
            if (StringUtils2.isNotEmpty(amount)) {
                askForTransactionInfo();
                showProgress();
            }
        } else if (view == tv_recharge_rule) {
            // Tapping the rule text opens the funds rules page in an HTML5 screen.
            startActivity(IntentUtils.getHtml5Intent(ApiUrlBuilder.getFundsRulePath(), this));
        }
    }

    public void askForTransactionInfo() {
        this.showLoadingProgress(true, "支付中");
        // The raw input string is passed to the presenter without being parsed here.
        mRechargeHelper.startRecharge(et_recharge_input_amount.getText().toString());
    }


    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline flag is cleared, so all other text styling is left as it is.
            ds.setUnderlineText(false); //去掉下划线
        }
    }
}
