/*
 * Shows the community hot page as a grid list built from one POST response. The first-page request
 * and pull-to-refresh both send the visit map from HotNavigationStore and share one callback path,
 * which hands the response to the inner fragment. assembly then turns that response into
 * WaterfallItems, delegating each content layout to HotPageContentAssembler. isInit marks whether
 * the next response counts as an initial load and is set back by refresh. Event bus handlers
 * insert or remove a single audio header item while the view exists.
 */
package com.beltetor.solo.plugin.community.hot.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.finger.util.PositiveNumberUtils;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.detail.util.CommunityChargeEvent;
import com.beltetor.solo.plugin.community.hot.data.HotNavigationStore;
import com.beltetor.solo.plugin.community.hot.data.dto.HotPageResponse;
import com.beltetor.solo.plugin.community.hot.data.event.CommunityHotAudioCloseEvent;
import com.beltetor.solo.plugin.community.hot.view.vh.CommunityHotAudioVH;
import com.beltetor.solo.plugin.community.hot.view.vh.CommunityHotBannerVH;
import com.beltetor.solo.plugin.community.hot.view.vh.CommunityHotMusicVH;
import com.beltetor.solo.plugin.community.hot.view.vh.CommunityHotNavigation2MenuVH;
import com.beltetor.solo.plugin.community.hot.view.vh.CommunityHotNavigation3MenuVH;
import com.beltetor.solo.plugin.community.hot.view.vh.CommunitySmallBannerVH;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.InitLoadingFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 热门Fragment
 */
@Description(name = "【交流】热门")
@Route(path = "/forum/hot_fragment")
public class CommunityHotFragment extends SimpleFragment {
    /**
     * Created by initQuery; setInitQuery resets its pageIndex, so initQuery must have run before a
     * refresh.
     */
    private BaseQuery mQuery;
    /**
     * 1 while the next response should count as an initial load and sent as the initial URL
     * parameter; cleared to 0 after a non-null response is handled and set back to 1 by
     * setInitQuery.
     */
    private int isInit = 1;

    public static CommunityHotFragment newInstance() {
        Bundle args = new Bundle();
        CommunityHotFragment fragment = new CommunityHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both ads resources are registered under this page's description before the view is
        // built; the event bus registration is undone in onDestroyView, so the onEvent handlers
        // only run while the view exists.
        AdsTracker.getInstance().registerResource(ResourceKeys.bannerKey(getDescription()), getDescription(), 1);
        AdsTracker.getInstance().registerResource(ResourceKeys.tabKey(getDescription()), getDescription(), 1);
        EventBusUtils.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        // Describes the first-page request: a paginated POST whose URL carries the token user id
        // and the current isInit, and whose body is the stored visit map.
        return new NetworkRequest() {
            @Override
            public String getUrl() {
                // Example: user 42 on an initial load gives
                // /api/v1.0/services/hot?userId=42&initial=1.
                return String.format(Locale.getDefault(), "/api/v1.0/services/hot?userId=%d&initial=%d", UserSession.getInstance().getTokenUserId(), isInit);
            }

            @Override
            public Object getRequestBody() {
                // Read again from preferences on each call, so visits recorded since the last
                // request are included.
                return HotNavigationStore.loadVisits();
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                // A fresh callback per request, built the same way as the one used by onRefresh.
                return getHotPageCallBack();
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<HotPageResponse>>() {
                };
            }

            @Override
            public String getHttpMethod() {
                return "POST";
            }

            @Override
            public boolean pagenation() {
                return true;
            }
        };
    }

    @Override
    protected BaseQuery initQuery() {
        mQuery = new BaseQuery();
        return mQuery;
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        // Supplies no request for later pages.
        return null;
    }

    @Override
    protected Integer getSpanSizeByItemViewType(Class itemClass) {

        // Full-row and footer holder types keep the base class span size; every other item type,
        // such as the content cards from HotPageContentAssembler, takes 3 spans.
        if (itemClass == BannerViewHolder.class ||
                itemClass == CommunityHotBannerVH.class ||
                itemClass == CommunitySmallBannerVH.class ||
                itemClass == CommunityHotAudioVH.class ||
                itemClass == CommunityHotNavigation3MenuVH.class ||
                itemClass == CommunityHotNavigation2MenuVH.class ||
                itemClass == CommunityHotMusicVH.class ||
                itemClass == InitLoadingFooterViewHolder.class ||
                itemClass == LoadingMoreFooterViewHolder.class ||
                itemClass == SplitLineViewHolder.class)
            return super.getSpanSizeByItemViewType(itemClass);
        return 3;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemOffsetsByItemViewType(Class itemViewHolder) {
        // Only item types outside this list get the card spacing below; the listed types fall
        // through to the base class decoration.
        if (itemViewHolder != BannerViewHolder.class &&
                itemViewHolder != CommunityHotBannerVH.class &&
                itemViewHolder != CommunitySmallBannerVH.class &&
                itemViewHolder != CommunityHotAudioVH.class &&
                itemViewHolder != CommunityHotNavigation3MenuVH.class &&
                itemViewHolder != CommunityHotNavigation2MenuVH.class &&
                itemViewHolder != CommunityHotMusicVH.class &&
                itemViewHolder != LoadingMoreFooterViewHolder.class &&
                itemViewHolder != SplitLineViewHolder.class) {
            return new RecyclerView.ItemDecoration() {
                // Spacing sizes are resolved once, when the decoration is created.
                int outerSpacing = DisplayUtils.getDimensionPx(R.dimen.community_dp_7_5);
                int innerSpacing = DisplayUtils.getDimensionPx(R.dimen.dp_20);
                int bottomSpacing = DisplayUtils.getDimensionPx(R.dimen.dp_30);

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Requires a GridLayoutManager whose span lookup is a TuoSpanSizeLoopup; any
                    // other manager or lookup fails these casts.
                    GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                    int position = parent.getChildAdapterPosition(view);
                    TuoSpanSizeLoopup spanSizeLookup = (TuoSpanSizeLoopup) layoutManager.getSpanSizeLookup();
                    // An item whose getPrevTotalSpanSize plus its own span size is a multiple of
                    // the span count closes its row and gets the outer spacing on the left; other
                    // items get it on the right. Example with span count 6 and 3-span cards: the
                    // first card gives 0+3=3, not a multiple, so inner left and outer right; the
                    // second gives 3+3=6, so outer left and inner right.
                    if ((spanSizeLookup.getPrevTotalSpanSize(position) + spanSizeLookup.getSpanSize(position)) % layoutManager.getSpanCount() == 0) {
                        outRect.left = outerSpacing;
                        outRect.right = innerSpacing;
                    } else {
                        outRect.left = innerSpacing;
                        outRect.right = outerSpacing;
                    }
                    // Every decorated item gets the same bottom gap, whichever column it is in.
                    outRect.bottom = bottomSpacing;
                }
            };
        }
        return super.getItemOffsetsByItemViewType(itemViewHolder);
    }

    /**
     * Builds the response handler shared by the first-page request and onRefresh.
     */
    private OkHttpRequestCallBack<HotPageResponse> getHotPageCallBack() {
        OkHttpRequestCallBack<HotPageResponse> callBack = new OkHttpRequestCallBack<HotPageResponse>() {
            @Override
            public void onBizSuccess(HotPageResponse hotPageResponse) {
                receiveResponse(hotPageResponse);
            }

            public void receiveResponse(HotPageResponse hotPageResponse) {
                // A null payload is passed on as null with the last flag set to true, and isInit
                // stays as it was, so the next response still counts as initial.
                if (hotPageResponse == null) {
                    getInnerFragment().receiveData(null, false, true);
                } else {
                    // The flag is computed from isInit before it is cleared, so every later
                    // response computes it from 0 until a refresh sets isInit back to 1.
                    getInnerFragment().receiveData(hotPageResponse,
                            PositiveNumberUtils.isPositiveInteger(isInit), false);
                    isInit = 0;
                }
            }
        };

        // After the business callback, the raw TuoResult is handed to afterNetworkCallBack.
        callBack.addAfterCallbackListener(new AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                afterNetworkCallBack(result);
            }
        });
        return callBack;
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallItem> mList, boolean isRefresh, boolean isFirstPage, String resourceName) {
        // Items are appended in display order: top banner block, navigation menu, music card, then
        // content layouts with one middle banner inserted; data of any other type adds nothing.
        if (data instanceof HotPageResponse) {
            //////////////////  最上面的Banner /////////////////////
            HotPageResponse hotPageResponse = (HotPageResponse) data;
            if (CollectionUtils.isNotEmpty(hotPageResponse.getTopBanners())) {
                WaterfallItem waterfallItem = new WaterfallItem(CommunityHotBannerVH.class, hotPageResponse.getTopBanners());
                // The image radius and both split lines need an attached activity to resolve
                // dimensions; when detached, the banner is still added without them.
                if (getActivity() != null) {
                    waterfallItem.putParam("EXTRA_IMAGE_RADIUS", DisplayUtils.getDimensionPx(getActivity(), R.dimen.dp_6));
                }
                waterfallItem.putParam("EXTRA_INDICATOR_SHOW", false);
                waterfallItem.putParam("anaylyzeSourse", getDescription());
                mList.add(waterfallItem);
                if (getActivity() != null) {
                    mList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(getActivity(), R.dimen.dp_20), R.color.color_10)));
                }
            }
            if (CollectionUtils.isNotEmpty(hotPageResponse.getNavigationMenuResponses())) {
                // Only menus of exactly 3 or 2 entries get a holder; a menu with 1 entry or more
                // than 3 entries adds no row.
                if (hotPageResponse.getNavigationMenuResponses().size() == 3) {
                    mList.add(new WaterfallItem(CommunityHotNavigation3MenuVH.class, hotPageResponse.getNavigationMenuResponses()));
                } else if (hotPageResponse.getNavigationMenuResponses().size() == 2) {
                    mList.add(new WaterfallItem(CommunityHotNavigation2MenuVH.class, hotPageResponse.getNavigationMenuResponses()));
                }
            }
            if (hotPageResponse.getMusicInfoResponse() != null) {
                mList.add(new WaterfallItem(CommunityHotMusicVH.class, hotPageResponse.getMusicInfoResponse()));
            }

            if (CollectionUtils.isNotEmpty(hotPageResponse.getBaseLayoutResponses())) {
                // Each layout becomes zero or one item through HotPageContentAssembler, which is
                // given an empty resource name for ad registration.
                for (int i = 0; i < hotPageResponse.getBaseLayoutResponses().size(); i++) {
                    HotPageContentAssembler.assembleContent(hotPageResponse.getBaseLayoutResponses().get(i), mList, "",getActivity());
                    // The small banner follows the sixth layout (index 5), so it needs at least
                    // six layouts, and only the first middle banner is used. Example: with 8
                    // layouts it comes after whatever the sixth layout produced and before the
                    // seventh layout's item; with 5 layouts it is never added.
                    if (i == 5 && CollectionUtils.isNotEmpty(hotPageResponse.getMiddleBanners())) {
                        mList.add(new WaterfallItem(CommunitySmallBannerVH.class, hotPageResponse.getMiddleBanners().get(0)));
                        if (getActivity() != null) {
                            mList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(getActivity(), R.dimen.dp_20), R.color.color_10)));
                        }
                    }
                }
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh builds an absolute URL from the server host and asks the randomnew endpoint for
        // 10 items, posting the same visit map as the first-page request.
        String url = new StringBuilder(EnvironmentUtils.getServerHost()).append(String.format(Locale.getDefault(), "/api/v1.0/services/hot/randomnew?userId=%d&pageSize=10", UserSession.getInstance().getTokenUserId())).toString();
        // Resetting before the request makes the refreshed response count as an initial load
        // through isInit and restarts paging at index 0.
        setInitQuery();
        OkHttpUtils.getInstance().request("POST", url, HotNavigationStore.loadVisits(), getHotPageCallBack(), null, new TypeReference<TuoResult<HotPageResponse>>() {
        });
    }

    private void setInitQuery() {
        isInit = 1;
        mQuery.pageIndex = 0;
    }

    /**
     * Replaces the audio header: any existing audio item is removed first, the header count is
     * reset to 0, and a new audio item carrying the event is inserted at position 0, so repeated
     * events do not stack audio items.
     */
    public void onEvent(CommunityChargeEvent event) {
        if (event != null) {
            if (getInnerFragment() != null && getInnerFragment().getAdapter() != null) {
                removeAudioVH(getInnerFragment().getAdapter());
                getInnerFragment().resetHeaderCount(0);
                getInnerFragment().addHeader(0, new WaterfallItem(CommunityHotAudioVH.class, event), false);
            }
        }
    }

    /**
     * Removes the audio header item and resets the header count; nothing happens when the adapter
     * is not set yet.
     */
    public void onEvent(CommunityHotAudioCloseEvent event) {
        if (event != null) {
            if (getInnerFragment().getAdapter() != null) {
                removeAudioVH(getInnerFragment().getAdapter());
                getInnerFragment().resetHeaderCount(0);
            }
        }
    }

    private void removeAudioVH(WaterfallListFragmentAdapter adapter) {
        // -1 is treated as no audio item present; notifyItemRemoved uses the same index as the
        // removal so the adapter and the view stay in step.
        if (-1 != adapter.indexOfItemClass(CommunityHotAudioVH.class)) {
            int previousIndex = adapter.indexOfItemClass(CommunityHotAudioVH.class);
            adapter.removeItemAt(previousIndex);
            adapter.notifyItemRemoved(previousIndex);
        }
    }
}
