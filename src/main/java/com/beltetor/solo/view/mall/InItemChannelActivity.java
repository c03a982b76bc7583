/*
 * Shows a channel's items as horizontally swiped cards in a ViewPager and loads them page by page.
 * onCreate builds the pager and three request callbacks, then asks for the first page. Each page
 * is appended to itemList and advances the query cursor. While more pages are expected, a trailing
 * loading card stands in for the next page, and binding that card starts the next request. The
 * adapter reuses detached cards through a stack, and it rebinds attached cards when data changes.
 * Favourite toggles are sent to the server, and their success events come back through EventBus to
 * update the counts in itemList.
 */
package com.beltetor.solo.view.mall;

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
import com.beltetor.solo.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.selfwidget.GuideChildInfo;
import com.beltetor.solo.selfwidget.GuideHelper;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.NotificationActionBarActivity;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.ArrayList;
import java.util.Stack;

import de.greenrobot.event.EventBus;

/**
 * 专场页面
 */
public class InItemChannelActivity extends NotificationActionBarActivity {

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    /**
     * Holds the loaded items in page order. Its size is also the adapter position of the trailing
     * loading card.
     */
    private ArrayList<ItemWaterfallResponse> itemList = new ArrayList<>();
    /**
     * The paging query sent with every request. Only the cursor changes after setup: it counts the
     * items received from full pages.
     */
    private ItemInfoQuery itemInfoQuery;
    private WaterfallManager waterfallManager;
    private BizCallback<ArrayList<ItemWaterfallResponse>> itemCallback;
    private BizCallback<Void> sendFavoritesCallback;
    private BizCallback<Void> cancelFavoritesCallback;

    /**
     * USING_VIEW_TAG marks cards bound by updateSingleCardView. CURRENT_VISIBLE_LOADING marks the
     * loading text of a placeholder card. STATUS_ERROR is stored under R.id.status so that a tap
     * on that text retries.
     */
    private String USING_VIEW_TAG = "using_view_tag";
    private String CURRENT_VISIBLE_LOADING = "current_visible_loading";
    private String STATUS_ERROR = "status_error";
    /**
     * Keeps this many pages alive on each side of the current one, so up to seven cards can be
     * attached and rebound by notifyDataSetChanged.
     */
    private int offsetLimit = 3;
    /**
     * hasMore means a trailing loading card exists and requests are allowed. isLoading blocks a
     * second request while one is in flight.
     */
    private boolean hasMore = true;
    private boolean isLoading = false;
    private long channelId;
    /**
     * True for notch screens or aspect ratios below 16:9. Such screens hide the action bar, use
     * the in-layout back button, skip the date title and get compacted cards.
     */
    private boolean isStrangeScreen = false;
    /**
     * Makes the e33 event fire only once per activity instance.
     */
    private boolean hasSendLogE33 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_item_channel_aty);
        // A 4:3 screen gives about 1.33, which is below 16/9 (about 1.78), so it counts as well as
        // any notch screen.
        isStrangeScreen = ScreenUtils.isNotchScreen() || ScreenUtils.getScreenRatio() < 16f / 9f;

        if (isStrangeScreen) {
            getSupportActionBar().hide();
            View back = findViewById(R.id.back);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the screen was opened from a notification, back first starts the main
                    // screen and then finishes.
                    if (isFromNotificationOpen) {
                        startActivity(IntentFactory.createMainIntent(InItemChannelActivity.this));
                    }
                    finish();
                }
            });
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(offsetLimit);
        // This listener is added with addOnPageChangeListener. It keeps firing alongside the one
        // set with setOnPageChangeListener in initViewPager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the second card, so e33 records the first swipe away from the
                // opening card.
                if (position == 1 && !hasSendLogE33) {
                    StatisticsUtils.onEvent(getApplicationContext(), "e33");
                    hasSendLogE33 = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        waterfallManager = WaterfallManager.getInstance();
        itemInfoQuery = new ItemInfoQuery();
        itemInfoQuery.cursor = 0;
        itemInfoQuery.userId = TuoApplication.instance.getLoginUserId();
        // Falls back to 0 when the intent has no channelId extra.
        channelId = getIntent().getLongExtra("channelId", 0);

        // The adapter must exist before any callback runs, since the success and failure paths
        // both call pagerAdapter.
        initViewPager();

        itemCallback = new BizCallback<ArrayList<ItemWaterfallResponse>>(this) {
            @Override
            public void onBizSuccess(ArrayList<ItemWaterfallResponse> data) {
                // An empty page ends paging: hasMore turns false and the loading card is dropped.
                if (CollectionUtils.isEmpty(data)) {
                    allLoaded();
                } else {
                    itemList.addAll(data);
                    // A short page also ends paging. For example, with a pageSize of 20 and 7
                    // items returned, the 7 are appended and allLoaded refreshes. The cursor is
                    // not advanced then, because no further request uses it.
                    if (data.size() < itemInfoQuery.pageSize) {
                        allLoaded();
                    } else {
                        // For a full page the cards are refreshed and the cursor moves on, for
                        // example from 0 to 20 for the next request.
                        pagerAdapter.notifyDataSetChanged();
                        itemInfoQuery.cursor += data.size();
                    }
                }
            }

            @Override
            public void onBizFailure(TuoResult<ArrayList<ItemWaterfallResponse>> tuoResult) {
                super.onBizFailure(tuoResult);
                // The visible loading card becomes a tap-to-retry prompt.
                loadError();
            }

            @Override
            public void onSystemFailure(String url, String errorMsg) {
                super.onSystemFailure(url, errorMsg);
                loadError();
            }
        };

        // Clears isLoading once the callback has run, so the next placeholder bind or retry tap
        // can request again.
        itemCallback.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                isLoading = false;
            }
        });

        sendFavoritesCallback = new BizCallback<Void>(this) {

            @Override
            public void onBizSuccess(Void data) {
                // The item id is taken from the callback's input parameter. onEvent treats count 1
                // as a new favourite.
                Long itemId = (Long) getInputParam();
                EventBus.getDefault().post(new ItemCounterEvent(itemId, 1));
            }
        };
        // Errors from favourite requests are kept silent. The card changes only on success.
        sendFavoritesCallback.setDisableErrorInfo(true);
        sendFavoritesCallback.setDisableSystemErrorInfo(true);

        cancelFavoritesCallback = new BizCallback<Void>(this) {

            @Override
            public void onBizSuccess(Void data) {
                Long itemId = (Long) getInputParam();
                // onEvent treats count 2 as a removed favourite.
                EventBus.getDefault().post(new ItemCounterEvent(itemId, 2));
            }
        };
        cancelFavoritesCallback.setDisableErrorInfo(true);
        cancelFavoritesCallback.setDisableSystemErrorInfo(true);

        loadItemData();
        // Registers onEvent to receive ItemCounterEvent. onDestroy undoes this.
        EventBus.getDefault().register(this);

    }

    /**
     * Finds the first attached card whose loading text is tagged CURRENT_VISIBLE_LOADING. It sets
     * the failure text and STATUS_ERROR, which the text's click listener checks before retrying.
     * If no such card is attached, nothing changes.
     */
    private void loadError() {
        View child;
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            child = viewPager.getChildAt(i);
            if (CURRENT_VISIBLE_LOADING.equals(child.findViewById(R.id.loading).getTag())) {
                TextView loadingText = (TextView) viewPager.getChildAt(i).findViewById(R.id.loading);
                loadingText.setText("加载失败,点击重试");
                loadingText.setTag(R.id.status, STATUS_ERROR);
                break;
            }
        }
    }

    /**
     * Turning hasMore off shrinks getCount by one. The adapter's notifyDataSetChanged override
     * then detaches and recycles the loading card.
     */
    private void allLoaded() {
        hasMore = false;
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Handles ItemCounterEvent. It finds the first item with the event's id and moves its
     * favourite count by plus or minus one. It also sets the flag and refreshes the cards. Counts
     * other than 1 and 2 are ignored.
     */
    public void onEvent(ItemCounterEvent itemCounterEvent) {
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getItemInfo().getItemId().equals(itemCounterEvent.getItemId())) {
                switch (itemCounterEvent.count) {
                    case 1:
                        itemList.get(i).getItemInfo().getItemCounter().addFavoriteNum(1);
                        itemList.get(i).setFavorite(true);
                        pagerAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        itemList.get(i).getItemInfo().getItemCounter().addFavoriteNum(-1);
                        itemList.get(i).setFavorite(false);
                        pagerAdapter.notifyDataSetChanged();
                        break;
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().remove(this);
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter() {

            // Holds cards removed by destroyItem, which instantiateItem reuses in LIFO order.
            // Reused cards keep the listeners from their first inflation.
            private Stack<View> recycledViews = new Stack<>();

            @Override
            public int getCount() {
                // Adds one slot for the loading card while hasMore is true. With 20 items and more
                // pending, the count is 21 and position 20 is the placeholder.
                return hasMore ? itemList.size() + 1 : itemList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object returned by instantiateItem is the card view itself.
                return view == object;
            }

            // getItemPosition is not overridden, so ViewPager keeps existing pages in place after
            // the base call. This loop rebinds them by hand. It walks children from last to first
            // because destroyItem removes children, which would shift the indexes still to be
            // visited.
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                int childCount = viewPager.getChildCount();
                for (int i = childCount - 1; i >= 0; i--) {
                    // Only cards bound by updateSingleCardView carry this tag, so other children
                    // are skipped.
                    if (USING_VIEW_TAG.equals(viewPager.getChildAt(i).getTag(R.id.tag))) {
                        int position = (int) viewPager.getChildAt(i).getTag(R.id.position);

                        // A view whose position equals the item count is the trailing loading
                        // card. Once no more pages are expected it is detached and recycled here.
                        // An old placeholder whose position now holds data is rebound instead.
                        if (position == itemList.size()) {
                            if (!hasMore) {
                                destroyItem(viewPager, position, viewPager.getChildAt(i));
                            }
                        } else {
                            // Keeps the date title in step with the card currently in view.
                            if (position == viewPager.getCurrentItem()) {
                                updateCenterText(position);
                            }
                            // A card bound as a placeholder whose position now holds data is
                            // filled with that item here.
                            updateSingleCardView(position, viewPager.getChildAt(i));
                        }
                    }
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object view) {
                View recycledView = (View) view;
                container.removeView(recycledView);
                recycledViews.push(recycledView);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View cardView;
                // Listeners are attached only on fresh inflation. They read the position and the
                // item from view tags, so they stay correct after the card is rebound.
                if (recycledViews.isEmpty()) {
                    cardView = View.inflate(InItemChannelActivity.this, R.layout.in_item_cardview, null);
                    final RelativeLayout favouriteContainer = (RelativeLayout) cardView.findViewById(R.id.favourite_container);

                    setupCardView(cardView, favouriteContainer);
                    cardView.findViewById(R.id.loading).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retries only from a placeholder that is in the error state. Clearing
                            // the status makes further taps do nothing until the next failure.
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
                            // The tag is the ItemWaterfallResponse set by updateSingleCardView.
                            // The current favourite flag picks cancel or add. The flag itself
                            // changes only when the success event arrives in onEvent.
                            final ItemWaterfallResponse itemInfo = (ItemWaterfallResponse) v.getTag();
                            if (itemInfo.isFavorite()) {
                                ItemManager.getInstance().cancelFavoriteItem(InItemChannelActivity.this, cancelFavoritesCallback, itemInfo.getItemInfo().getItemId());
                            } else {
                                ItemManager.getInstance().favoriteItem(InItemChannelActivity.this, sendFavoritesCallback, itemInfo.getItemInfo().getItemId());
                            }
                        }
                    });
                    cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsUtils.onEvent(InItemChannelActivity.this, "e34");
                            int position = (int) v.getTag(R.id.position);
                            ItemInfo itemInfo = null;
                            // The placeholder position has no item, so a tap there only logs e34.
                            if (position < itemList.size()) {
                                itemInfo = itemList.get(position).getItemInfo();
                            }
                            if (itemInfo != null) {
                                StatisticsUtils.onEvent(InItemChannelActivity.this, "e26",
                                        "selectIndex", String.valueOf(position), "mallItemId", String.valueOf(itemInfo.getOpenId()));
                                startActivity(IntentFactory.createItemDetailIntent(itemInfo.getItemId(), InItemChannelActivity.this));
                            }
                        }
                    });
                } else {
                    cardView = recycledViews.pop();
                }
                // Every card, fresh or recycled, is bound before it is added to the container.
                updateSingleCardView(position, cardView);
                container.addView(cardView);
                return cardView;
            }

            private void setupCardView(View cardView, RelativeLayout favouriteContainer) {
                // On unusual screens at most 1080 px wide, inflation sets the favourite area to
                // GONE and limits the description to two lines.
                if (isStrangeScreen && ScreenUtils.getScreenWidth() <= 1080) {
                    favouriteContainer.setVisibility(View.GONE);
                    TextView itemDesc = (TextView) cardView.findViewById(R.id.item_desc);
                    itemDesc.setMaxLines(2);
                }
                // Makes the picture square: screen width minus 24 dp on each side. At a width of
                // 1080 px and 3x density this is 1080 − 72·2 = 936 px.
                int pictureSize = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(24.0F) * 2;
                ViewGroup.LayoutParams picLp = cardView.findViewById(R.id.pic).getLayoutParams();
                picLp.height = pictureSize;
                picLp.width = pictureSize;
            }

        };

        viewPager.setAdapter(pagerAdapter);
        // Sets ViewPager's single legacy listener. It is separate from the one added in onCreate,
        // so both receive page selections.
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
        // The date title is skipped on unusual screens and for the placeholder position, which has
        // no item.
        if (!isStrangeScreen && position < itemList.size()) {
            ItemWaterfallResponse data = itemList.get(position);
            setCenterText(DateUtils.format(data.getItemInfo().getGmtCreate(), "MM/dd"));
        }
    }

    /**
     * Binds one card. The tags record that it is in use and its position, which
     * notifyDataSetChanged and the click listener read. Data positions show the item. The
     * placeholder position clears the fields and requests the next page, and loadItemData ignores
     * repeated requests.
     */
    private void updateSingleCardView(int position, View cardView) {
        cardView.setTag(R.id.tag, USING_VIEW_TAG);
        cardView.setTag(R.id.position, position);

        SimpleDraweeView pic = (SimpleDraweeView) cardView.findViewById(R.id.pic);
        TextView loading = (TextView) cardView.findViewById(R.id.loading);
        TextView itemName = (TextView) cardView.findViewById(R.id.item_name);
        TextView itemDesc = (TextView) cardView.findViewById(R.id.item_desc);
        TextView itemPrice = (TextView) cardView.findViewById(R.id.price);
        ImageView favourite = (ImageView) cardView.findViewById(R.id.favourite);
        TextView favouriteCount = (TextView) cardView.findViewById(R.id.favourite_count);
        View favouriteContainer = (View) cardView.findViewById(R.id.favourite_container);

        if (position < itemList.size()) {
            ItemInfo itemInfo = itemList.get(position).getItemInfo();
            pic.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            // Clearing this tag keeps loadError from marking a card that now shows data.
            loading.setTag(null);
            // Only the first picture is loaded.
            if (CollectionUtils.isNotEmpty(itemInfo.getPics())) {
                ImageLoader.display(pic, itemInfo.getPics().get(0), 640);
            }
            itemName.setText(itemInfo.getItemTitle());
            itemDesc.setText(itemInfo.getItemDesc());
            // Shows the UMP price when isUmpShown is true, otherwise the normal price.
            itemPrice.setText(itemInfo.isUmpShown() ? itemInfo.getUmpPrice().getPriceDesc() : itemInfo.getPrice().getPriceDesc());
            favourite.setSelected(itemList.get(position).isFavorite());
            // A count of zero shows a label instead of the number.
            favouriteCount.setText(itemInfo.getItemCounter().getFavoritesNum() == 0 ? "喜欢" : "" + itemInfo.getItemCounter().getFavoritesNum());
            favouriteContainer.setVisibility(View.VISIBLE);
            // The favourite click listener reads this tag.
            favouriteContainer.setTag(itemList.get(position));
        } else {
            pic.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            loading.setTag(CURRENT_VISIBLE_LOADING);
            itemName.setText("");
            itemDesc.setText("");
            itemPrice.setText("");
            favouriteContainer.setVisibility(View.GONE);
            loadItemData();
        }
    }

    /**
     * Does nothing after paging has ended or while a request is in flight. The after-callback
     * listener clears isLoading.
     */
    private synchronized void loadItemData() {
        if (hasMore && !isLoading) {
            isLoading = true;

            waterfallManager.getItemWaterfall(this, itemInfoQuery, channelId, itemCallback, InItemChannelActivity.this);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.onEvent(this, "e32");
        // The swipe guide appears only while the preference is unset or true. It is shown 100 ms
        // after resume, and then the preference is set to false.
        if (PrefUtils.getFromPrefs(this, "inItemSwipe", true)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideChildInfo sectionGuide = new GuideChildInfo();
                    sectionGuide.imageResId = R.drawable.guide_in_item_swipe;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // Places the guide image 60 dp above the vertical centre, less the status bar
                    // height. At 1920 px height, 3x density and a 72 px status bar: 960 − 180 − 72
                    // = 708 px.
                    params.topMargin = ScreenUtils.getScreenHeight() / 2 - ScreenUtils.dpToPx(60.0F) - ScreenUtils.getStatusBarHeight();
                    sectionGuide.imageLayoutParams = params;
                    GuideHelper.show(InItemChannelActivity.this, true, sectionGuide);
                    PrefUtils.saveToPrefs(InItemChannelActivity.this, "inItemSwipe", false);
                }
            }, 100);
        }
    }

}
