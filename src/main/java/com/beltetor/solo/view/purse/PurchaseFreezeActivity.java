/*
 * Shows the detail of one frozen-funds record. loadData reads the record id from the intent.
 * Without an id it shows an error toast and closes; with one it asks UserApi for the record.
 * onSuccess then looks up the views and fills them from the UserFreezePurseResponse, so the view
 * fields stay null until a response has arrived.
 */
package com.beltetor.solo.view.purse;

import android.os.Bundle;
import android.widget.TextView;

import com.beltetor.solo.dto.UserFreezePurseResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;

public class PurchaseFreezeActivity extends ActivityWithClickableErrorPage {


    private TextView tv_money;
    private ExpandSettingItemView esi_lessonName, esi_type, esi_freezeReason, esi_unFreezeTime, esi_gmtTime;


    /**
     * -1 means no id was given; it is also the default passed to getLongExtra below.
     */
    private long logId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("详情");
    }

    @Override
    public void loadData(OkHttpRequestCallBack callBack) {
        // The extra key is "id"; a missing extra yields -1 and takes the early exit.
        logId = getIntent().getLongExtra("id", -1);
        if (logId == -1) {
            ToastHelper.showErrorToast("明细获取失败");
            finish();
            return;
        }
        // The activity is passed both as context and as the final argument; the result comes back
        // through the base class to onSuccess.
        UserApi.getInstance().fetchFreezePurse(this, callBack, logId, this);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.aty_freeze_detail;
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack callBack, Object result) {
        // Views are looked up only on success, and initView must run first because
        // resolveFreezeResponse writes into those fields.
        initView();
        UserFreezePurseResponse mDataResponse = (UserFreezePurseResponse) result;
        resolveFreezeResponse(mDataResponse);
    }


    private void initView() {
        esi_type = (ExpandSettingItemView) findViewById(R.id.esi_type);
        tv_money = (TextView) findViewById(R.id.tv_money);
        esi_gmtTime = (ExpandSettingItemView) this.findViewById(R.id.esi_gmtTime);
        // The label is set in code; the value shown next to it is the record's gmtCreate,
        // formatted as a date.
        esi_gmtTime.setLeftContent("冻结时间");

        esi_lessonName = (ExpandSettingItemView) findViewById(R.id.esi_lessonName);
        esi_unFreezeTime = (ExpandSettingItemView) findViewById(R.id.esi_unFreezeTime);
        esi_freezeReason = (ExpandSettingItemView) findViewById(R.id.esi_freezeReason);
    }

    private void resolveFreezeResponse(UserFreezePurseResponse purseLogDetail) {
        esi_type.setText(purseLogDetail.getSubTypeTitle());
        esi_lessonName.setText(purseLogDetail.getBizName());
        // The amount text comes from the amount object's own description, called with false here.
        tv_money.setText(purseLogDetail.getAmountModified().getExchangeDesc(false));
        esi_gmtTime.setText(DateUtils.formatDate(purseLogDetail.getGmtCreate()));
        // The planned unfreeze time uses the same date formatting as the creation time.
        esi_unFreezeTime.setText(DateUtils.formatDate(purseLogDetail.getPlanningUnfreezeTime()));
        esi_freezeReason.setText(purseLogDetail.getFreezeReason());
    }


}
