/*
 * Shows music-track search results in a waterfall list. Each item's row data comes from the
 * injected ScoreProviderService. The assembly worker wraps the server object in a MusicTrackItem,
 * asks the service for a view-data object, and appends it only if it is a WaterfallItem. If no
 * service is injected, nothing is appended.
 */
package com.beltetor.solo.view.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.deploy.viewholder.MusicTrackItem;

import java.util.ArrayList;

/**
 * 搜索结果中的谱夹歌曲
 */
public class MusicTrackSearchResultFragment extends WaterfallListFragment{

    /**
     * The ARouter injector in this package assigns this field directly, so the field has to stay
     * at least package-visible.
     */
    @Autowired
    ScoreProviderService scoreProviderService;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast assumes the base fragment's root view is a RecyclerView. Any other root view
        // throws ClassCastException here.
        RecyclerView rv_list = (RecyclerView) super.onCreateView(inflater, container, savedInstanceState);
        return rv_list;
    }

    @Override
    public SimpleDataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker(){
            @Override
            public void assembly(Object dataObjectFromServer, ArrayList<WaterfallItem> waterfallItems, boolean isFirstRefresh, boolean isFullRefresh) {
                if(scoreProviderService != null){
                    // dataObjectFromServer must be a MusicTrackResponse, or this cast throws.
                    Object object = scoreProviderService.getScoreWaterfallViewDataObject(new MusicTrackItem(((MusicTrackResponse) dataObjectFromServer)));
                    // instanceof already rejects null, so a null result or any result that is not
                    // a WaterfallItem is dropped without error.
                    if(object !=null && object instanceof WaterfallItem){
                        waterfallItems.add(((WaterfallItem) object));
                    }
                }

            }
        };
    }
}
