/*
 * Shows the user's points screen: the points balance, daily check-in status with a calendar of
 * checked-in days, and a list of tasks that earn points. Creating the view registers the fragment
 * on EventBus, binds the views and builds three callbacks, then starts two requests: one for the
 * task descriptions and one for the check-in rate. The task callback sets the balance in
 * myPointCount and rebuilds the task rows. The rate callback sets the check-in button, the hint
 * text and the streak counters. Tapping check-in submits an action whose success fetches the rate
 * again, and a CountEvent reloads the tasks and adds to the balance.
 */
package com.beltetor.solo.view.point;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.IncPointMissionDes;
import com.beltetor.solo.dto.IncPointMissionDesResponse;
import com.beltetor.solo.dto.PointRateResponse;
import com.beltetor.solo.dto.RegisterResponse;
import com.beltetor.solo.event.CountEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.selfwidget.CalendarPointView;
import com.beltetor.solo.selfwidget.risenumview.RiseNumberTextView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class IncPointFragment extends TuoFragment implements View.OnClickListener {

    /**
     * Each %d takes a count; the "\n" puts the number on a line above its label, so 7 gives "7"
     * then "连续签到".
     */
    private final String strMyPoint = "我的积分  %d";
    private final String strContinueSign = "%d\n连续签到";
    private final String strTotalSign = "%d\n累计签到";
    /**
     * Stays null until the first task response arrives, so a CountEvent received before then does
     * not change the balance.
     */
    private Long myPointCount;
    private RiseNumberTextView riseNumberTextView;
    private TextView tv_my_point;
    private TextView tv_continue_sign;
    private TextView tv_total_sign;
    private LinearLayout ll_pointMissionContainer;

    private OkHttpRequestCallBack okCallBack;
    private OkHttpRequestCallBack<PointRateResponse> rateCallback;
    private OkHttpRequestCallBack<Void> signCallBack;
    private TextView tv_point_pre;
    private ImageView iv_calendar;
    private TextView tv_sign;
    private CalendarPointView calendarPointView;
    private View tv_toPointRuleText;
    private View tv_to_exchange;
    /**
     * Set in onViewCreated, so a visibility hint delivered before the view exists records no page
     * view.
     */
    private boolean isCreate;

    public static IncPointFragment create() {
        return new IncPointFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            AnalyticsManager.recordPage("【我的资产】积分", getActivity(), true);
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
        // Paired with unregister in onDestroyView, so registration follows the view's lifetime
        // rather than the fragment's.
        EventBus.getDefault().register(this);
        View contentView = inflater.inflate(R.layout.incpoint_main_aty, container, false);
        // Must run before initCallBack, because that method starts requests whose callbacks write
        // into these views.
        initView(contentView);
        initCallBack();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView(View contentView) {
        ll_pointMissionContainer = (LinearLayout) contentView.findViewById(R.id.ll_pointMissionContainer);
        riseNumberTextView = (RiseNumberTextView) contentView.findViewById(R.id.tv_myIncPoint);
        calendarPointView = (CalendarPointView) contentView.findViewById(R.id.self_calendar);
        tv_continue_sign = (TextView) contentView.findViewById(R.id.tv_continue_sign);
        tv_total_sign = (TextView) contentView.findViewById(R.id.tv_total_sign);
        tv_point_pre = (TextView) contentView.findViewById(R.id.tv_point_pre);
        tv_my_point = (TextView) contentView.findViewById(R.id.tv_my_point);
        iv_calendar = (ImageView) contentView.findViewById(R.id.iv_calendar);
        iv_calendar.setOnClickListener(this);
        tv_sign = (TextView) contentView.findViewById(R.id.tv_sign);
        tv_sign.setOnClickListener(this);
        // Starts disabled; only the rate response enables it, and only when today's check-in has
        // not been done.
        tv_sign.setClickable(false);
        tv_toPointRuleText = contentView.findViewById(R.id.tv_toPointRuleText);
        tv_toPointRuleText.setOnClickListener(this);
        tv_to_exchange = contentView.findViewById(R.id.tv_to_exchange);
        tv_to_exchange.setOnClickListener(this);
    }


    private void initCallBack() {
        okCallBack = new OkHttpRequestCallBack<IncPointMissionDesResponse>(getActivity()) {
            @Override
            public void onBizSuccess(IncPointMissionDesResponse result) {
                renderPointInfo(result);
            }

            public void renderPointInfo(IncPointMissionDesResponse result) {
                // A missing point value counts as 0, so the format on the next lines never gets
                // null.
                myPointCount = result.getPoint() != null ? result.getPoint() : 0;
                riseNumberTextView.withNumber(myPointCount);
                riseNumberTextView.start();
                tv_my_point.setText(String.format(strMyPoint, myPointCount));
                //任务赋数
                if (ll_pointMissionContainer.getChildCount() > 0) {
                    ll_pointMissionContainer.removeAllViews();
                }
                ArrayList<IncPointMissionDes> cycleTask = result.getCycleTask();
                int cycleTaskSize = cycleTask.size();
                for (int n = 0; n < cycleTaskSize; n++) {
                    // The last flag hides that row's divider; with 3 tasks the rows get indices 0,
                    // 1 and 2, and only row 2 has no divider. The one-time list below also counts
                    // from 0.
                    assemPointMissionRule(cycleTask.get(n), n, n == cycleTaskSize - 1);
                }
                ArrayList<IncPointMissionDes> oneTimeTask = result.getOneTimeTask();
                int oneTimeTaskSize = oneTimeTask.size();
                for (int m = 0; m < oneTimeTaskSize; m++) {
                    assemPointMissionRule(oneTimeTask.get(m), m, m == oneTimeTaskSize - 1);
                }

                AnalyticsManager.dispatchEvent(getActivity(), EventCatalog.viewPersonalPoints, "积分余额", result.getPoint());
            }
        };
        // Hides the spinner shown before the first two requests once the task response succeeds.
        okCallBack.addAfterSuccessListener(new BaseOkHttpCallback.ResultCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress();
            }
        });
        okCallBack.setCacheResult(true);
        // A successful check-in returns no data, so the screen refreshes by fetching the rate
        // again through rateCallback.
        signCallBack = new OkHttpRequestCallBack<Void>(getActivity()) {
            @Override
            public void onBizSuccess(Void result) {
                refreshRate(result);
            }

            public void refreshRate(Void o) {
                UserApi.getInstance().fetchPointRate(getActivity(), rateCallback, this);
            }
        };
        rateCallback = new OkHttpRequestCallBack<PointRateResponse>(getActivity()) {
            final String todayText = "今日可得%d积分";
            final String tomorrowText = "明日可得%d积分";

            @Override
            public void onBizSuccess(PointRateResponse result) {
                renderRate(result);
            }

            public void renderRate(PointRateResponse result) {
                // A null result or a missing register response leaves every view as it was,
                // including the hidden check-in and exchange views.
                if (result != null) {
                    RegisterResponse registerResponse = result.getRegisterResponse();
                    if (registerResponse == null) {
                        return;
                    }
                    // Any value other than 1 counts as not yet checked in. For example, 0 with
                    // pointToday 5 enables the button and shows "今日可得5积分". A value of 1 with
                    // pointNext 6 disables it and shows "明日可得6积分".
                    if (registerResponse.getIsRegistered() != 1) {
                        tv_sign.setClickable(true);
                        tv_sign.setText("签到");
                        tv_point_pre.setText(String.format(todayText, registerResponse.getPointToday()));
                    } else {
                        tv_sign.setClickable(false);
                        tv_sign.setText("已签到");
                        tv_point_pre.setText(String.format(tomorrowText, registerResponse.getPointNext()));
                    }
                    // An empty or missing day list keeps whatever days the calendar already shows
                    // instead of clearing them.
                    if (CollectionUtils.isNotEmpty(registerResponse.getRegisterDayList())) {
                        calendarPointView.setHasSignDays(registerResponse.getRegisterDayList());
                    }
                    tv_continue_sign.setText(String.format(strContinueSign, registerResponse.getRegisterDays()));
                    tv_total_sign.setText(String.format(strTotalSign, registerResponse.getRegisterDayTotal()));
                    // The check-in and exchange views appear only after a usable rate response has
                    // filled in their state.
                    tv_sign.setVisibility(View.VISIBLE);
                    tv_to_exchange.setVisibility(View.VISIBLE);
                }
            }
        };
        rateCallback.setCacheResult(true);

        // Both requests go out together, and nothing orders their replies; each callback writes
        // only to its own views.
        showProgress();
        NewCommonServerManager.getInstance().loadMissionDescription(getActivity(), okCallBack);
        UserApi.getInstance().fetchPointRate(getActivity(), rateCallback, this);
    }

    /**
     * Inflates one task row, fills its icon, name, amount and rule text, and appends it to the end
     * of the container. A null mission adds no row, but the caller's index still advances, so the
     * next row keeps its own index.
     */
    private void assemPointMissionRule(final IncPointMissionDes mission, int index, boolean showDivider) {
        if (mission == null) {
            return;
        }
        // Inflating with the container as parent but not attaching gives the row LinearLayout
        // params from its XML, which the margin code below copies.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.incpoint_mainitem_rl, ll_pointMissionContainer, false);
        // The last row of each list hides its divider.
        if (showDivider) {
            final View v_divider = relativeLayout.findViewById(R.id.v_point_divider);
            v_divider.setVisibility(View.GONE);
        }
        // Only the first row of a list whose cycle type is 2 gets a 5dp top margin. Copying the
        // existing params keeps the row's width and height.
        if (mission.getCycleType() == 2 && index == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(relativeLayout.getLayoutParams());
            layoutParams.setMargins(0, DisplayUtils.dp2px(5.0F), 0, 0);
            relativeLayout.setLayoutParams(layoutParams);
        }
        FrescoImageUtil.loadThumbnailDefault((SimpleDraweeView) relativeLayout.findViewById(R.id.iv_pointMissionIcon), mission.getCoverPath(), DisplayUtils.dp2px(24.0F), DisplayUtils.dp2px(24.0F));
        TextView tv_pointMissionName = (TextView) relativeLayout.findViewById(R.id.tv_pointMissionName);
        tv_pointMissionName.setText(mission.getName());
        TextView tv_pointMissionData = (TextView) relativeLayout.findViewById(R.id.tv_pointMissionData);
        // The app string rulePointCount is formatted with the mission amount, so its placeholder
        // must match the amount's type.
        tv_pointMissionData.setText(String.format(AppActivityTracker.getApplication().getString(R.string.rulePointCount), mission.getAmount()));
        TextView tv_pointMissionRule = (TextView) relativeLayout.findViewById(R.id.tv_pointMissionRule);
        tv_pointMissionRule.setText(mission.getCountEnd());

        // Only conf types 2, 3 and 8 get the arrow and a click handler; rows of every other type
        // are display-only.
        switch (mission.getConfType()) {
            case 2:
            case 3:
            case 8:
                View forwardArrow = relativeLayout.findViewById(R.id.forward_arrow);
                forwardArrow.setVisibility(View.VISIBLE);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each case opens its screen and logs the task name with its point amount
                        // as a string.
                        switch (mission.getConfType()) {
                            case 2:
                                startActivity(IntentUtils.getAccountInfoIntent(getActivity()));
                                AnalyticsManager.dispatchEvent(view.getContext(), EventCatalog.performPointsTask, "任务名称", "绑定手机号", "对应的赠送积分量", mission.getAmount() + "");
                                break;
                            case 3:
                                startActivity(IntentUtils.getUserProfileEditIntent(getActivity()));
                                AnalyticsManager.dispatchEvent(view.getContext(), EventCatalog.performPointsTask, "任务名称", "完善资料", "对应的赠送积分量", mission.getAmount() + "");
                                break;
                            case 8:
                                startActivity(IntentUtils.getPostPublishIntent(getActivity()));
                                AnalyticsManager.dispatchEvent(view.getContext(), EventCatalog.performPointsTask, "任务名称", "发布帖子", "对应的赠送积分量", mission.getAmount() + "");
                                break;
                        }
                    }
                });
                break;
        }
        ll_pointMissionContainer.addView(relativeLayout);
    }

    /**
     * Takes the calendar icon's selected state from before the toggle. When the icon is selected,
     * the balance, check-in button and hint show and the calendar hides; when it is not, the
     * calendar shows instead. On the first tap the icon is unselected, so the calendar appears and
     * the icon then becomes selected.
     */
    private void hideLastPage(boolean lastState) {
        if (lastState) {
            riseNumberTextView.setVisibility(View.VISIBLE);
            tv_sign.setVisibility(View.VISIBLE);
            tv_point_pre.setVisibility(View.VISIBLE);
            calendarPointView.setVisibility(View.GONE);
        } else {
            riseNumberTextView.setVisibility(View.GONE);
            tv_sign.setVisibility(View.GONE);
            tv_point_pre.setVisibility(View.GONE);
            calendarPointView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread by EventBus naming, so it can touch views. It reloads the tasks,
     * which later reset the balance from the server. In the meantime it adds the event's count
     * locally, so a balance of 120 with a count of 5 shows 125 at once, without the rising
     * animation.
     */
    public void onEventMainThread(CountEvent event) {
        NewCommonServerManager.getInstance().loadMissionDescription(getActivity(), okCallBack);
        if (myPointCount != null) {
            myPointCount += event.getCount();
            riseNumberTextView.setText(String.valueOf(myPointCount));
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (v == tv_toPointRuleText) {
            startActivity(IntentUtils.getWhatsIncPointIntent(getActivity()));
            AnalyticsManager.dispatchEvent(v.getContext(), EventCatalog.viewPointsOtherInfo, "类型", "积分规则");
        } else if (v == tv_to_exchange) {
            startActivity(IntentUtils.getIncPointExchangeIntent(getActivity()));
        } else if (v == iv_calendar) {
            // Must read the state before flipping it on the next line, because hideLastPage
            // expects the old state.
            hideLastPage(iv_calendar.isSelected());
            iv_calendar.setSelected(!iv_calendar.isSelected());
        } else if (v == tv_sign) {
            // The check-in result reaches signCallBack, which then refetches the rate to update
            // the button and the calendar.
            showProgress();
            UserApi.getInstance().submitUserAction(getActivity(), signCallBack);
        }
    }
}
