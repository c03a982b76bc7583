/*
 * Feeds the hot-music block to RecycleViewWaterfallVH, which shows up to three TopPostHotMusicVH
 * cells in a fixed, non-scrolling grid. getItemCount and getItem wrap each song in a
 * TopPostHotMusicImpl, while getLayoutManager and getConfig set the grid shape and spacing.
 */
package com.beltetor.solo.view.forum.vh_impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.MusicMiniInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.List;

public class TopPostHotMusicListImpl implements RecycleViewWaterfallVH.WaterfallData {
    private List<MusicMiniInfoResponse> musicList;

    public TopPostHotMusicListImpl(List<MusicMiniInfoResponse> musicList) {
        this.musicList = musicList;
    }

    @Override
    public int getItemCount() {
        // The block is capped at three songs: five songs show three, and two songs show two.
        return Math.min(this.musicList.size(), 3);
    }

    @Override
    public WaterfallItem getItem(int index) {
        // The index is expected to stay below getItemCount(), so songs after the third are never
        // requested.
        return new WaterfallItem(TopPostHotMusicVH.class, new TopPostHotMusicImpl(musicList.get(index)));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The grid has 3 spans, vertical orientation (1) and no reversal, so up to three songs
        // form one row.
        return new GridLayoutManager(AppActivityTracker.getApplication(), 3, 1, false) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off, so the grid does not scroll inside the outer
                // list that holds it.
                return false;
            }
        };
    }

    @Override
    public RecycleViewWaterfallVH.WaterfallConfig getConfig() {
        // The 20dp side inset is converted to pixels once and used for both the left and right
        // sides, while the divider size is passed as a dimension resource id.
        int space = DisplayUtils.dp2px(20);
        return RecycleViewWaterfallVH.build()
                .setDividerSize(R.dimen.dp_14)
                .setLeft(space)
                .setRight(space);
    }
}
