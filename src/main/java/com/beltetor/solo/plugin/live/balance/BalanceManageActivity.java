/*
 * Shows the lecturer or user earnings balance and links to the earning, detail and withdrawal
 * screens. initCallback has to run before initView, because initView sends the first request with
 * teacherCallBack. balanceIsTeacher picks getTeacherEarning or getTeacherEarningSummary and
 * decides how the withdraw entry navigates. The callback fills in the amount and the withdrawable
 * label, and keeps the withdrawable Money for the withdraw tap. A WithdrawSuccess event only
 * raises bNeedRefresh; the next onResume sends the same request once and clears the flag.
 */
package com.beltetor.solo.plugin.live.balance;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.TeacherEarningResponse;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

@Description(name = "【讲师】收益管理")
@Route(path = "/live/balance_manage")
public class BalanceManageActivity extends LiveActionBar {

    /**
     * Chooses the request, whether the earn entry is shown and the withdraw route; it is also
     * passed to the detail screen under the same key.
     */
    @Autowired
    protected boolean balanceIsTeacher;//表明是讲师收益还是用户收益

    private LiveApiClient liveManager = new LiveApiClient();

    private SettingItemView siBalanceEarnEntry;
    private SettingItemView siBalanceWithdrawEntry;

    private TextView tvBalancePurseAmount;

    /**
     * Set by onEvent and consumed in onResume, so several events before one resume cause a single
     * reload.
     */
    private boolean bNeedRefresh;

    /**
     * Null until the first successful response, so a withdraw tap before that passes null to the
     * next screen.
     */
    private Money mMoneyCanWithdraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_manage);
        setCenterText("我的收益");

        setRightTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.white));

        // Order matters: initView sends the first request with teacherCallBack, which would still
        // be null if initCallback ran after it.
        initCallback();
        initView();
        EventBusUtils.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag check keeps the screen from reloading on every resume; the first load already
        // happens in initView.
        if (bNeedRefresh) {
            if (balanceIsTeacher) {
                liveManager.getTeacherEarning(this, teacherCallBack, this);
            } else {
                liveManager.getTeacherEarningSummary(this, teacherCallBack, this);
            }
            bNeedRefresh = false;
        }
    }

    private void initView() {
        siBalanceEarnEntry = (SettingItemView) findViewById(R.id.si_balance_earn_entry);
        siBalanceWithdrawEntry = (SettingItemView) findViewById(R.id.si_balance_withdraw_entry);
        tvBalancePurseAmount = (TextView) findViewById(R.id.tv_balance_purseAmount);
        siBalanceEarnEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/live/teacher_earn").navigation();
            }
        });
        setRightText("明细", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.buildPostcard("/live/teacher_purse_detail").withBoolean("balanceIsTeacher", balanceIsTeacher).navigation();
            }
        });
        // Lecturer mode shows the earn entry and sends the withdraw tap through the router with
        // the Money as a serializable extra; user mode hides the entry and builds the intent with
        // IntentUtils.
        if (balanceIsTeacher) {
            liveManager.getTeacherEarning(this, teacherCallBack, this);
            siBalanceEarnEntry.setVisibility(View.VISIBLE);
            siBalanceWithdrawEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.buildPostcard("/live/teacher_earning_withdraw")
                            .withSerializable("withdrawMoney", mMoneyCanWithdraw)
                            .navigation();
                }
            });
        } else {
            liveManager.getTeacherEarningSummary(this, teacherCallBack, this);
            siBalanceEarnEntry.setVisibility(View.GONE);
            siBalanceWithdrawEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(IntentUtils.getWithdrawIntent(BalanceManageActivity.this, mMoneyCanWithdraw));
                }
            });
        }
        siBalanceEarnEntry.setIsShowNotificationNum(false);
        siBalanceEarnEntry.setIsShowArrow(true);
    }

    /**
     * Shared by both request kinds: onBizSuccess casts either response to TeacherEarningResponse.
     */
    OkHttpRequestCallBack<TeacherEarningResponse> teacherCallBack;

    private void initCallback() {

        teacherCallBack = new OkHttpRequestCallBack() {

            @Override
            public void onBizSuccess(Object data) {
                updateEarningView((TeacherEarningResponse) data);
            }

            public void updateEarningView(TeacherEarningResponse data) {
                SpannableString spannableString = new SpannableString(data.getAmount().getPriceDescD2());
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtils.sp2px(11.0F));
                // The 11sp span covers only index 0 to 1, so the first character of the amount is
                // drawn smaller; setSpan needs the text to have at least one character.
                spannableString.setSpan(absoluteSizeSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvBalancePurseAmount.setText(spannableString);
                siBalanceWithdrawEntry.setIsShowNotificationNum(false);
                siBalanceWithdrawEntry.setIsShowArrow(true);
                siBalanceWithdrawEntry.setIsShowNotificationString(true, "可提现" + data.getCanWithdrawAmount().getPriceDescD2());
                mMoneyCanWithdraw = data.getCanWithdrawAmount();
            }

            // Only defers to the base handling, so the amount already shown and mMoneyCanWithdraw
            // stay as they were.
            @Override
            public void onBizFailure(TuoResult data) {
                super.onBizFailure(data);
            }


        };


    }

    public void onEvent(CommonStateEvent commonStateEvent) {
        // Any other state is ignored; this only marks the data stale, and the reload waits for
        // onResume.
        if (commonStateEvent.getState() == CommonStateEvent.CommonState.WithdrawSuccess) {
            bNeedRefresh = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
