/*
 * Shows a bottom-anchored recharge sheet. On construction it creates a RechargePresenter, requests
 * a payment token and fetches the user's purse templates, which the callback turns into
 * single-select options in the BaseSelector. Pressing the recharge button sends the selected
 * template's price to the presenter. The presenter's PayCallback hides the host activity's
 * progress, adds the paid amount to the balance text on success and then dismisses the sheet. A
 * loading view covers the selector until the purse request answers and offers a retry on failure,
 * while closing, back press and each payment outcome report the selected amount and a closing
 * label to analytics.
 */
package com.beltetor.solo.view.prop;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.InAppBuyPurseTemplateResponse;
import com.beltetor.solo.dto.PurseAmountResponse;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LivePromotionResponse;
import com.beltetor.solo.manager.RewardManager;
import com.beltetor.solo.pay2.PayCallback;
import com.beltetor.solo.pay2.RechargePresenter;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.BasePicker;
import com.beltetor.solo.selfwidget.BaseSelector;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.prop.widget.DialogLoadingView;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

/**
 * 显示充值的界面
 */
public class RechargeDialog extends BasePicker implements View.OnClickListener {
    private BaseSelector selector;
    private Button rechargeButton;
    private TextView remainingView;
    private ImageView closeView;

    private RechargePresenter payer;
    private String remainingText;

    private OkHttpRequestCallBack<PurseAmountResponse> purseCallback;

    /**
     * Field initializers run after super(context) has returned, so getContext() is already usable
     * here; screenWidth and the three item sizes feed computeSpacing.
     */
    private int edgePadding = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_10);
    private int margin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_15);
    private int itemWidth = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_93);
    private int itemStep = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_98);
    private int screenWidth = DisplayUtilDoNotUseEverAgin.getScreenWidth(getContext());
    private int columnCount;
    private PayCallback payListener;
    private DialogLoadingView loadingView;
    private View promotionView;

    /**
     * All wiring happens in the constructor rather than onCreate: views are bound, the purse
     * request is started and the selector is laid out before the dialog is shown. A null
     * remainingText is shown as an empty string.
     */
    public RechargeDialog(Context context, String remainingText) {

        super(context);
        this.remainingText = remainingText;
        setContentView(R.layout.dialog_recharge_remake);

        selector = (BaseSelector) findViewById(R.id.selector_recharge);
        rechargeButton = (Button) findViewById(R.id.bt_recharge);
        rechargeButton.setOnClickListener(this);

        remainingView = (TextView) findViewById(R.id.tv_remaining);
        remainingView.setText(remainingText == null ? "" : remainingText);
        closeView = (ImageView) findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        loadingView = (DialogLoadingView) findViewById(R.id.flv_loading);
        // Retry reuses the purse callback built by loadData, so a repeated request fills the
        // selector through the same fillTemplates path; before loadData has run the callback is
        // null and nothing is sent.
        loadingView.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (purseCallback != null) {
                    RewardManager.getInstance().getPurseAmount(getContext(), UserSession.getInstance().getTokenUserId(), purseCallback, this);
                }
            }
        });
        // loadData must run after loadingView is bound, because it calls showLoading on it.
        loadData();

        // The value passed first to initSelectionContainer is the pixel gap returned by
        // computeSpacing.
        columnCount = computeSpacing();
        selector.initSelectionContainer(columnCount, edgePadding, margin, 0, margin, 0);
        selector.getHeader().setVisibility(View.GONE);
        selector.isSingleSelect(true);

        promotionView = findViewById(R.id.rl_live_promotion);
        // The promotion row is shown only when the service config carries a charge promotion;
        // otherwise it is hidden.
        final LivePromotionResponse promotion = ServiceConfig.getInstance().getCharge_promotion();
        if (promotion != null) {
            promotionView.setVisibility(View.VISIBLE);
            FrescoImageUtil.load((SimpleDraweeView) promotionView.findViewById(R.id.iv_live_promotion_icon), promotion.getPromotionIconPath());

            TextView title = (TextView) promotionView.findViewById(R.id.tv_live_promotion_title);
            title.setText(promotion.getTitle());
            String color=promotion.getColor();
            // An empty color leaves the title with its layout color; otherwise the hex string is
            // parsed and applied.
            if (!TextUtils.isEmpty(color)) {
                title.setTextColor(DisplayUtils.parseHexColor(color));
            }

            promotionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.route(promotion.getBizValue(), context);
                }
            });
        } else {
            promotionView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stretches the window to full width, wraps its height and pins it to the bottom of the
        // screen, so the dialog sits as a bottom sheet.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


    /**
     * Only stores the text; remainingView keeps whatever the constructor set and is not refreshed
     * here.
     */
    public void setRemainingText(String remainingText) {
        this.remainingText = remainingText;
    }


    private void loadData() {
        // The presenter and its pay listener are created once; a later call reuses them and does
        // not request a new token.
        if (payer == null) {
            if (payListener == null) {
                initPayListener();
            }
            payer = new RechargePresenter(this.getContext(), payListener);
            payer.requestToken();
        }

        // The purse callback is rebuilt on every call, and the loading view covers the selector
        // until that request answers.
        initCallback();
        loadingView.showLoading();

        RewardManager.getInstance().getPurseAmount(getContext(), UserSession.getInstance().getTokenUserId(), purseCallback, this);
    }

    private void initCallback() {
        purseCallback = new OkHttpRequestCallBack<PurseAmountResponse>() {
            @Override
            public void onBizSuccess(PurseAmountResponse purseResponse) {
                fillTemplates(purseResponse);
            }

            // Hides the loader and adds one selector option per purse template, in list order; an
            // empty list leaves the selector empty with the loader hidden.
            public void fillTemplates(PurseAmountResponse purseResponse) {
                loadingView.hideLoading();
                //noinspection Convert2streamapi
                if (ListUtils.isNotEmpty(purseResponse.getInAppBuyPurseTemplateResponseList())) {
                    for (InAppBuyPurseTemplateResponse inAppBuyPurseTemplateResponse : purseResponse.getInAppBuyPurseTemplateResponseList()) {
                        ISelectorRechargeImpl impl = new ISelectorRechargeImpl(RechargeDialog.this.getContext(), inAppBuyPurseTemplateResponse);
                        selector.addSelection(impl);
                    }
                }
            }

            // Both failure paths keep the base handling and then swap the loader for the refresh
            // control wired in the constructor.
            @Override
            public void onSystemFailure(String code, String msg) {
                super.onSystemFailure(code, msg);
                loadingView.showRefresh();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                loadingView.showRefresh();
            }
        };
        purseCallback.setCacheResult(true);
    }

    @SuppressWarnings("all")
    private int computeSpacing() {
        int i = (screenWidth - margin * 2 - itemWidth) / itemStep + 1;
        int j = (screenWidth - margin * 2 - itemWidth * i) / (i - 1);
        return j;
    }

    @Override
    public void onClick(View v) {
        if (rechargeButton == v) {
            // A recharge needs a selected template; without one, a toast asks for an amount and
            // nothing is sent.
            if (selector.getSelectedData() == null) {
                ToastHelper.showTitleToast("请选择充值的金额");
                return;
            }
            // Progress is shown only when the host is a TuoActivity, which matches the
            // hideProgress calls in the pay listener.
            if (getContext() instanceof TuoActivity) {
                ((TuoActivity) getContext()).showProgress();
            }
            payer.startRecharge(((InAppBuyPurseTemplateResponse) selector.getSelectedData()).getAmount().getPrice());
        } else if (closeView == v) {
            this.dismiss();
            // The close report carries the selected price, or -1 when no amount was chosen.
            reportCharge(getSelectedAmount(), "关闭浮层");
        }
    }

    /**
     * 上报充值浮层的结果
     * 自定义字段：MONEY_CHARGE_NUM：充值金额，WAY_CLOSE：浮层关闭的方式
     */
    private void reportCharge(double money, String txt) {
        AnalyticsManager.dispatchEvent(getContext(), EventCatalog.paymentFloatLog, "MONEY_CHARGE_NUM", money, "WAY_CLOSE", txt);
    }

    /**
     * Returns -1 when nothing is selected; otherwise it returns the selected template's price
     * converted with Double.valueOf.
     */
    private double getSelectedAmount() {
        Object o = selector.getSelectedData();
        if (o == null) {
            return -1;
        } else {
            return Double.valueOf(((InAppBuyPurseTemplateResponse) o).getAmount().getPrice());
        }
    }

    private void initPayListener() {
        payListener = new PayCallback() {
            @Override
            public void onPaySuccess(ThirdPayOrRechargeSuccessResponse data) {
                // The balance is updated only when the host is a TuoActivity. The shown text must
                // be 零钱 followed by a number: the prefix and spaces are stripped, the actual
                // amount paid is added, and the result is written back with the prefix. For
                // example, 零钱 12.5 with 10 paid becomes 零钱 plus the formatted 22.5.
                if (getContext() instanceof TuoActivity) {
                    ((TuoActivity) getContext()).hideProgress();
                    //充值成功后，要更新余额
                    Double remaining = Double.valueOf(remainingView.getText().toString().replace("零钱", "").replace(" ", "").trim()) + Double.valueOf(data.getActualAmount().getPrice());
                    remainingView.setText("零钱" + NumberFormatter.formatDecimal(remaining));
                }
                // The success report and dismiss run whatever the host type is.
                reportCharge(getSelectedAmount(), "支付成功");
                RechargeDialog.this.dismiss();
            }

            @Override
            public void onPayError(String error) {
                if (getContext() instanceof TuoActivity) {
                    ((TuoActivity) getContext()).hideProgress();
                }
                // Error and cancel only clear the progress and report the same 支付失败 label; the
                // sheet stays open.
                reportCharge(getSelectedAmount(), "支付失败");
            }

            @Override
            public void onPayCancel() {
                if (getContext() instanceof TuoActivity) {
                    ((TuoActivity) getContext()).hideProgress();
                }
                reportCharge(getSelectedAmount(), "支付失败");
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back press dismisses through the base handling and then reports 关闭浮层, the same label as
        // the close icon.
        super.onBackPressed();
        reportCharge(getSelectedAmount(), "关闭浮层");
    }
}
