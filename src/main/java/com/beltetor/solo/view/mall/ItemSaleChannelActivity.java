/*
 * Shows a sale channel screen: a banner slider of sale items sits above a paged waterfall list,
 * inside a pull-to-refresh frame. A full load, from onCreate or a pull, goes through the
 * fragment's data provider. That provider requests the banner items, the channel info (only until
 * it has loaded once) and the first waterfall page. Each request has its own BizCallback, created
 * in initCallBack. The banner callback rebuilds the slider. The channel callback sets the title
 * and the share button. The waterfall callback feeds pages to the fragment and advances the shared
 * itemInfoQuery cursor, which later load-more requests reuse.
 */
package com.beltetor.solo.view.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.selfwidget.ChannelForwardPopup;
import com.beltetor.solo.selfwidget.SliderSelfLayout;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.NotificationActionBarActivity;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.base.fragment.BaseListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.EmptyHeaderViewHolder;
import com.beltetor.solo.viewholder.ItemSaleChannelBannerHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemSaleChannelActivity extends NotificationActionBarActivity {

    private ItemSaleChannelFragment itemFragment;
    private ChannelForwardPopup channelForwardPopup;
    /**
     * Banner items currently shown in the slider. initBanner compares them against newly loaded
     * saleItems to decide whether the slides must be rebuilt.
     */
    private ArrayList<ItemWaterfallResponse> nowSaleItems;
    /**
     * Banner height in pixels, fixed on the first non-empty banner. It is also the height of the
     * list's empty placeholder header and the scroll distance after which the banner stops
     * following the list.
     */
    private int headerHeight;
    /**
     * True while the list is scrolled less than headerHeight, so the banner is still translated
     * with each scroll event.
     */
    private boolean isNeedSetTransY;

    private ArrayList<ItemWaterfallResponse> saleItems;

    /**
     * Id of the channel to show, read from the "channelId" intent extra; it is 0 when the extra is
     * absent.
     */
    private long channelId;
    /**
     * Null until the first successful channel info response; while null, every full reload
     * requests the channel info again.
     */
    private ItemChannelInfo currentItemChannelInfo;

    /**
     * Paging state shared by full reloads and load-more: cursor counts the waterfall items
     * received so far, and is reset to 0 on each full reload.
     */
    private ItemInfoQuery itemInfoQuery = new ItemInfoQuery();
    private ItemManager itemManager;
    private WaterfallManager waterfallManager;
    private DataLoadListener dataProvider;

    private BizCallback<ArrayList<ItemWaterfallResponse>> saleChannelCallback;
    private BizCallback<ArrayList<ItemWaterfallResponse>> itemWaterfallResponseCallBack;
    BizCallback<ItemChannelInfo> channelInfoCallBack;

    private SliderSelfLayout sl_header;

    private PtrClassicFrameLayout mPtrFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_channel_sale_aty);
        sl_header = (SliderSelfLayout) findViewById(R.id.saleChannelHeader);
        sl_header.initSlider();
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_container);

        itemManager = ItemManager.getInstance();
        waterfallManager = WaterfallManager.getInstance();

        channelId = getIntent().getLongExtra("channelId", 0);

        initCallBack();
        initItemFragment();

        // Keeps horizontal swipes, such as those on the banner slider, from being taken as a
        // pull-down.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                itemFragment.initData();
            }

            // Pull-to-refresh is only allowed when the fragment reports that its refresh header
            // can be shown.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //此处判断是否可以下拉刷新
                return itemFragment.canShowRefreshHeader();
            }
        });

        // This progress indicator is hidden by the after-callback listener on the waterfall
        // callback, not by the banner or channel callbacks.
        showProgress();
        itemFragment.initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * Builds the three request callbacks. On a failure, each one switches the list footer to the
     * error state. A system failure also toasts its message.
     */
    public void initCallBack() {
        channelInfoCallBack = new BizCallback<ItemChannelInfo>(this, ErrorInfo.NET_WORK_EXCEPTION) {

            @Override
            public void onBizSuccess(ItemChannelInfo data) {
                onChannelInfo(data);
            }

            // Null data is ignored. The share popup is built lazily on the first click and then
            // reused, so it keeps the channel data taken at that first click.
            public void onChannelInfo(ItemChannelInfo data) {
                if (data != null) {
                    currentItemChannelInfo = data;
                    setCenterText(currentItemChannelInfo.getChannelName());
                    setRightImage(R.drawable.share_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (channelForwardPopup == null) {
                                channelForwardPopup = new ChannelForwardPopup(ItemSaleChannelActivity.this, toChannelResponse(currentItemChannelInfo));
                            }
                            channelForwardPopup.show();
                        }
                    });
                }
            }

            @Override
            public void onBizFailure(TuoResult data) {
                itemFragment.changeFooter(BaseListFragment.ERROR_FOOTER);
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                itemFragment.changeFooter(BaseListFragment.ERROR_FOOTER);
            }
        };
        saleChannelCallback = new BizCallback<ArrayList<ItemWaterfallResponse>>(this, ErrorInfo.NET_WORK_EXCEPTION) {

            @Override
            public void onBizSuccess(ArrayList<ItemWaterfallResponse> data) {
                onSaleItems(data);
            }

            public void onSaleItems(ArrayList<ItemWaterfallResponse> data) {
                saleItems = data;
                // Passes the callback's time difference to the banner, which hands it to every
                // slide through one shared map.
                initBanner(saleItems, this.getTimeDiff());
                // Auto-cycling starts 8000 ms after each successful banner load, matching the 8000
                // ms slide duration set in initBanner. Each load posts another delayed start.
                sl_header.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sl_header.startAutoCycle();
                    }
                }, 8000);
            }

            @Override
            public void onBizFailure(TuoResult data) {
                itemFragment.changeFooter(BaseListFragment.ERROR_FOOTER);
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                itemFragment.changeFooter(BaseListFragment.ERROR_FOOTER);
            }
        };

        itemWaterfallResponseCallBack = new BizCallback<ArrayList<ItemWaterfallResponse>>(this, ErrorInfo.NET_WORK_EXCEPTION) {

            @Override
            public void onBizSuccess(ArrayList<ItemWaterfallResponse> data) {
                onWaterfallResponse(data);
            }

            public void onWaterfallResponse(ArrayList<ItemWaterfallResponse> data) {
                // isFirstPage must be read before the cursor advances; otherwise the first page
                // would never be reported as first.
                boolean isFirstPage = itemInfoQuery.cursor == 0;
                if (CollectionUtils.isNotEmpty(data)) {
                    itemInfoQuery.cursor = itemInfoQuery.cursor + data.size();
                }
                // A new params map carrying this response's timeDiff is handed to the fragment
                // before receiveData. The fragment's assembly worker attaches the map current at
                // that time to each item it builds.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("timeDiff", this.getTimeDiff());
                itemFragment.setParams(params);
                // The third argument marks the end of the data. For example, with a pageSize of
                // 20, a first reply of 20 items moves the cursor from 0 to 20 with more pages
                // expected. A following reply of 5 items moves it to 25 and marks the end. An
                // empty reply leaves the cursor unchanged and also marks the end.
                itemFragment.receiveData(data, isFirstPage,
                        CollectionUtils.isEmpty(data) || data.size() < itemInfoQuery.pageSize ? true : false);
            }

            @Override
            public void onBizFailure(TuoResult data) {
                itemFragment.changeFooter(BaseListFragment.ERROR_FOOTER);
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                itemFragment.changeFooter(BaseListFragment.ERROR_FOOTER);
            }
        };
        // Registered only on the waterfall callback. It clears the load-more flag, ends the
        // pull-to-refresh animation and hides the progress indicator.
        itemWaterfallResponseCallBack.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                itemFragment.setLoadingMore(false);
                mPtrFrame.refreshComplete();
                hideProgress();
            }
        });
    }

    private void initItemFragment() {
        // The fragment is declared in the layout, and the cast requires it to be an
        // ItemSaleChannelFragment.
        itemFragment = (ItemSaleChannelFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        itemFragment.customEmptyFooter(R.drawable.empty_footer, "还没有数据哎", "你进来的太早了");
        dataProvider = new DataLoadListener() {

            @Override
            public void initDataProvider(boolean init) {
                // A full reload fires the banner request, the channel info request (only while no
                // channel info is held) and the first waterfall page as separate calls, so their
                // callbacks can arrive in any order.
                itemManager.loadSaleChannelItems(ItemSaleChannelActivity.this, saleChannelCallback, channelId, TuoApplication.instance.getLoginUserId());
                if (currentItemChannelInfo == null) {
                    itemManager.getInItemDailyChannelInfo(ItemSaleChannelActivity.this, channelInfoCallBack, channelId);
                }
                // Resetting the cursor to 0 makes the waterfall callback treat the next response
                // as the first page.
                itemInfoQuery.cursor = 0;
                itemInfoQuery.userId = TuoApplication.instance.getLoginUserId();
                itemInfoQuery.setClientTime(System.currentTimeMillis());
                // This screen sends channel type 2; NormalItemChannel sends 0 for the same query
                // field.
                itemInfoQuery.setChannelType(2);
                waterfallManager.getItemWaterfall(ItemSaleChannelActivity.this, itemInfoQuery, channelId, itemWaterfallResponseCallBack, ItemSaleChannelActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more reuses itemInfoQuery as left by the last response, so it asks from the
                // current cursor onward. Note that it passes the application context rather than
                // the activity.
                itemFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                waterfallManager.getItemWaterfall(getApplicationContext(), itemInfoQuery, channelId, itemWaterfallResponseCallBack, ItemSaleChannelActivity.this);
            }

        };
        itemFragment.setDataProvider(dataProvider);
    }

    /**
     * 初始化轮播横幅
     */
    public void initBanner(ArrayList<ItemWaterfallResponse> bannerList, Long timeDiff) {
        // With no banner items, the slider is collapsed to zero height. The list's first header is
        // removed only if it is the EmptyHeaderViewHolder placeholder that was added for the
        // banner.
        if (CollectionUtils.isEmpty(bannerList)) {
            ViewGroup.LayoutParams params = sl_header.getLayoutParams();
            params.height = 0;
            sl_header.setLayoutParams(params);
            if (itemFragment.getAdapter().getHeaderCount() > 0 && itemFragment.getAdapter().getItem(0) != null
                    && itemFragment.getAdapter().getItem(0).viewHolderClass == EmptyHeaderViewHolder.class) {
                itemFragment.removeHeader(0);
            }
        } else {
            HashMap<String, Object> timeParams = new HashMap<String, Object>();
            timeParams.put("timeDiff", timeDiff);
            ViewGroup.LayoutParams params = sl_header.getLayoutParams();
            // A non-zero layout height serves as the marker that the slider has already been set
            // up. The one-time setup below therefore runs again after the empty branch has reset
            // the height to 0.
            boolean hasInited = params.height > 0;
            if (!hasInited) {
                params.height = ScreenUtils.dimenToPx(R.dimen.dp_180);
                sl_header.setLayoutParams(params);
                headerHeight = params.height;
                sl_header.setPresetTransformer(SliderLayout.Transformer.Default);
                sl_header.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                sl_header.setCustomAnimation(new DescriptionAnimation());
                sl_header.setDuration(8000);
                sl_header.setFocusable(true);
                sl_header.setFocusableInTouchMode(true);
                // The empty header reserves headerHeight pixels at the top of the list, so the
                // first list items start below the banner that overlays them.
                itemFragment.addEmptyHeader(headerHeight);
                itemFragment.setObservableScrollViewCallbacks(new ObservableScrollViewCallbacks() {
                    @Override
                    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                        // Example with a headerHeight of 540: at scrollY 300 the banner moves to
                        // -300. At scrollY 600 the flag is still true, so it moves to -600 once
                        // and the flag turns false. At 700 it stays put. Scrolling back to 400
                        // sets the flag again and moves it to -400.
                        if (Math.abs(scrollY) >= headerHeight) {
                            if (isNeedSetTransY)
                                sl_header.setTranslationY(-scrollY);
                            isNeedSetTransY = false;
                        } else {
                            isNeedSetTransY = true;
                        }
                        if (isNeedSetTransY)
                            sl_header.setTranslationY(-scrollY);
                    }

                    @Override
                    public void onDownMotionEvent() {

                    }

                    @Override
                    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

                    }
                });
            }
            // The slides are rebuilt only when nothing is shown yet, when the count differs, or
            // when any item's info fails compare at the same position. An unchanged reload keeps
            // the existing slides.
            boolean isNeedRefresh = false;
            if (CollectionUtils.isEmpty(nowSaleItems) || nowSaleItems.size() != saleItems.size()) {
                isNeedRefresh = true;
            } else {
                for (int i = 0; i < nowSaleItems.size(); i++) {
                    if (!nowSaleItems.get(i).getItemInfo().compare(saleItems.get(i).getItemInfo())) {
                        isNeedRefresh = true;
                        break;
                    }
                }
            }
            if (isNeedRefresh) {
                sl_header.removeAllSliders();
                for (int i = 0, len = bannerList.size(); i < len; i++) {
                    ItemWaterfallResponse itemSale = bannerList.get(i);
                    ItemSaleChannelBannerHeader bannerViewHolder = new ItemSaleChannelBannerHeader(this, itemSale, timeParams, null);
                    sl_header.addSlider(bannerViewHolder);
                }
                // The shown list is stored by reference, as the basis for the next comparison.
                nowSaleItems = saleItems;
            }
        }
    }

    /**
     * The share popup takes the channel as an ItemChannelResponse; only the fields it shares are
     * copied.
     */
    private static ItemChannelResponse toChannelResponse(ItemChannelInfo info) {
        ItemChannelResponse channel = new ItemChannelResponse();
        channel.setChannelId(info.getChannelId());
        channel.setChannelName(info.getChannelName());
        channel.setChannelDesc(info.getChannelDesc());
        channel.setCoverPath(info.getCoverPath());
        channel.setIsNew(info.getIsNew());
        return channel;
    }

    /**
     * Share results come back through this activity. They are forwarded only if the popup has been
     * created by a share click.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (channelForwardPopup != null)
            channelForwardPopup.shareCallback(requestCode, resultCode, data);
    }
}
