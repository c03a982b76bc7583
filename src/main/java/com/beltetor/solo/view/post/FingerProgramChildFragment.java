/*
 * Turns loaded data into list rows for the column pages and keeps post counters in step with
 * PostCounterEvent. A PostRecommendedTypeDetailResponse expands into several rows: a header
 * carrying the bar title, an optional author block, a divider, a column row and one row per post.
 * Any other loaded object becomes a single post row tagged with its position. The fragment
 * registers on EventBus in onCreateView and unregisters in onDestroyView, so counter updates reach
 * it only while its view exists.
 */
package com.beltetor.solo.view.post;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.PostRecommendedTypeDetailResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.event.PostCounterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.FingerClassRoomColumnVH;
import com.beltetor.solo.viewholder.FingerClassRoomHeaderVH;
import com.beltetor.solo.viewholder.FingerClassRoomVH;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.common.UserInfoWithRelationViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class FingerProgramChildFragment extends WaterfallListFragment {

    /**
     * Read from the "title" argument in onCreate and copied into the header row's extras.
     */
    private String barTitle = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle = getArguments().getString("title");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerViewWithContextMenu recyclerView = (RecyclerViewWithContextMenu) super.onCreateView(inflater, container, savedInstanceState);
        EventBusUtils.register(this);
        return recyclerView;
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object loadData, ArrayList<WaterfallItem> wiList, int position, boolean isFirst, boolean isLast) {
                // The order of rows added here is the order in which they are shown.
                if (loadData instanceof PostRecommendedTypeDetailResponse) {
                    PostRecommendedTypeDetailResponse responseVO = (PostRecommendedTypeDetailResponse) loadData;

                    // 头部专栏信息
                    WaterfallItem item = new WaterfallItem(FingerClassRoomHeaderVH.class, responseVO.getPostsExtendTypeResponse());
                    // The header view holder gets the title from the item's extras, since the
                    // header data object does not carry it.
                    item.extras.put("barTitle", barTitle);
                    wiList.add(item);

                    // 专栏作者信息
                    if (responseVO.getUser() != null) {
                        wiList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), R.color.b1)));
                        responseVO.getUser().setUserDesc("专栏作者");
                        wiList.add(new WaterfallItem(UserInfoWithRelationViewHolder.class, responseVO.getUser()));
                    }
                    // This divider is added in both cases, so the column row is always separated
                    // from the rows above it.
                    wiList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), R.color.b1)));

                    wiList.add(new WaterfallItem(FingerClassRoomColumnVH.class, responseVO));

                    // A missing or empty post list adds no post rows, but the header and column
                    // rows are still built.
                    if (CollectionUtils.isNotEmpty(responseVO.getPostsWaterfallResponseList())) {
                        for (PostWaterfallResponse postsInfoVO : responseVO.getPostsWaterfallResponseList()) {
                            wiList.add(new WaterfallItem(FingerClassRoomVH.class, postsInfoVO));
                        }
                    }
                } else {
                    HashMap<String, Object> extras = new HashMap<>();
                    // Stores the assembly position in the item's extras under the key
                    // "serverInex".
                    extras.put("serverInex", position);
                    wiList.add(new WaterfallItem(FingerClassRoomVH.class, loadData, extras));
                }
            }
        };
    }

    public void onEvent(final PostCounterEvent event) {
        // Scans adapter items for the FingerClassRoomVH row whose post id matches the event. The
        // counter change is applied inside the matcher, so lookup and update happen in one pass.
        int changedItemPosition = getAdapter().indexOfItem(new CollectionUtils.Matcher2() {
            @Override
            public boolean isMatch(Object item) {
                // The class check keeps header, divider and author rows out of the cast below.
                if (((WaterfallItem) item).viewHolderClass == FingerClassRoomVH.class) {
                    PostWaterfallResponse vo = (PostWaterfallResponse) ((WaterfallItem) item).data;
                    if (vo.getPostsInfoResponse().getPostsId().equals(event.postId)) {
                        // Type 1 adds a praise and marks the post praised, so a count of 4 becomes
                        // 5. Type 2 removes a praise and clears the flag. Type 3 adds a comment
                        // and type 5 removes one. Any other type changes nothing but still counts
                        // as a match.
                        if (event.type == 1) {
                            vo.getPostsInfoResponse().getPostsCounter().addPraiseNum(1);
                            vo.setPraise(true);
                        } else if (event.type == 2) {
                            vo.getPostsInfoResponse().getPostsCounter().addPraiseNum(-1);
                            vo.setPraise(false);
                        } else if (event.type == 3) {
                            vo.getPostsInfoResponse().getPostsCounter().addCommentNum(1);
                        } else if (event.type == 5) {
                            vo.getPostsInfoResponse().getPostsCounter().addCommentNum(-1);
                        }
                        return true;
                    }
                }
                return false;
            }

        });
        // Rebinds the returned position so the new counts are drawn.
        getAdapter().notifyItemChanged(changedItemPosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }
}
