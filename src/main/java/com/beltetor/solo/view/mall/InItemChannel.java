/*
 * Shows a channel's items one card per ViewPager page, fetching them page by page from
 * WaterfallManager. Fetched ItemWaterfallResponse objects accumulate in itemList. While hasMore is
 * true the adapter adds one trailing loading card, and binding that card calls loadItemData, so
 * swiping to the end pulls the next page. Cards are recycled through a stack and refreshed in
 * place by the adapter's notifyDataSetChanged, which relies on the position and usage tags set in
 * updateSingleCardView. Favorite taps go through ItemManager, and the ItemCounterEvent posted on
 * EventBus updates the matching entry and its visible card.
 */
package com.beltetor.solo.view.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.selfwidget.TuoMaskGuideChildDO;
import com.beltetor.solo.selfwidget.TuoMaskGuideUtil;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.DisplayUtil;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ItemPriceParseUtil;
import com.beltetor.solo.utils.ListUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.TaoBaoUtil;
import com.beltetor.solo.utils.UMengUtil;
import com.beltetor.solo.utils.ViewCacheUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.welcome.IndexPageActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Stack;

public class InItemChannel extends CommonActionBar {

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Every item fetched so far, in page order; adapter positions index straight into it, so
     * position == itemList.size() is the loading card.
     */
    private ArrayList<ItemWaterfallResponse> itemList = new ArrayList();
    private WaterfallManager waterfallManager;
    /**
     * Reused for every request; its start is advanced by the success callback so each call asks
     * for the next page.
     */
    private ItemInfoQuery itemInfoQuery;
    private long channelId;
    private OkHttpRequestCallBack<ArrayList<ItemWaterfallResponse>> itemCallback;
    private OkHttpRequestCallBack<Void> sendFavoritesCallback;
    private OkHttpRequestCallBack<Void> cancelFavoritesCallback;
    /**
     * Marks a card view as currently bound by updateSingleCardView, so the adapter's refresh pass
     * can tell bound children from others.
     */
    private String USING_VIEW_TAG = "using_view_tag";
    /**
     * Tag on the loading TextView of the card currently acting as the loading page; loadError and
     * the retry click look for it.
     */
    private String CURRENT_VISIBLE_LOADING = "current_visible_loading";
    private String STATUS_ERROR = "status_error";
    /**
     * Keeps three pages on each side of the current one attached, so up to seven card views can be
     * children of the pager at once.
     */
    private int offsetLimit = 3;
    /**
     * While true the adapter shows one extra loading page; set to false by allLoaded once a short
     * or empty page arrives.
     */
    private boolean hasMore = true;
    /**
     * Guards against overlapping requests: set in loadItemData and cleared by the after-callback
     * listener on itemCallback.
     */
    private boolean isLoading = false;
    private boolean isStrangeScreen = false;
    private boolean hasSendLogE33 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_item_channel);
        Boolean isFromNotificationOpen = (Boolean) getIntent().getSerializableExtra("isFromNotificationOpen");
        // A smart bar, or a screen ratio below 16:9 (about 1.78) as reported by DisplayUtil, hides
        // the action bar and uses the in-layout back button. updateCenterText skips the date title
        // in this mode.
        isStrangeScreen = DisplayUtil.hasSmartBar() || DisplayUtil.getScreenRate(getApplicationContext()) < 16.0f / 9;
        if (isStrangeScreen) {
            getSupportActionBar().hide();
            View back = findViewById(R.id.back);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            // When opened from a notification there may be no screen underneath, so back
            // explicitly opens IndexPageActivity on tab 0 before finishing.
            if (isFromNotificationOpen != null && isFromNotificationOpen) {
                setLeftImage(R.drawable.publish_return, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getBaseContext(), IndexPageActivity.class);
                        intent.putExtra("indexPageTabPosition", 0);
                        startActivity(intent);
                        finish();
                    }
                });
            } else {
                setLeftImage(R.drawable.new_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(offsetLimit);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs the event once per activity instance, the first time the second card
                // becomes selected.
                if (position == 1 && !hasSendLogE33) {
                    UMengUtil.SendEventToUmeng(getApplicationContext(), "e33");
                    hasSendLogE33 = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        waterfallManager = WaterfallManager.getInstance();
        itemInfoQuery = new ItemInfoQuery();
        itemInfoQuery.userId = TuoApplication.instance.getLoginUserId();
        // Defaults to 0 when the launching intent carries no channelId.
        channelId = getIntent().getLongExtra("channelId", 0);
        initViewPager();


        // Paging rule: an empty reply or one shorter than pageSize ends paging. A full page adds
        // the items and moves start forward. With pageSize 20, a reply of 20 moves start from 0 to
        // 20; a later reply of 7 is appended and calls allLoaded.
        itemCallback = new OkHttpRequestCallBack<ArrayList<ItemWaterfallResponse>>(this) {
            @Override
            public void onBizSuccess(ArrayList<ItemWaterfallResponse> data) {
                if (ListUtils.isEmpty(data)) {
                    allLoaded();
                } else {
                    itemList.addAll(data);
                    if (data.size() < itemInfoQuery.pageSize) {
                        allLoaded();
                    } else {
                        pagerAdapter.notifyDataSetChanged();
                        itemInfoQuery.start = itemInfoQuery.start + data.size();
                    }
                }
            }

            @Override
            public void onBizFailure(TuoResult<ArrayList<ItemWaterfallResponse>> result) {
                super.onBizFailure(result);
                // Both failure paths turn the visible loading card into a tap-to-retry card
                // instead of leaving it spinning.
                loadError();
            }

            @Override
            public void onSystemFailure(String url, String errorMsg) {
                super.onSystemFailure(url, errorMsg);
                loadError();
            }
        };
        itemCallback.addAfterCallbackListener(new OkHttpRequestCallBack.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                // Resetting here, rather than in each branch, lets the next loadItemData call
                // proceed after success and after both kinds of failure.
                isLoading = false;
            }
        });

        sendFavoritesCallback = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                // The input parameter is the item id passed to ItemManager, so the event names
                // exactly the item that was toggled.
                final Long itemId = (Long) getInputParam();
                // Count 1 means favorited and 2 means unfavorited; onEvent here, and any other
                // registered subscriber, applies the change.
                EventBus.getDefault().post(new ItemCounterEvent(itemId, 1));
            }
        };
        // Error messages are suppressed for both favorite requests, so a failed toggle changes
        // nothing on screen.
        sendFavoritesCallback.setDisableErrorInfo(true);
        sendFavoritesCallback.setDisableSystemErrorInfo(true);
        cancelFavoritesCallback = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                final Long itemId = (Long) getInputParam();
                EventBus.getDefault().post(new ItemCounterEvent(itemId, 2));
            }
        };
        cancelFavoritesCallback.setDisableErrorInfo(true);
        cancelFavoritesCallback.setDisableSystemErrorInfo(true);

        // Runs after every callback above is assigned, because the request is handed itemCallback
        // directly.
        loadItemData();

        EventBus.getDefault().register(this);

    }

    /**
     * Finds the child whose loading view carries the loading tag, shows the retry text, and sets
     * STATUS_ERROR under R.id.status, which the loading click listener requires before retrying.
     * It stops at the first match; if no loading card is attached, nothing changes.
     */
    private void loadError() {
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (CURRENT_VISIBLE_LOADING.equals(viewPager.getChildAt(i).findViewById(R.id.loading).getTag())) {
                TextView loading = (TextView) viewPager.getChildAt(i).findViewById(R.id.loading);
                loading.setText("加载失败,点击重试");
                loading.setTag(R.id.status, STATUS_ERROR);
                return;
            }
        }
    }

    /**
     * Refreshing the adapter drops the trailing loading page from getCount and removes its
     * attached view.
     */
    private void allLoaded() {
        hasMore = false;
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Applies a favorite change to the first entry whose item id matches, then stops. The count
     * and the selected state change together so the card's heart and number stay consistent. Other
     * count values leave the entry untouched.
     */
    public void onEvent(ItemCounterEvent event) {
        for (int i = 0; i < itemList.size(); i++) {
            if (!itemList.get(i).getItemInfo().getItemId().equals(event.getItemId()))
                continue;
            switch (event.count) {
                case 1:
                    itemList.get(i).getItemInfo().getItemCounter().addFavoriteNum(1);
                    itemList.get(i).setFavorite(true);
                    pagerAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    itemList.get(i).getItemInfo().getItemCounter().addFavoriteNum(-1);
                    itemList.get(i).setFavorite(false);
                    pagerAdapter.notifyDataSetChanged();
                default:
                    break;
            }
            break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests tagged with this activity so no callback touches views after
        // destruction.
        OkHttpUtils.getInstance().cancel(this);
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter() {

            // Views removed by destroyItem wait here and are popped by instantiateItem, so card
            // layouts are inflated only when the stack is empty.
            private Stack<View> viewCache = new Stack<View>();

            @Override
            public int getCount() {
                // Example: 5 items with more to load gives 6 pages, and page 5 is the loading
                // card; once hasMore is false the count is 5.
                return hasMore ? itemList.size() + 1 : itemList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            /**
             * 数据改变后更新正在使用的viewHolder
             */
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                int childCount = viewPager.getChildCount();
                // Walks backwards because destroyItem removes a child from the pager, which would
                // shift the indices of any children not yet visited.
                for (int i = childCount - 1; i >= 0; i--) {
                    //检查是否为正在使用的view
                    if (USING_VIEW_TAG.equals(viewPager.getChildAt(i).getTag(R.id.tag))) {
                        int position = (int) viewPager.getChildAt(i).getTag(R.id.position);
                        // A bound loading card either becomes a real item when new data arrived,
                        // handled by the else branch, or is recycled once paging has ended.
                        if (position == itemList.size()) {
                            //该位置是加载页,移除并回收
                            if (!hasMore) {
                                destroyItem(viewPager, position, viewPager.getChildAt(i));
                            }
                        } else {
                            // Only the current page drives the title date, so a refresh of
                            // neighbouring cards does not overwrite it.
                            if (position == viewPager.getCurrentItem()) {
                                updateCenterText(position);
                            }
                            updateSingleCardView(position, viewPager.getChildAt(i));
                        }
                    }
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                container.removeView(view);
                viewCache.push(view);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View cardView;
                // Click listeners are attached only when a view is first inflated. They read
                // position and data from view tags at click time, so a recycled view still acts on
                // whatever it is bound to now.
                if (viewCache.isEmpty()) {
                    cardView = View.inflate(InItemChannel.this, R.layout.in_item_cardview, null);
                    final RelativeLayout favouriteContainer = (RelativeLayout) cardView.findViewById(R.id.favourite_container);
                    adjustSize(cardView, favouriteContainer);
                    cardView.findViewById(R.id.loading).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retries only on the active loading card after loadError marked it;
                            // clearing the status afterwards stops repeated taps from starting
                            // more requests.
                            if (CURRENT_VISIBLE_LOADING.equals(v.getTag()) && STATUS_ERROR.equals(v.getTag(R.id.status))) {
                                loadItemData();
                                ((TextView) v).setText("正在加载...");
                                v.setTag(R.id.status, null);
                            }
                        }
                    });
                    favouriteContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag is the ItemWaterfallResponse set in updateSingleCardView;
                            // the container is hidden on loading cards, so a tap always has an
                            // item.
                            ItemWaterfallResponse itemInfo = (ItemWaterfallResponse) v.getTag();
                            if (itemInfo.isFavorite())
                                ItemManager.getInstance().cancelFavoriteItem(InItemChannel.this, cancelFavoritesCallback, itemInfo.getItemInfo().getItemId());
                            else
                                ItemManager.getInstance().favoriteItem(InItemChannel.this, sendFavoritesCallback, itemInfo.getItemInfo().getItemId());
                        }
                    });
                    final View priceCardView = cardView;
                    cardView.findViewById(R.id.price).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int viewPosition = (int) priceCardView.getTag(R.id.position);
                            // The bounds check keeps a tap on the loading card, where position
                            // equals itemList.size(), from indexing past the list.
                            ItemInfo itemInfo = viewPosition < itemList.size() ? itemList.get(viewPosition).getItemInfo() : null;
                            if (itemInfo != null) TaoBaoUtil.redirectToTaoBaoDetail(InItemChannel.this, itemInfo);
                        }
                    });
                    cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMengUtil.SendEventToUmeng(InItemChannel.this, "e34");
                            int viewPosition = (int) v.getTag(R.id.position);
                            ItemInfo itemInfo = viewPosition < itemList.size() ? itemList.get(viewPosition).getItemInfo() : null;
                            if (itemInfo != null) {
                                UMengUtil.SendEventToUmeng(InItemChannel.this, "e26", "selectIndex", String.valueOf(viewPosition), "mallItemId", String.valueOf(itemInfo.getOpenId()));
                                startActivity(IntentUtils.redirectToItemDetail(itemInfo.getItemId(), InItemChannel.this));
                            }
                        }
                    });
                } else {
                    // A recycled view keeps the sizes and listeners from its first inflation and
                    // is fully rebound below.
                    cardView = viewCache.pop();
                }
                // Binds before adding to the container so the tags read by notifyDataSetChanged
                // and the click listeners are present as soon as the view is a child.
                updateSingleCardView(position, cardView);
                container.addView(cardView);
                return cardView;
            }

            /**
             * 异形屏且屏宽不超过1080时隐藏喜欢区域并限制描述行数;图片按屏宽设为正方形
             */
            private void adjustSize(View cardView, RelativeLayout favouriteContainer) {
                if (isStrangeScreen && DisplayUtil.getScreenWidth(getApplicationContext()) <= 1080) {
                    favouriteContainer.setVisibility(View.GONE);
                    TextView itemDesc = ViewCacheUtils.findViewWithCache(cardView, R.id.item_desc);
                    itemDesc.setMaxLines(2);
                }
                // The picture is a square as wide as the screen minus 24dp of margin on each side.
                // Example: a 1080px screen where 24dp is 72px gives a 936 by 936 picture.
                int target = DisplayUtil.getScreenWidth(getApplicationContext()) - DisplayUtil.dp2px(getApplicationContext(), 24) * 2;
                ViewGroup.LayoutParams picLp = cardView.findViewById(R.id.pic).getLayoutParams();
                picLp.height = target;
                picLp.width = target;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Each selection sets the title to the selected item's date; the loading page leaves the
        // title unchanged.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateCenterText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateCenterText(int position) {
        // Skipped on the special screens because the action bar holding the title is hidden there.
        if (!isStrangeScreen && position < itemList.size()) {
            ItemWaterfallResponse data = itemList.get(position);
            setCenterText(DateParseUtil.dateFormate(data.getItemInfo().getGmtCreate(), "MM/dd"));
        }
    }

    /**
     * Binds one card to a position and tags it with that position and the in-use marker. Positions
     * inside itemList show the item; the position just past the end shows the loading state and
     * asks for the next page. That request is ignored by loadItemData while one is running or
     * after paging ended, so rebinding the loading card is harmless.
     */
    private void updateSingleCardView(int position, View v) {
        v.setTag(R.id.tag, USING_VIEW_TAG);
        v.setTag(R.id.position, position);
        SimpleDraweeView pic = ViewCacheUtils.findViewWithCache(v, R.id.pic);
        TextView loading = ViewCacheUtils.findViewWithCache(v, R.id.loading);
        TextView itemName = ViewCacheUtils.findViewWithCache(v, R.id.item_name);
        TextView itemDesc = ViewCacheUtils.findViewWithCache(v, R.id.item_desc);
        TextView itemPrice = ViewCacheUtils.findViewWithCache(v, R.id.price);
        ImageView favourite = ViewCacheUtils.findViewWithCache(v, R.id.favourite);
        TextView favouriteCount = ViewCacheUtils.findViewWithCache(v, R.id.favourite_count);
        View favouriteContainer = ViewCacheUtils.findViewWithCache(v, R.id.favourite_container);
        if (position < itemList.size()) {
            ItemInfo itemInfo = itemList.get(position).getItemInfo();
            pic.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            loading.setTag(null);
            // Only the first picture is shown; a card with no pictures keeps whatever image the
            // recycled view last displayed.
            if (ListUtils.isNotEmpty(itemInfo.getPics())) {
                ImageLoader.displayImageForItem(pic, itemInfo.getPics().get(0), "640");
            }
            itemName.setText(itemInfo.getItemTitle());
            itemDesc.setText(itemInfo.getItemDesc());
            itemPrice.setText(ItemPriceParseUtil.parseItemPrice2YuanStyle(itemInfo.getUmpPrice()));
            favourite.setSelected(itemList.get(position).isFavorite());
            favouriteCount.setText("喜欢 " + itemInfo.getItemCounter().getFavoritesNum());
            favouriteContainer.setVisibility(View.VISIBLE);
            // The favorite click listener reads this tag to decide between favoriting and
            // cancelling.
            favouriteContainer.setTag(itemList.get(position));
        } else {
            pic.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            // Marks this as the active loading card so loadError can find it if the request fails.
            loading.setTag(CURRENT_VISIBLE_LOADING);
            itemName.setText("");
            itemDesc.setText("");
            itemPrice.setText("");
            favouriteContainer.setVisibility(View.GONE);
            loadItemData();
        }
    }

    /**
     * Starts a request only when more pages exist and none is in flight; isLoading is cleared by
     * the after-callback listener, not here.
     */
    private void loadItemData() {
        synchronized (this) {
            if (hasMore) {
                if (!isLoading) {
                    isLoading = true;
                    waterfallManager.getItemWaterfall(this, itemInfoQuery, channelId, itemCallback, this);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.SendEventToUmeng(this, "e32");
        // The swipe guide is shown once. The preference is set to false right after the overlay is
        // added, so later resumes skip it.
        if (PrefUtils.getFromPrefs(this, "inItemSwipe", true)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TuoMaskGuideChildDO sectionGuide = new TuoMaskGuideChildDO();
                    sectionGuide.imgResId = R.drawable.in_item_swipe;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // Places the guide image 60dp above the vertical middle of the screen,
                    // corrected for the status bar height.
                    params.topMargin = DisplayUtil.getScreenHeight(InItemChannel.this) / 2 - DisplayUtil.dp2px(InItemChannel.this, 60) - DisplayUtil.getStatusBarHeight(InItemChannel.this);
                    sectionGuide.picLayoutParams = params;
                    // A zero-sized transparent area is passed along with area type 0.
                    params = new RelativeLayout.LayoutParams(0, 0);
                    sectionGuide.transparentAreaParams = params;
                    sectionGuide.transparentAreaType = 0;
                    TuoMaskGuideUtil.addGuideView(InItemChannel.this, sectionGuide);
                    PrefUtils.saveToPrefs(InItemChannel.this, "inItemSwipe", false);
                }
            }, 100);
        }
    }
}
