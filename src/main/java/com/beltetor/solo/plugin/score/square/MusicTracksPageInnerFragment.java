/*
 * Displays a waterfall list whose assembly worker turns each received data object into row items
 * appended to fullData. The rows appear on screen in the order they are added. A first-page
 * response yields, in order: an optional banner, an optional recently-viewed section, a hot scores
 * header, and one score row per hot item. Any other data object is treated as a single layout
 * entry and becomes one score row.
 */
package com.beltetor.solo.plugin.score.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.HotMusicResponse;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.host.R;
import com.beltetor.solo.plugin.score.viewholder.ViewHolderScore;
import com.beltetor.solo.plugin.score.viewholder.impl.MusicTrackItemHMRImpl;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.DiscoveryColumnTypeVH;
import com.beltetor.solo.viewholder.HistoryMusicTrackViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

public class MusicTracksPageInnerFragment extends WaterfallListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the superclass to return a RecyclerView as its root view.
        RecyclerView recyclerView = (RecyclerView) super.onCreateView(inflater, container, savedInstanceState);
        return recyclerView;
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {

            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> fullData, boolean setFooter, boolean hasMore) {
                if (data instanceof MusicTrackPageDetailResponse) {
                    MusicTrackPageDetailResponse response = (MusicTrackPageDetailResponse) data;
                    // A banner row is added only when the list is non-empty. It is tagged with
                    // this fragment's description as its analytics source and a viewHeight
                    // parameter of 0.32f.
                    if (CollectionUtils.isNotEmpty(response.getBannerResponseList())) {
                        WaterfallItem bannerItem = new WaterfallItem(BannerViewHolder.class, response.getBannerResponseList());
                        bannerItem.putParam("anaylyzeSourse", getDescription());
                        bannerItem.putParam("viewHeight", 0.32f);
                        fullData.add(bannerItem);
                    }
                    // A non-empty history list adds three rows: a "recently viewed" header, one
                    // history row built from the whole response, and a 10 dp split line.
                    if (CollectionUtils.isNotEmpty(response.getMusicWaterfallResponseList())) {
                        DiscoveryColumnTypeVH.Config config = new DiscoveryColumnTypeVH.Config(
                                R.drawable.icon_music_page_tab,
                                "最近浏览", false, DisplayUtils.dp2px(4f), DisplayUtils.dp2px(14f));
                        fullData.add(new WaterfallItem(DiscoveryColumnTypeVH.class, config));
                        WaterfallItem historyItem = new WaterfallItem(HistoryMusicTrackViewHolder.class, response);
                        historyItem.putParam("anaylyzeSourse", "曲谱专区-最近浏览");
                        fullData.add(historyItem);
                        fullData.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.dp2px(10f))));
                    }
                    // The hot scores header is added for every first-page response, even when no
                    // hot items follow.
                    DiscoveryColumnTypeVH.Config config = new DiscoveryColumnTypeVH.Config(
                            R.drawable.icon_music_page_tab,
                            "热门曲谱", false, DisplayUtils.dp2px(4f), DisplayUtils.dp2px(14f));
                    fullData.add(new WaterfallItem(DiscoveryColumnTypeVH.class, config));
                    // Each hot entry contributes its data object, wrapped with the same analytics
                    // source string, as one score row.
                    for (int i = 0; i < response.getHotMusicResponseList().size(); i++) {
                        fullData.add(new WaterfallItem(ViewHolderScore.class, new MusicTrackItemHMRImpl(getContext(), response.getHotMusicResponseList().get(i).getData(), "曲谱专区-热门曲谱")));
                    }
                } else {
                    // Any data that is not a first-page response is cast here, so an object of
                    // another type raises ClassCastException.
                    NewWaterfallBaseLayout<HotMusicResponse>  tempData = (NewWaterfallBaseLayout<HotMusicResponse> ) data;
                    // Load-more rows carry the same source string as the first-page hot
                    // rows.
                    fullData.add(new WaterfallItem(ViewHolderScore.class, new MusicTrackItemHMRImpl(getContext(), tempData.getData(), "曲谱专区-热门曲谱")));
                }
            }
        };
    }
}
