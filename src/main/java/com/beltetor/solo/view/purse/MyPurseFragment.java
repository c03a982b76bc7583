/*
 * Shows the user's change balance with an animated number, a withdrawable-income line, and links
 * to exchange, recharge, rules and income history. onCreateView builds the views, creates the
 * shared manager and response callback in initCallback, and requests the balance. Pull-to-refresh
 * and onResume repeat the same request. Event bus handlers only set needRefresh, so balance
 * changes made elsewhere trigger one reload the next time the fragment resumes. onDestroyView
 * unregisters from the bus and cancels requests issued with this fragment as their last argument.
 */
package com.beltetor.solo.view.purse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.PurseAmountResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.CountEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.MoneyEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.RewardManager;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.solo.selfwidget.risenumview.RiseNumberTextView;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.UserSession;

import java.util.List;

public class MyPurseFragment extends TuoFragment implements View.OnClickListener {

    //界面控件
    private RiseNumberTextView tv_my_purse_amount;
    private TextView tv_my_purse_exchange, tv_my_purse_recharge, tv_my_purse_rule, tv_my_purse_rmb;
    private SettingItemView siv_earn;
    private SwipeRefreshLayout ptr_container;
    private View vErro; //加载失败时显示
    //数据
    private RewardManager manager;//逻辑管理层
    private OkHttpRequestCallBack<PurseAmountResponse> callBack;
    private Money balence;//用户余额
    /**
     * Set in onViewCreated; lets setUserVisibleHint skip page analytics when the fragment becomes
     * visible before its view exists.
     */
    private boolean isCreate;
    /**
     * Raised by the event handlers and cleared in onResume after the request is reissued, so
     * several events before one resume produce a single reload.
     */
    private boolean needRefresh = false;

    public static MyPurseFragment create() {
        return new MyPurseFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
         AnalyticsManager.recordPage("【我的资产】零钱",getActivity(),true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreate = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBusUtils.register(this);
        View contentView = inflater.inflate(R.layout.aty_my_purse, container, false);
        //控件初始化
        this.tv_my_purse_amount = (RiseNumberTextView) contentView.findViewById(R.id.tv_my_purse_amount);
        this.tv_my_purse_exchange = (TextView) contentView.findViewById(R.id.tv_my_purse_exchange);
        this.tv_my_purse_recharge = (TextView) contentView.findViewById(R.id.tv_my_purse_recharge);
        this.tv_my_purse_rule = (TextView) contentView.findViewById(R.id.tv_my_purse_rule);
        this.tv_my_purse_rmb = (TextView) contentView.findViewById(R.id.tv_my_purse_rmb);
        this.siv_earn = (SettingItemView) contentView.findViewById(R.id.siv_earn);
        this.siv_earn.setIsShowNotificationNum(false);
        this.siv_earn.setLabel("我的收益");
        this.ptr_container = (SwipeRefreshLayout) contentView.findViewById(R.id.ptr_container);
        vErro = contentView.findViewById(R.id.v_erro);
        //数据初始化
        tv_my_purse_rule.setMovementMethod(LinkMovementMethod.getInstance());
        tv_my_purse_rmb.setText(getResources().getString(R.string.RMB));
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
        // The setMovementMethod call above makes TextView hold its text as a Spannable, which this
        // cast relies on; it also lets link spans in the rule text respond to taps.
        Spannable spannable = (Spannable) tv_my_purse_rule.getText();
        // The span covers the whole rule text and turns underlining off in its draw state.
        spannable.setSpan(noUnderlineSpan, 0, spannable.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //监听注册
        tv_my_purse_exchange.setOnClickListener(this);
        tv_my_purse_recharge.setOnClickListener(this);
        tv_my_purse_rule.setOnClickListener(this);
        siv_earn.setOnClickListener(this);
        ptr_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // manager and callBack are assigned in initCallback before onCreateView returns,
                // so they are set by the time a user-driven refresh can fire.
                manager.getPurseAmount(getActivity(), Long.valueOf(UserSession.getInstance().getTokenUserId()),
                        callBack, MyPurseFragment.this);
                loadFinish();
            }
        });
        // Must run before the request below, which reads manager and callBack.
        initCallback();
        manager.getPurseAmount(getActivity(), Long.valueOf(UserSession.getInstance().getTokenUserId()), callBack, this);
        return contentView;
    }

    private void initCallback() {
        manager = RewardManager.getInstance();
        callBack = new OkHttpRequestCallBack<PurseAmountResponse>(getActivity()) {
            @Override
            public void onBizSuccess(PurseAmountResponse object) {
                showBalance(object);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
            }

            @Override
            public void onSystemFailure(String code, String errorReason) {
                // Only system failures show the error view; business failures fall through to the
                // base callback's handling.
                vErro.setVisibility(View.VISIBLE);
            }

            public void showBalance(PurseAmountResponse object) {
                vErro.setVisibility(View.GONE);
                balence = object.getBalance();
                // The balance's getPriceByMax value becomes a double, such as 12.5, is passed to
                // the rising-number view as 12.5f and animated by start; the same double goes out
                // with the wallet-visit analytics event.
                double d = Double.valueOf(balence.getPriceByMax());
                tv_my_purse_amount.withNumber((float) d);
                tv_my_purse_amount.start();
                // The income text is getPriceDescD2 with 可提现 appended, so a description of 8.00
                // gives 8.00可提现.
                siv_earn.setIsShowNotificationString(true, String.format("%s可提现", object.getCanWithdrawIncome().getPriceDescD2()));
                AnalyticsManager.dispatchEvent(MyPurseFragment.this.getActivity(), EventCatalog.visitWallet, "余额", d);
            }
        };
    }

    public void loadFinish() {
        ptr_container.setRefreshing(false);
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            manager.getPurseAmount(getActivity(), Long.valueOf(UserSession.getInstance().getTokenUserId()), callBack, this);
            needRefresh = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
        // Cancels requests that were given this fragment as their last argument, matching the
        // getPurseAmount calls above.
        OkHttpUtils.instance.cancel(this);
    }


    @Override
    public void onClick(View v) {
        // Taps that arrive too soon after the previous one are ignored.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Views are matched by identity against the fields assigned in onCreateView.
        if (v == tv_my_purse_exchange) {//兑换
            startActivity(IntentUtils.getIncPointExchangeIntent(getActivity()));
        } else if (v == tv_my_purse_recharge) {//充值
            // Recharge opens only when the required app is installed; otherwise isWeixinAvilible
            // has already shown a notice and nothing is started.
            if (isWeixinAvilible(getActivity())) {
                startActivity(IntentUtils.getRechargeIntent(getActivity()));
            }
        } else if (v == tv_my_purse_rule) {//规则
            startActivity(IntentUtils.getHtml5Intent(ApiUrlBuilder.getChangeRulePath(), getActivity()));
        } else if (v == siv_earn) {//收益
            startActivity(IntentUtils.getPurchaseLogListIntent(getActivity(), false));
        }
    }

    /**
     * Scans the installed packages for the exact name com.tencent.mm and returns true on the first
     * match. With no match or a null list, it shows a non-cancelable notice that withdrawal and
     * recharge need that app, and returns false.
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        DialogHelper2.showNonCancelableAlertDialog(context, "温馨提示",
                "您的设备上没有安装微信，\r\n无法执行提现或充值的操作", null, "确定", null).show();
        return false;
    }

    //事件的接收处理
    public void onEvent(CountEvent event) {
        needRefresh = true;
    }

    /**
     * Any money change marks the balance stale; the reload waits for onResume.
     */
    public void onEvent(MoneyEvent event) {
        needRefresh = true;
    }

    public void onEvent(CommonStateEvent event) {
        // Only the WithdrawSuccess state marks the balance stale; other states are ignored.
        if (event.getState() == CommonStateEvent.CommonState.WithdrawSuccess) {
            needRefresh = true;
        }
    }

    /**
     * UnderlineSpan is Parcelable and this subclass defines no CREATOR, hence the lint
     * suppression.
     */
    @SuppressLint("ParcelCreator")
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

}
