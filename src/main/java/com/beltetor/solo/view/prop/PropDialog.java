/*
 * Shows a bottom-sheet dialog that lets a logged-in user pick a gift from a paged grid and pay for
 * it from their wallet balance. On create it lays out the window and views, then asks
 * RewardManager for the gift list; the response is split into fixed-size grid pages inside a
 * ViewPager. Tapping a gift stores one global `selectedIndex` across all pages, and the reward
 * button runs a two-request chain: create an order, then pay it. After payment succeeded, the
 * local free count or the displayed balance is reduced, the runway queue is fed, and a
 * GiftOrderEvent is posted. Balance changes and picked comment labels arrive as bus events while
 * the dialog is registered.
 */
package com.beltetor.solo.view.prop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.protocol.c2c.C2CProviderService;
import com.beltetor.solo.dto.GiftInfoResponse;
import com.beltetor.solo.dto.GiftRewardResponse;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PropDoRewardResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.GiftOrderEvent;
import com.beltetor.solo.event.MoneyEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.NewRewardOrder;
import com.beltetor.solo.live.models.http.NewRewardRequest;
import com.beltetor.solo.manager.RewardManager;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.selfwidget.recyclerview.itemclick.OnRecyclerItemClickListener;
import com.beltetor.solo.selfwidget.viewpager.WrapViewPager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.prop.label.Label;
import com.beltetor.solo.view.prop.reward_runway.RewardRunwayBuffer;
import com.beltetor.solo.view.prop.reward_runway.RewardRunwayInfo;
import com.beltetor.solo.view.prop.viewholder.PropViewHolder;
import com.beltetor.solo.view.prop.widget.DialogLoadingView;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 道具打赏弹窗
 */
public class PropDialog extends Dialog implements View.OnClickListener {
    private LayoutInflater inflater;
    private WrapViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    /**
     * One RecyclerView per page, built by initRewardPages and handed out unchanged by the pager
     * adapter; a page's position in this list is its page number.
     */
    private List<RecyclerView> pageViews;
    private Button rewardButton;//打赏
    private TextView commentText;//输入留言框
    private ImageView closeView;//关闭
    private TextView balanceText;//余额


    private RewardManager rewardManager;
    private OkHttpRequestCallBack<GiftRewardResponse> rewardCallback;
    private Context context;
    private GiftRewardResponse rewardResponse;

    private DialogInterface.OnDismissListener dismissCallback;
    private DialogInterface.OnShowListener showCallback;

    /**
     * The grid has 8 slots per page in both orientations: landscape gives 8 columns × 1 row and
     * portrait gives 4 columns × 2 rows. Every page/slot split below divides by this value.
     */
    private int pageSize;//spanCount*rows
    private int spanCount = 4;
    private int rows = 1;//默认横向为一行，竖向为两行
    private TextView rechargeText;//充值入口
    private DialogLoadingView loadingView;
    private RewardRunwayBuffer runway;//队列
    private PlainCustomAlertDialog confirmDialog;//二次确认框
    private PagerAdapter pagerAdapter;

    /**
     * Index into the full gift list, not into one page, so slot 3 on page 1 with 8 per page is
     * stored as 11; -1 means nothing is picked yet.
     */
    private int selectedIndex = -1;

    /**
     * Payment request built after the order is created; sendRewardEvent later reads its type.
     */
    private NewRewardRequest rewardRequest;

    /**
     * Set from the created order and sent as the event timestamp in sendRewardEvent.
     */
    private Long orderId;

    public PropDialog(Context context, long bizId, int rewardType) {
        super(context, R.style.propDialog);
        this.context = context;
        this.bizId = bizId;
        this.rewardType = rewardType;

        // Codes 0 to 3 map to the same rewardWay value; any other code leaves rewardWay at its
        // default of 0 while rewardType keeps the raw code.
        switch (rewardType) {
            case 0:
                this.rewardWay = 0;
                break;
            case 1:
                this.rewardWay = 1;
                break;
            case 2:
                this.rewardWay = 2;
                break;
            case 3:
                this.rewardWay = 3;
                break;
            default:
                break;
        }
    }

    private int rewardType ;

    private long bizId;

    private int rewardWay;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        initWindow();
        // Window setup runs before the views, and initViews starts the gift request, so the
        // request begins as soon as the dialog is created.
        initViews();
    }

    private void initWindow() {
        // Touching outside cancels the dialog; the window is pinned to the bottom, spans the full
        // width, takes only its content's height and does not dim what lies behind it.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        // Code 3 uses the live layout and every other code uses the comment layout; the views
        // looked up below must exist in whichever layout is chosen, except the close button, which
        // is null-checked.
        if (rewardType == 3) {
            setContentView(R.layout.dialog_prop_live);
        } else {
            setContentView(R.layout.dialog_prop_comment);
        }
        loadingView = (DialogLoadingView) findViewById(R.id.flv_loading);
        viewPager = (WrapViewPager) findViewById(R.id.vp_props);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.tpi_indicator);
        rewardButton = (Button) findViewById(R.id.bt_reward);
        rewardButton.setOnClickListener(this);

        commentText = (TextView) findViewById(R.id.tv_comment);
        // The comment box is shown and clickable only for reward type 0.
        if (rewardType == 0) {
            commentText.setVisibility(View.VISIBLE);
            commentText.setOnClickListener(this);
        }

        closeView = (ImageView) findViewById(R.id.iv_close);
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }

        balanceText = (TextView) findViewById(R.id.tv_remaining);
        rechargeText = (TextView) findViewById(R.id.tv_recharge);
        rechargeText.setOnClickListener(this);

        //获取动态方向
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横
            // Orientation decides the grid shape; portrait gets 2 rows of 4 so a page still holds
            // 8 gifts.
            spanCount = 8;
            rows = 1;
            pageSize = spanCount * rows;
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖
            spanCount = 4;
            rows = 2;
            pageSize = spanCount * rows;
        }

        // loadRewardData must come first because it creates the callback and fetches the
        // RewardManager that refreshGifts uses.
        loadRewardData();
        refreshGifts();
        // After a failed load the loading view shows its refresh state, and tapping it reissues
        // the same gift request.
        loadingView.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshGifts();
            }
        });
    }

    public void setDismissCallback(DialogInterface.OnDismissListener dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setShowCallback(DialogInterface.OnShowListener showCallback) {
        this.showCallback = showCallback;
    }

    /**
     * Users who are not logged in get the login screen and the dialog stays hidden; otherwise the
     * show callback runs before the window appears and the dialog subscribes to bus events.
     */
    @Override
    public void show() {
        if (UserSession.getInstance().isLoggedIn()) {
            if (showCallback != null) {
                showCallback.onShow(this);
            }
            EventBusUtils.register(this);
            super.show();
        } else {
            context.startActivity(IntentUtils.getLoginIntent(context));
        }
    }

    /**
     * Always unsubscribes from the bus before closing, so Label and MoneyEvent updates stop
     * reaching a closed dialog.
     */
    @Override
    public void dismiss() {
        if (dismissCallback != null) {
            dismissCallback.onDismiss(this);
        }
        EventBusUtils.unregister(this);
        super.dismiss();
    }

    private void initRewardPages() {
        pageViews = new ArrayList<>();

        //获得分组数
        List<GiftInfoResponse> gifts = rewardResponse.getGiftInfoResponseList();
        // Ceiling division of gifts by pageSize: 19 gifts at 8 per page give 19 % 8 = 3, so 19 / 8
        // + 1 = 3 pages, while 16 gifts give exactly 2.
        int groups = 0;//获得循环次数
        if ((gifts.size() % pageSize) > 0) {
            groups = (gifts.size() / pageSize) + 1;
        } else {
            groups = (gifts.size() / pageSize);
        }
        for (int i = 0; i < groups; i++) {
            final RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.recycler_view, null);
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            recyclerView.addItemDecoration(new DividerItemDecoration.Builder(context)
                    .sizeResId(R.dimen.dp_0_5).colorResId(R.color.percent_10_color_10)
                    .hideLastDivider()
                    .build());

            final int page = i;

            recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                    // The adapter position is relative to this page, so it is shifted by the page
                    // offset: slot 2 on page 1 becomes 8 × 1 + 2 = 10.
                    position = pageSize * page + position;
                    // The previous pick is split back into page and slot: 11 with 8 per page gives
                    // page 11 / 8 = 1 and slot 11 % 8 = 3; the names say column and row but the
                    // values are slot and page.
                    int lastCol = selectedIndex % pageSize;
                    int lastRow = selectedIndex / pageSize;

                    // Tapping the gift that is already picked changes nothing and skips the
                    // highlight and button updates.
                    if (position == selectedIndex) {//重复选择
                        return;
                    }

                    if (vh != null && vh instanceof PropViewHolder) {
                        ((PropViewHolder) vh).setSelcet(true);
                    }

                    //取消上一次选择的
                    if (selectedIndex != -1 && findViewHolder(pageViews.get(lastRow), lastCol) != null && findViewHolder(pageViews.get(lastRow), lastCol) instanceof PropViewHolder) {
                        ((PropViewHolder) findViewHolder(pageViews.get(lastRow), lastCol)).setSelcet(false);
                    }

                    // The new index is stored only after the old highlight is cleared, because the
                    // clearing step above reads the old value.
                    selectedIndex = position;
                    enableRewardButton();
                }

                public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {

                }
            });

            WaterfallListFragmentAdapter adapter = new WaterfallListFragmentAdapter(context);
            // Full pages get pageSize items; the last partial page gets the remainder, so with 19
            // gifts page 2 checks 19 >= 24, fails and holds 19 % 8 = 3 items.
            int columnNumber = gifts.size() >= pageSize * (i + 1) ? pageSize : gifts.size() % pageSize;
            for (int j = 0; j < columnNumber; j++) {
                // Gifts are copied in list order, so page i slot j holds gift i × pageSize + j,
                // the same mapping the click handler inverts.
                adapter.appendItem(new WaterfallItem(PropViewHolder.class, gifts.get((i * pageSize) + j)));
            }

            recyclerView.setAdapter(adapter);
            pageViews.add(recyclerView);
        }
    }

    private void initPagerAdapter() {
        // The pages are already built, so the adapter only attaches and detaches them; each page
        // view is its own key, which isViewFromObject checks by identity.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
    }

    private void loadRewardData() {
        // The callback is created once per dialog and reused by every refresh, so a retry sends
        // its response through the same handler.
        if (rewardCallback == null) {
            rewardCallback =
                    new OkHttpRequestCallBack<GiftRewardResponse>() {

                        @Override
                        public void onBizSuccess(GiftRewardResponse giftRewardResponse) {
                            handleRewardResponse(giftRewardResponse);
                        }

                        @Override
                        public void onSystemFailure(String errorCode, String text) {//接口失败
                            super.onSystemFailure(errorCode, text);
                            loadingView.showRefresh();
                        }

                        @Override
                        public void onBizFailure(TuoResult failureResult) {
                            super.onBizFailure(failureResult);
                            loadingView.showRefresh();
                        }

                        // A successful response replaces the gift data and rebuilds all pages and
                        // the adapter; a null response only hides the loader and keeps the current
                        // content.
                        protected void handleRewardResponse(GiftRewardResponse responese) {
                            loadingView.hideLoading();
                            if (responese == null) {
                                return;
                            }
                            rewardResponse = responese;
                            initRewardPages();
                            initPagerAdapter();
                            viewPager.setAdapter(pagerAdapter);
                            pageIndicator.setViewPager(viewPager);
                            //只有一页则关闭
                            pageIndicator.setVisibility(rewardResponse.getGiftInfoResponseList().size() > spanCount * rows ? View.VISIBLE : View.GONE);
                            //账号余额为空时为0
                            if (rewardResponse.getPurse() != null) {
                                // A missing purse is shown as a zero balance; the balance text
                                // always ends in " 零钱", and later code strips that suffix to parse
                                // the number back.
                                balanceText.setText(rewardResponse.getPurse().getCourseItemPrice(false) + " 零钱");
                            } else {
                                balanceText.setText("0.0 零钱");
                            }
                        }
                    };


        }
        rewardManager = RewardManager.getInstance();
        rewardCallback.setCacheResult(true);
        // The runway queue comes from a routed service; when the route is missing or returns some
        // other type, runway stays null and updateRewardRunway only updates the local count.
        Object o = Router.buildPostcard("/live/output").navigation();
        if (o != null && o instanceof C2CProviderService) {
            Object result = ((C2CProviderService) o).getRewardRunway(context);
            if (result != null && result instanceof RewardRunwayBuffer) {
                runway = (RewardRunwayBuffer) result;
            }
        }
    }

    private void refreshGifts() {
        loadingView.showLoading();
        rewardManager.getGiftReward(context, bizId, rewardWay, rewardCallback, this);
    }

    /**
     * 更新直播间大奖队列
     */
    private void updateRewardRunway(int tag) {
        // Raises the gift's local reward count (null becomes 1, otherwise +1) and, when a runway
        // queue is present, adds an entry with the current user's id, nickname and avatar plus the
        // gift's id, name, cover and new count.
        UserSession user = UserSession.getInstance();
        GiftInfoResponse giftInfoResponse = rewardResponse.getGiftInfoResponseList().get(tag);
        Long num;//如果已有记录则+1，无则为1
        num = giftInfoResponse.getRewardCount() != null ? giftInfoResponse.getRewardCount() + 1L : 1L;
        giftInfoResponse.setRewardCount(num);
        rewardResponse.getGiftInfoResponseList().set(tag, giftInfoResponse);
        if (runway == null) {
            return;
        }
        RewardRunwayInfo info = new RewardRunwayInfo(user.getTokenUserId(),
                user.getUserNick(),
                user.getProfile().getUser().getIconPath(),
                giftInfoResponse.getId(),//奖品Id
                giftInfoResponse.getName(),//奖品名称
                giftInfoResponse.getCoverPath(),//奖品图片路径
                giftInfoResponse.getRewardCount() == null ? 0L : giftInfoResponse.getRewardCount(),
                -1
        );
        runway.add(info);
    }

    private void sendRewardEvent(PostCommentResponse commentResponse) {
        // Built from the payment request and order id stored in onOrderCreated, so it must run
        // after that step; the gift is read at the current selectedIndex.
        GiftOrderEvent event = new GiftOrderEvent();
        event.setCount(rewardRequest.getType());
        event.setPostComment(commentResponse);
        event.setTimestamp(orderId);
        event.setGiftInfo(rewardResponse.getGiftInfoResponseList().get(selectedIndex));
        EventBusUtils.post(event);
    }

    /**
     * 打赏成功后扣减免费次数或零钱余额
     */
    private void rewardGift(Object o) {
        // Called after payment succeeded with the index captured at submit time; a free use is
        // spent first, otherwise the price is taken from the shown balance.
        if (o == null) {
            return;
        }
        int tag = (int) o;
        //更新界面数据
        GiftInfoResponse bean = rewardResponse.getGiftInfoResponseList().get(tag);
        if (bean.getFreeCount() != null && bean.getFreeCount() > 0) {
            bean.setFreeCount(bean.getFreeCount() - 1);
            rewardResponse.getGiftInfoResponseList().set(tag, bean);
            updateRewardRunway(tag);
            // The global index is split back into page and slot, e.g. 10 at 8 per page is page 1,
            // slot 2; the item is replaced with one marked as selected so the rebind keeps the
            // highlight.
            int currentPage = tag / pageSize;
            int currentPos = tag % pageSize;
            WaterfallListFragmentAdapter adapter = (WaterfallListFragmentAdapter) pageViews.get(currentPage).getAdapter();
            WaterfallItem item = new WaterfallItem(PropViewHolder.class, bean);
            item.putParam("isSelect", true);
            adapter.getItems().set(currentPos, item);
            adapter.notifyItemChanged(currentPos);
        } else {
            //判断余额
            String balance = balanceText.getText().toString().replace("零钱", "");
            String price = rewardResponse.getGiftInfoResponseList().get(tag).getPrice().getCourseItemPrice(false);
            double temp = Double.valueOf(balance) - Double.valueOf(price);
            if (temp >= 0) {//余额充足
                this.balanceText.setText(NumberFormatter.formatDecimal(temp) + " 零钱");
                updateRewardRunway(tag);
            }
        }
    }

    private void enableRewardButton() {
        // Turns the button on with its active background and text colour only on the first pick;
        // no code in this class turns it off again.
        if (!rewardButton.isEnabled()) {
            rewardButton.setEnabled(true);
            rewardButton.setBackgroundResource(R.drawable.s_dialog_prop_reward);
            rewardButton.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.color_10));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtil reports as too fast for a 500 interval are dropped before any
        // branch runs.
        if (ClickUtil.isFastClick(500)) {
            return;
        }
        if (rewardButton == v) {//打赏
            // A gift is blocked only when the balance is too low and it also has no free uses
            // left; the user is then sent to the recharge dialog with the current balance text.
            if (!isBalanceEnough() && !hasFreeCount()) {//余额不足
                ToastHelper.showTitleToast("万事俱备，只差零钱！ 亲，充点零钱先~");
                new RechargeDialog(context, balanceText.getText().toString()).show();
                return;
            }

            //二次确定框
            if (rewardResponse.getConfirmAmount() <= rewardResponse.getGiftInfoResponseList().get(selectedIndex).getPrice().getValue()) {
                // The confirmation dialog is built once and reused, so its message is reset before
                // each show to name the gift picked now.
                if (confirmDialog == null) {
                    initConfirmDialog();
                }
                confirmDialog.setMessageText("大爷，你要赏一个\"" + rewardResponse.getGiftInfoResponseList().get(selectedIndex).getName() + "\"吗？");
                confirmDialog.show();
            } else {
                submitReward();
            }
        } else if (commentText == v) {//留言框
            context.startActivity(IntentUtils.getPropCommentIntent(context, commentText.getText().toString()));
        } else if (closeView == v) {//关闭按钮
            // Analytics need the purse balance and a non-empty gift list; without that data the
            // dialog still closes but nothing is logged.
            if (hasRewardData()) {
                trackReward(getBalance(), getSelectedPrice(), "关闭浮层");
            }
            dismiss();
        } else if (rechargeText == v) {//充值
            if (hasRewardData()) {
                trackReward(getBalance(), getSelectedPrice(), "进入充值浮层");
            }
            new RechargeDialog(context, balanceText.getText().toString()).show();
        }
    }

    private boolean hasRewardData() {
        // Checks every value that getBalance and getSelectedPrice read, so trackReward can be
        // called after it without parsing a missing purse.
        return rewardResponse != null && rewardResponse.getPurse() != null && rewardResponse.getPurse().getCourseItemPrice(false) != null
                && rewardResponse.getGiftInfoResponseList() != null && rewardResponse.getGiftInfoResponseList().size() > 0;
    }

    private double getBalance() {
        return Double.valueOf(rewardResponse.getPurse().getCourseItemPrice(false));
    }

    private double getSelectedPrice() {
        // Reports -1 when no gift is picked, instead of indexing the list with -1.
        return selectedIndex == -1 ? -1 : rewardResponse.getGiftInfoResponseList().get(selectedIndex).getPrice().getValue();
    }

    private void trackReward(double money, double awardValue, String way) {
        AnalyticsManager.dispatchEvent(getContext(), EventCatalog.giftAwardLog, "MONEY_CHANGE_NUM", money, "MONEY_AWARD_NUM", awardValue, "WAY_CLOSE", way);
    }

    /**
     * 打赏二次确认
     */
    private void initConfirmDialog() {
        confirmDialog = new PlainCustomAlertDialog.Builder(context)
                .setConfirmText("赏了")
                .setCancelText("我再考虑下")
                .setMessage("大爷，你要赏一个\"" + rewardResponse.getGiftInfoResponseList().get(selectedIndex).getName() + "\"吗？")
                .setClickListener(new PlainCustomAlertDialog.SimpleDialogListener() {

                    @Override
                    public void onCancelClick(PlainCustomAlertDialog dialog) {
                        super.onCancelClick(dialog);
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onConfirmClick(PlainCustomAlertDialog dialog) {
                        super.onConfirmClick(dialog);
                        submitReward();
                    }
                }).create();
    }

    private boolean isBalanceEnough() {
        // Strips the currency word and spaces from the shown balance, so this check tracks the
        // label as changed by rewardGift and MoneyEvent rather than the server purse.
        Double balance = Double.valueOf(balanceText.getText().toString().replace("零钱", "").replace(" ", ""));
        Double price = Double.valueOf(rewardResponse.getGiftInfoResponseList().get(selectedIndex).getPrice().getPrice());
        if (balance >= price) {
            return true;
        } else {
            return false;
        }
    }

    private boolean hasFreeCount() {
        Integer freeCount = rewardResponse.getGiftInfoResponseList().get(selectedIndex).getFreeCount();
        // True when at least one free use remains, i.e. freeCount ≥ 1.
        return freeCount != null && freeCount - 1 >= 0;
    }

    private void submitReward() {
        NewRewardRequest request = new NewRewardRequest();
        request.setBizId(bizId);
        request.setUserId(UserSession.getInstance().getTokenUserId());
        if (commentText != null) {
            request.setComment(commentText.getText().toString());
        }
        // The current pick is fixed here and passed down as the callback's user tag, so the gift
        // paid for and deducted later is the one chosen when the order was created.
        int tag = selectedIndex;
        request.setGiftId(rewardResponse.getGiftInfoResponseList().get(tag).getId());
        // The first request only creates the order; it uses pay way 2, while the payment request
        // later sends pay way 0 together with the order id.
        request.setPayWay(2);
        request.setPurseOnly(true);//只走零钱
        request.setRewardAmount(rewardResponse.getGiftInfoResponseList().get(tag).getPrice());
        request.setType(rewardType);
        request.setUsePurse(true);
        createOrder(request);
    }

    private void createOrder(NewRewardRequest request) {
        LiveApiClient rewardApiClient = LiveApiClient.getInstance();
        RewardOrderCallback rewardOrderCallback = new RewardOrderCallback();
        rewardOrderCallback.setUserTag(selectedIndex);
        rewardApiClient.createReward(context, request, rewardOrderCallback, this);
    }

    /**
     * First step of the chain: on success it builds the payment request from the returned order
     * and starts the second call, handing the same user tag on.
     */
    public class RewardOrderCallback extends OkHttpRequestCallBack<NewRewardOrder> {
        @Override
        public void onBizSuccess(NewRewardOrder rewardOrder) {
            onOrderCreated(rewardOrder);
        }

        public void onOrderCreated(NewRewardOrder rewardOrder) {
            if (rewardOrder == null) {
                return;
            }
            orderId = rewardOrder.getOrderId();
            rewardRequest = new NewRewardRequest();
            rewardRequest.setBizId(bizId);
            if (commentText != null) {
                rewardRequest.setComment(commentText.getText().toString());
            }
            // The tag holds the gift index set in createOrder; it picks the gift id and price for
            // the payment request.
            int tag = (int) getUserTag();
            rewardRequest.setGiftId(rewardResponse.getGiftInfoResponseList().get(tag).getId());
            rewardRequest.setOrderId(rewardOrder.getOrderId());
            rewardRequest.setPayWay(0);
            rewardRequest.setPurseOnly(true);//只走零钱
            rewardRequest.setRewardAmount(rewardResponse.getGiftInfoResponseList().get(tag).getPrice());
            rewardRequest.setType(rewardType);
            rewardRequest.setUsePurse(true);
            PropRewardCallback callback = new PropRewardCallback();
            callback.setUserTag(getUserTag());
            RewardManager.getInstance().doPropReward(context, rewardRequest, callback, this);
        }

        @Override
        public void onBizFailure(TuoResult failureResult) {
            super.onBizFailure(failureResult);
        }
    }

    /**
     * Second step of the chain: a business failure shows the server message as a toast, and
     * success updates local state and posts the gift event.
     */
    public class PropRewardCallback extends OkHttpRequestCallBack<PropDoRewardResponse> {
        @Override
        public void onBizSuccess(PropDoRewardResponse propDoRewardResponse) {
            onRewardSuccess(propDoRewardResponse);
        }

        @Override
        public void onBizFailure(TuoResult failureResult) {
            ToastHelper.showRewardFailure(failureResult.getMsg());
        }

        @Override
        public void onSystemFailure(String errorCode, String text) {
            super.onSystemFailure(errorCode, text);
        }

        public void onRewardSuccess(PropDoRewardResponse rewardResponse) {
            // Logging runs before rewardGift, so the tracked balance is the purse value from the
            // last gift load, not the reduced label.
            if (hasRewardData()) {
                trackReward(getBalance(), getSelectedPrice(), "打赏成功");
            }
            // Local deduction comes before the event so that listeners see the gift with its
            // updated counts.
            rewardGift(getUserTag());
            //发送消息
            sendRewardEvent(rewardResponse.getPostsCommentResponse());
        }
    }

    /**
     * 设置留言内容
     */
    public void onEvent(Label label) {
        // A comment label picked elsewhere fills the comment box; labels with null text leave it
        // unchanged.
        if (label.getText() != null) {
            this.commentText.setText(label.getText());
        }
    }

    /**
     * 获取传入分页的ViewHolder
     */
    private RecyclerView.ViewHolder getViewHolder(int row, int col) {
        // The first argument is used as a page number into pageViews.
        RecyclerView rv = pageViews.get(row);
        return findViewHolder(rv, col);
    }

    /**
     * 获取当前分页ViewHolder
     */
    private RecyclerView.ViewHolder getCurrentViewHolder(int col) {
        // Reads the slot from the page the ViewPager is showing now.
        RecyclerView rv = pageViews.get(viewPager.getCurrentItem());
        return findViewHolder(rv, col);
    }

    /**
     * 通过传入分页的RecyclerView获取指定位置ViewHolder
     */
    private RecyclerView.ViewHolder findViewHolder(RecyclerView rv, int col) {
        RecyclerView.ViewHolder holder = null;
        // The slot is used as an index among the page's current child views, and null is returned
        // when no child sits at that index.
        View childView = rv.getChildAt(col);
        if (childView != null) {
            holder = rv.getChildViewHolder(childView);
        }
        return holder;
    }


    /**
     * 用户余额更新事件
     */
    public void onEvent(MoneyEvent event) {
        // Adds the event amount to the shown balance: "9.5 零钱" plus 10.0 is shown as 19.5; only
        // the label changes, not the stored purse.
        Double balance = Double.valueOf(balanceText.getText().toString().replace("零钱", "").replace(" ", "").trim());
        Double addBalance = Double.valueOf(event.getMoney().getPrice());
        balance = balance + addBalance;
        balanceText.setText(NumberFormatter.formatDecimal(balance) + " 零钱");
    }


}
