/*
 * Shows the mini-video tab as a two-column staggered grid of video cards. Pages come from one
 * shared GET request. SimpleFragment drives the hooks: `assembly` turns each `MiniVideoDto` into a
 * `WaterfallItem` tagged with a card class, and `afterNetworkCallBack` mirrors the loaded pages
 * into the static `MinivideoListHolder`. The grid's layout manager is swapped in lazily on the
 * first network result. Item spacing is set per column by a decoration.
 */
package com.beltetor.solo.plugin.minivideo.waterfall;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.analytics.keys.KeyRegistry;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.minivideo.dto.MiniVideoDto;
import com.beltetor.solo.plugin.minivideo.text.CountFormatter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;

import java.util.ArrayList;
import java.util.Collections;

@Description(name = "【交流】小视频tab")
@Route(path = "/miniviedo/fragment_mini_video_waterfall")
public class FragmentMinivideoWaterfall extends SimpleFragment {
    /**
     * Ensures the staggered layout manager is installed only once. Later results reuse it instead
     * of resetting the grid's layout state on every page.
     */
    boolean hasReplaceLayoutManager = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers the same label as the `@Description` annotation, before the base class builds
        // the view.
        KeyRegistry.register(Collections.singleton("【交流】小视频tab"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult result) {
        super.beforeNetworkCallBack(result);
        if (!hasReplaceLayoutManager) {
            // Replaces whatever layout manager the base fragment installed with two vertical
            // columns. This runs before the base handles the result.
            getInnerFragment().getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL));
            hasReplaceLayoutManager = true;
        }
    }

    @Override
    protected void assembly(Object model, ArrayList<WaterfallItem> list, boolean firstpage, boolean isTokenUser, String userId) {
        super.assembly(model, list, firstpage, isTokenUser, userId);
        // The cast holds because the request's type reference declares the page data as
        // `ArrayList<MiniVideoDto>`.
        MiniVideoDto video = (MiniVideoDto) model;
        Class clazz;
        // When `CountFormatter.isHorizontal` returns true, the item is rendered by
        // `VHVideoCardVertical`; otherwise it is rendered by `VHVideoCardHorizonal`.
        if (CountFormatter.isHorizontal(video)) {
            clazz = VHVideoCardVertical.class;
        } else {
            clazz = VHVideoCardHorizonal.class;
        }
        WaterfallItem item = new WaterfallItem(clazz, model);
        list.add(item);
    }

    @Override
    protected void afterNetworkCallBack(TuoResult result) {
        super.afterNetworkCallBack(result);
        PaginationResult res;
        if (result != null) {
            res = (PaginationResult) result.getRes();
            // Page index 1 clears the holder, so the holder tracks the list on screen. For
            // example, loading pages 1 and 2 leaves both pages' videos with index 2; reloading
            // page 1 first empties it and then keeps only the new page.
            if (res.getPagination().getPageIndex() == 1) {
                MinivideoListHolder.clear();
            }
            MinivideoListHolder.setPageIndex(res.getPagination().getPageIndex());
            // Appended in page order, so holder positions match the order the cards were loaded.
            ArrayList<MiniVideoDto> videos = (ArrayList<MiniVideoDto>) res.getPageData();
            MinivideoListHolder.addList(videos);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemOffsetsByItemViewType(Class itemViewType) {
        // Sizes are converted once when the decoration is created and are captured by the
        // anonymous decoration.
        final int side = DisplayUtils.dp2px(12.0F);
        final int top = DisplayUtils.dp2px(18.0F);
        final int gap = DisplayUtils.dp2px(8.0F);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                ViewGroup.LayoutParams itemParams = view.getLayoutParams();
                outRect.top = top;
                // Views without staggered-grid params get only the top offset.
                if (itemParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    // left column gets the outer margin on the left, right column on the right
                    if (((StaggeredGridLayoutManager.LayoutParams) itemParams).getSpanIndex() % 2 == 0) {
                        outRect.left = side;
                        outRect.right = gap / 2;
                    } else {
                        outRect.left = gap / 2;
                        outRect.right = side;
                    }
                }
            }
        };
    }

    @Override
    protected Integer getSpanSizeByItemViewType(Class itemViewType) {
        // Both card classes take 3 of 6 span units, which is half a row. Any other class takes the
        // full 6.
        int count = 6;
        if (itemViewType == VHVideoCardVertical.class
                || itemViewType == VHVideoCardHorizonal.class) {
            count = 3;
        }
        return count;
    }

    /**
     * A single request object serves both the first page and later pages. `pagenation` returning
     * true leaves paging to the base fragment.
     */
    SimpleFragment.NetworkRequest iNetwork = new NetworkRequest() {
        @Override
        public String getUrl() {
            // The `%d` conversion requires `getTokenUserId` to return an integral type; otherwise
            // `String.format` throws.
            return String.format("/api/v1.0/smallVideo/getSmallVideoResponseList?userId=%d",
                    UserSession.getInstance().getTokenUserId());
        }

        @Override
        public TypeReference getTypeReference() {
            // The anonymous subclass keeps the full nested generic type at runtime, so fastjson
            // can build `PaginationResult` with its `MiniVideoDto` list.
            return new TypeReference<TuoResult<PaginationResult<ArrayList<MiniVideoDto>>>>() {
            };
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public boolean pagenation() {
            return true;
        }
    };


    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return iNetwork;
    }
}
