/*
 * Shows an ordinary item channel as a waterfall list inside a pull-to-refresh frame. The list
 * fragment is created in code and placed into a container. Its data provider resets the query
 * cursor and requests the first page on a full reload, and continues from the cursor on load-more.
 * The first channel info response adds an info header to the list, tracks a statistics event and
 * enables a share button. The waterfall callback advances the cursor and reports whether the last
 * page has been reached.
 */
package com.beltetor.solo.view.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.selfwidget.ChannelForwardPopup;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.NotificationActionBarActivity;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.base.fragment.BaseListFragment;
import com.beltetor.solo.view.base.fragment.ItemFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.ItemChannelInfoViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class NormalItemChannel extends NotificationActionBarActivity {

    /**
     * Built lazily on the first share click and reused afterwards; it also receives share results
     * in onActivityResult.
     */
    private ChannelForwardPopup channelFowardPopup;

    private WaterfallListFragment itemFragment;

    private long channelId;

    /**
     * Paging state shared by full reloads and load-more, where cursor counts the items received so
     * far.
     */
    private ItemInfoQuery itemInfoQuery = new ItemInfoQuery();
    private ItemManager itemManager;
    private WaterfallManager waterfallManager;

    /**
     * Null until channel info has loaded; while null, each full reload requests it again.
     */
    private ItemChannelInfo currentItemChannelInfo;

    private DataLoadListener dataProvider;

    private BizCallback<ArrayList<ItemWaterfallResponse>> itemWaterfallResponseCallBack;
    private BizCallback<ItemChannelInfo> channelInfoCallBack;

    private PtrClassicFrameLayout mPtrFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_with_refresh);

        itemManager = ItemManager.getInstance();
        waterfallManager = WaterfallManager.getInstance();

        channelId = getIntent().getLongExtra("channelId", 0);
        // The data provider reads the callback fields only when it runs, so the callbacks created
        // below need only exist before the fragment starts loading.
        initItemFragment();

        // Built without an error info argument and without failure overrides, unlike the sale
        // channel screen's callbacks.
        channelInfoCallBack = new BizCallback<ItemChannelInfo>(this) {

            @Override
            public void onBizSuccess(ItemChannelInfo data) {
                onChannelInfo(data);
            }

            public void onChannelInfo(final ItemChannelInfo data) {
                if (data != null) {
                    currentItemChannelInfo = data;
                    setCenterText(currentItemChannelInfo.getChannelName());

                    // The channel info is shown as a header row at the top of the waterfall list.
                    WaterfallItem target = new WaterfallItem(ItemChannelInfoViewHolder.class, data);
                    itemFragment.addHeader(target);

                    // Records statistics event "e48" with the channel name as its parameter.
                    StatisticsUtils.trackEvent(NormalItemChannel.this, "e48", new String[]{"channelName", currentItemChannelInfo.getChannelName()});

                    setRightImage(R.drawable.share_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (channelFowardPopup == null) {
                                channelFowardPopup = new ChannelForwardPopup(NormalItemChannel.this, toChannelResponse(data));
                            }
                            // The popup is anchored to the window's content view and shown at the
                            // bottom with no offset.
                            channelFowardPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                        }
                    });
                }
            }
        };
        itemWaterfallResponseCallBack = new BizCallback<ArrayList<ItemWaterfallResponse>>(this) {

            @Override
            public void onBizSuccess(ArrayList<ItemWaterfallResponse> data) {
                onWaterfallResponse(data);
            }

            public void onWaterfallResponse(ArrayList<ItemWaterfallResponse> data) {
                // isFirstPage is read before the cursor advances. The end-of-data flag is set when
                // the reply is empty or holds fewer items than pageSize.
                boolean isFirstPage = itemInfoQuery.cursor == 0;
                if (CollectionUtils.isNotEmpty(data)) {
                    itemInfoQuery.cursor = itemInfoQuery.cursor + data.size();
                }
                itemFragment.receiveData(data, isFirstPage, CollectionUtils.isEmpty(data) || data.size() < itemInfoQuery.pageSize ? true : false);

            }
        };
        // Clears the load-more flag, ends the refresh animation and hides the progress shown in
        // onCreate.
        itemWaterfallResponseCallBack.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                itemFragment.setLoadingMore(false);
                mPtrFrame.refreshComplete();
                hideProgress();
            }
        });
        // mPtrFrame is assigned only here, after the listener above was registered; the listener
        // reads the field only when it runs.
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_container);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                itemFragment.initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //此处判断是否可以下拉刷新
                return itemFragment.canShowRefreshHeader();
            }
        });

        // Shows a non-cancelable "正在加载" progress indicator until the first waterfall callback
        // completes.
        showProgress("", "正在加载", false);
        itemFragment.initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    private void initItemFragment() {
        // Unlike the sale channel screen, the fragment is created here rather than found in the
        // layout.
        itemFragment = new ItemFragment();
        itemFragment.customEmptyFooter(R.drawable.empty_footer, "还没有数据哎", "你进来的太早了");
        dataProvider = new DataLoadListener() {

            @Override
            public void initDataProvider(boolean init) {
                // The cursor is reset before the request, so the response counts as the first
                // page.
                itemInfoQuery.cursor = 0;
                itemInfoQuery.userId = TuoApplication.instance.getLoginUserId();
                if (currentItemChannelInfo == null) {
                    itemManager.getInItemDailyChannelInfo(NormalItemChannel.this, channelInfoCallBack, channelId);
                }
                itemInfoQuery.setClientTime(System.currentTimeMillis());
                // Channel type 0 marks an ordinary channel; ItemSaleChannelActivity sends 2.
                itemInfoQuery.setChannelType(0);
                waterfallManager.getItemWaterfall(NormalItemChannel.this, itemInfoQuery, channelId, itemWaterfallResponseCallBack, NormalItemChannel.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more continues from the cursor left by the last response.
                itemFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                waterfallManager.getItemWaterfall(getApplicationContext(), itemInfoQuery, channelId, itemWaterfallResponseCallBack, NormalItemChannel.this);
            }

        };
        itemFragment.setDataProvider(dataProvider);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // replace puts this fragment into the container in place of any fragment already there.
        fragmentTransaction.replace(R.id.fragment_container_id, itemFragment);
        fragmentTransaction.commit();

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded only if a share click has created the popup.
        if (channelFowardPopup != null)
            channelFowardPopup.shareCallback(requestCode, resultCode, data);
    }
}
