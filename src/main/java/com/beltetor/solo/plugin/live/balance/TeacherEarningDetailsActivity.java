/*
 * Shows the details of one purse order. The orderId and balanceEntry fields arrive as routed
 * extras and choose which order to load and which API call loadData makes. onSuccess, which takes
 * the same callback type as loadData, fills a fixed set of ExpandSettingItemView rows from the
 * response. Rows whose optional data is missing are either hidden or left as the layout defines
 * them.
 */
package com.beltetor.solo.plugin.live.balance;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.TeacherPurseOrderDetailResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;
import com.beltetor.solo.view.discover.Html5Activity;

@Description(name = "")
@Route(path = "/live/teacher_earning_detail")
public class TeacherEarningDetailsActivity extends ActivityWithClickableErrorPage<TeacherPurseOrderDetailResponse> {

    /**
     * Zero means no order was passed, and loadData then shows an error toast and closes the screen
     * instead of requesting.
     */
    @Autowired
    protected long orderId;

    /**
     * Chooses the endpoint: "teacher" or "student". Any other value, null included, makes loadData
     * send no request.
     */
    @Autowired
    protected String balanceEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("");
    }

    @Override
    public void loadData(OkHttpRequestCallBack<TeacherPurseOrderDetailResponse> callBack) {
        if (orderId == 0) {
            ToastHelper.showErrorToast("");
            finish();
            return;
        }

        // The literal is the receiver of equals, so a null balanceEntry takes neither branch
        // instead of throwing.
        if ("teacher".equals(balanceEntry)) {
            LiveApiClient.getInstance().getPurseOrderDetail(this, callBack, orderId);
        } else if ("student".equals(balanceEntry)) {
            // Student entries fetch by id through a different endpoint than teacher entries, using
            // the same orderId and callback.
            LiveApiClient.getInstance().getPurseOrderDetailById(this, callBack, orderId);
        }
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.teacher_earning_details;
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<TeacherPurseOrderDetailResponse> callBack, final TeacherPurseOrderDetailResponse data) {

        ExpandSettingItemView tracType = (ExpandSettingItemView) findViewById(R.id.teacher_earning_detail_type);
        final ExpandSettingItemView tracLink = (ExpandSettingItemView) findViewById(R.id.teacher_earning_detail_link);
        ExpandSettingItemView tracTarget = (ExpandSettingItemView) findViewById(R.id.teacher_earning_detail_target);
        ExpandSettingItemView tracChanges = (ExpandSettingItemView) findViewById(R.id.teacher_earning_detail_changes_earnings);
        ExpandSettingItemView tracTime = (ExpandSettingItemView) findViewById(R.id.teacher_earning_detail_time);
        ExpandSettingItemView tracTradingType = (ExpandSettingItemView) findViewById(R.id.teacher_earning_detail_trading_type);
        ExpandSettingItemView tracTradingId = (ExpandSettingItemView) findViewById(R.id.teacher_earning_detail_trading_id);
        ExpandSettingItemView tracChangesSurplus = (ExpandSettingItemView) findViewById(R.id.teacher_earning_detail_changes_surplus);
        ExpandSettingItemView tracChangesCommit = (ExpandSettingItemView) findViewById(R.id.teacher_earning_detail_changes_commit);


        // Looked up by the response's trade channel number, so that number must be a valid index
        // into this resource array.
        String[] tradeChannelArray = getResources().getStringArray(R.array.tradeChannelArray);

        // The target row appears only when the business name is non-empty; otherwise it is removed
        // from the layout with GONE.
        if (StringUtils2.isNotEmpty(data.getBizName())) {
            tracTarget.setText(data.getBizName());
            tracTarget.setVisibility(View.VISIBLE);
        } else {
            tracTarget.setVisibility(View.GONE);
        }


        tracType.setText(data.getUnifiedTypeTitle());
        // The change row always gets green right-hand text, whatever the amount is.
        tracChanges.setText(data.getAmount().getExchangeDesc(true));
        tracChanges.setRightTextColor(getResources().getColor(R.color.green));
        tracTime.setText(DateUtils.formatDateTime(data.getPayTime()));

        // With no trade channel, the row keeps whatever text the layout gives it.
        if (data.getTradeChannel() != null) {
            tracTradingType.setText(tradeChannelArray[data.getTradeChannel().intValue()]);
        }

        // The trading id row shows the orderId from the Intent, not a value from the response.
        tracTradingId.setText(String.valueOf(orderId));

        // With no after-amount, the surplus row keeps its layout text; otherwise it shows getPrice
        // of that amount.
        if (data.getAmountAfter() != null) {
            tracChangesSurplus.setText(data.getAmountAfter().getPrice());
        }

        if (StringUtils2.isNotEmpty(data.getNote())) {
            tracChangesCommit.setVisibility(View.VISIBLE);
            tracChangesCommit.setText(data.getNote());
        } else {
            tracChangesCommit.setVisibility(View.GONE);
        }


        // The link row is shown with an arrow and made clickable only for a non-empty link.
        if (StringUtils2.isNotEmpty(data.getLink())) {
            tracLink.setVisibility(View.VISIBLE);
            tracLink.setShowArrow(true);
            tracLink.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   // data is final so this listener can read the link
                                                   // when the row is tapped.
                                                   Html5Activity.startH5(data.getLink());
                                               }
                                           }
            );
        } else {
            tracLink.setVisibility(View.GONE);
        }


    }


}
