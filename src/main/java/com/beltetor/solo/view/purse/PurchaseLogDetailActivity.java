/*
 * Shows the detail of one purse log entry. onCreate sets the layout and title and records an
 * analytics event. loadData reads "purchaseLogId" from the intent and fetches the entry, or closes
 * with a toast if it is missing. onSuccess looks up the views and fills them, hiding optional rows
 * when their text is empty. It also adds one row to the status list for each order log.
 */
package com.beltetor.solo.view.purse;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.OrderLog;
import com.beltetor.solo.dto.PurseLogDetailResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;

@Description(name = "【我的】零钱包-零钱明细-详情页")
public class PurchaseLogDetailActivity extends ActivityWithClickableErrorPage {

    private TextView tv_money;

    private ExpandSettingItemView esi_lessonName, esi_type, esi_gmtTime, esi_tradeWay, esi_tradeOrder, esi_exchangeRemain,
            esi_bizDesc;
    private LinearLayout ll_statusList, trade_status_container;

    /**
     * -1 marks a missing id; it matches the default passed to getLongExtra.
     */
    private long logId = -1;


    @Override
    public void loadData(OkHttpRequestCallBack callBack) {
        // This screen uses the extra key "purchaseLogId", not "id" as the freeze detail does.
        logId = getIntent().getLongExtra("purchaseLogId", -1);
        if (logId == -1) {
            ToastHelper.showErrorToast("明细获取失败");
            finish();
            return;
        }
        UserApi.getInstance().fetchPurseLogDetail(this, callBack, logId, this);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.aty_purchase_log_detail;
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack callBack, Object result) {
        // initView must run before resolveResponse, since the fields it sets are null until then.
        initView();
        PurseLogDetailResponse mDataResponse = (PurseLogDetailResponse) result;
        resolveResponse(mDataResponse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_purchase_log_detail);
        setCenterText("详情");
        AnalyticsManager.dispatchEvent(PurchaseLogDetailActivity.this, EventCatalog.viewCashDetail);
    }


    private void initView() {
        esi_type = (ExpandSettingItemView) findViewById(R.id.esi_type);
        esi_lessonName = (ExpandSettingItemView) findViewById(R.id.esi_lessonName);
        tv_money = (TextView) findViewById(R.id.tv_money);
        esi_gmtTime = (ExpandSettingItemView) findViewById(R.id.esi_gmtTime);
        esi_tradeWay = (ExpandSettingItemView) findViewById(R.id.esi_tradeWay);
        esi_tradeOrder = (ExpandSettingItemView) findViewById(R.id.esi_tradeOrder);
        esi_exchangeRemain = (ExpandSettingItemView) findViewById(R.id.esi_exchangeRemain);
        esi_bizDesc = (ExpandSettingItemView) findViewById(R.id.esi_bizDesc);
        ll_statusList = (LinearLayout) findViewById(R.id.status_list);
        trade_status_container = (LinearLayout) findViewById(R.id.trade_status_container);
    }

    private void resolveResponse(PurseLogDetailResponse purseLogDetail) {


        // The business name row is shown only when StringUtils2 reports the name as not empty;
        // otherwise it is removed from the layout with GONE.
        boolean isNotEmpty = StringUtils2.isNotEmpty(purseLogDetail.getBizName());
        if (isNotEmpty) {
            esi_lessonName.setText(purseLogDetail.getBizName());
            esi_lessonName.setVisibility(View.VISIBLE);
        } else {
            esi_lessonName.setVisibility(View.GONE);
        }
        esi_type.setText(purseLogDetail.getUnifiedTypeTitle());
        // The amount text comes from the amount object's description, called with true here.
        tv_money.setText(purseLogDetail.getAmountModified().getExchangeDesc(true));
        esi_gmtTime.setText(DateUtils.formatDate(purseLogDetail.getGmtCreate()));
        esi_tradeWay.setText(purseLogDetail.getTradeChannelDesc());
        esi_tradeOrder.setText(purseLogDetail.getOuterOrderId());
        // amountAfter can be null; the remaining-balance row then keeps whatever text the layout
        // gives it.
        if (purseLogDetail.getAmountAfter() != null) {
            esi_exchangeRemain.setText(purseLogDetail.getAmountAfter().getPrice());
        }
        // The extended description row follows the same show-or-hide rule as the business name.
        if (StringUtils2.isNotEmpty(purseLogDetail.getExtendDesc())) {
            esi_bizDesc.setVisibility(View.VISIBLE);
            esi_bizDesc.setText(purseLogDetail.getExtendDesc());
        } else {
            esi_bizDesc.setVisibility(View.GONE);
        }
        // Despite its name, orderNull is true when order logs are present; the list and its
        // trade_status header are shown or hidden together.
        boolean orderNull = CollectionUtils.isNotEmpty(purseLogDetail.getOrderLogs());
        if (orderNull) {
            ll_statusList.setVisibility(View.VISIBLE);
            findViewById(R.id.trade_status).setVisibility(View.VISIBLE);
            // Each OrderLog becomes one row, with its formatted date-time as left content and its
            // remark as text.
            for (int i = 0; i < purseLogDetail.getOrderLogs().size(); i++) {
                OrderLog orderLog = purseLogDetail.getOrderLogs().get(i);
                ExpandSettingItemView logView = new ExpandSettingItemView(this);
                // The row height is fixed at 45dp, converted to pixels for the layout params.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(45));
                logView.setLayoutParams(params);
                logView.setText(orderLog.getRemark());
                logView.setLeftContent(DateUtils.formatDateTime(orderLog.getGmtCreate()));

                // 10sp is converted to pixels before being passed to setLeftTextSize.
                logView.setLeftTextSize(DisplayUtils.sp2px(10));
                // Only the last entry gets the green right-hand text colour; e.g. with 3 logs,
                // only index 2 does.
                if (i == purseLogDetail.getOrderLogs().size() - 1) {
                    logView.setRightTextColor(DisplayUtils.getColorValue(R.color.growGreenColor));
                }
                ll_statusList.addView(logView);
            }
        } else {
            ll_statusList.setVisibility(View.GONE);
            findViewById(R.id.trade_status).setVisibility(View.GONE);
        }
    }


}
