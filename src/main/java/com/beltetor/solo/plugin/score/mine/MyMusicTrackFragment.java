/*
 * Lists the session user's music tracks from a paginated GET, and lets the user delete one through
 * a context menu. One NetworkRequest serves both the first page and later pages. assembly adds a
 * score item for each response that has music info, plus an add-track item on the last page.
 * Deletion takes two steps: an EventDeleteScore stores the target and opens the menu, then picking
 * the delete entry sends the stored id to MusicTrackManager. A successful delete or upload calls
 * initData to reload.
 */
package com.beltetor.solo.plugin.score.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.learn.viewholder.AddMusicTrackVH;
import com.beltetor.solo.plugin.score.learn.viewholder.LearnMusicMusicScoreVH;
import com.beltetor.solo.plugin.score.learn.viewholder.TrackVHImpl;
import com.beltetor.solo.plugin.score.upload.event.PicScoreUploadEvent;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.learn_music.dto.playback.PlaybackPlaceholder;

import java.util.ArrayList;
import java.util.Collections;

public class MyMusicTrackFragment extends SimpleFragment {

    /**
     * Item id of the delete entry. onCreateContextMenu adds it and onContextItemSelected matches
     * on it.
     */
    public static final int DELETE_SCORE = 1;
    /**
     * Latest delete request. The EventDeleteScore handler sets it and nothing clears it, so a
     * later menu pick uses the last id received.
     */
    EventDeleteScore targetScoreToDelete;

    /**
     * Stores the target first, then opens the context menu on the recycler view that
     * beforeNetworkCallBack registered.
     */
    public void onEventMainThread(EventDeleteScore event) {
        targetScoreToDelete = event;
        getInnerFragment().getRecyclerView().showContextMenu();
    }

    /**
     * A successful delete posts this event, so the list reloads after the removal.
     */
    public void onEventMainThread(PlaybackPlaceholder event) {
        initData();
    }

    /**
     * Reloads only when the upload reports success.
     */
    public void onEvent(PicScoreUploadEvent event) {
        if (event.isSuccess()) {
            initData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult result) {
        super.beforeNetworkCallBack(result);
        // Registers the recycler view for the menu that EventDeleteScore opens; this repeats on
        // every network result.
        registerForContextMenu(getInnerFragment().getRecyclerView());
        getInnerFragment().setShowAllLoadedFooter(false);
    }

    @Override
    protected Integer getSpanSizeByItemViewType(Class itemViewType) {
        // Score items and add-track items get a span size of 2; other types keep the parent's span
        // size.
        if (itemViewType == LearnMusicMusicScoreVH.class || itemViewType == AddMusicTrackVH.class) {
            return 2;
        }
        return super.getSpanSizeByItemViewType(itemViewType);
    }

    @Override
    protected void assembly(Object item, ArrayList<WaterfallItem> needAddDataList, boolean isRefresh, boolean isLastPage, String otherMsg) {
        super.assembly(item, needAddDataList, isRefresh, isLastPage, otherMsg);
        // With isLastPage set, an add-track item wrapping this item is added ahead of its score
        // item.
        if (isLastPage) {
            needAddDataList.add(new WaterfallItem(AddMusicTrackVH.class, item));
        }
        MusicTrackResponse musicTrackResponse = (MusicTrackResponse) item;
        // A response without music info adds no score item, so such an entry yields at most the
        // add-track item.
        if (musicTrackResponse.getMusicInfoResponse() != null) {
            needAddDataList.add(new WaterfallItem(LearnMusicMusicScoreVH.class, new TrackVHImpl(getContext(), musicTrackResponse)));
        }

    }

    @Override
    protected void interceptNetworkResult(Object data) {
        super.interceptNetworkResult(data);
        if (data instanceof PaginationResult) {
            ArrayList<MusicTrackResponse> pageData = (ArrayList<MusicTrackResponse>) ((PaginationResult) data).getPageData();
            // An empty page becomes one blank response passed with both flags true, so assembly
            // can still add the add-track entry to an otherwise empty list.
            if (CollectionUtils.isEmpty(pageData)) {
                getInnerFragment().receiveData(new MusicTrackResponse(), true, true);
            }
        }

    }

    SimpleFragment.NetworkRequest iNetwork = new SimpleFragment.NetworkRequest() {

        @Override
        public String getUrl() {
            // The path embeds the session user's id as it stands when the request is built.
            return String.format("/api/v1.0/users/%d/userMusic", UserSession.getInstance().getTokenUserId());
        }

        @Override
        public TypeReference getTypeReference() {
            // Gives the JSON parser the full generic shape, which lets interceptNetworkResult cast
            // getPageData to a list of MusicTrackResponse.
            return new TypeReference<TuoResult<PaginationResult<ArrayList<MusicTrackResponse>>>>() {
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
    protected SimpleFragment.NetworkRequest getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected SimpleFragment.NetworkRequest getMorePageNetwork() {
        return iNetwork;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, DELETE_SCORE, 0, "删除曲谱");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == DELETE_SCORE) {
            if (targetScoreToDelete != null) {
                long scoreId = targetScoreToDelete.getScoreId();
                // Sends a one-element list to the batch delete. On success a toast shows and a
                // PlaybackPlaceholder is posted, which this fragment's own handler turns into a
                // reload.
                MusicTrackManager.getInstance().deleteScores(Collections.singletonList(scoreId), new OkHttpRequestCallBack<Void>() {
                    @Override
                    public void onBizSuccess(Void result) {
                        ToastHelper.showTitleToast("删除成功");
                        EventBusUtils.post(new PlaybackPlaceholder());
                    }
                }, this);
            }
        }
        return super.onContextItemSelected(item);
    }

}
