/*
 * Renders a waterfall row that holds a titled, horizontally scrolling strip of recommended users
 * backed by RecommendUsersAdapter. bindData updates the title and corner icon on every bind, but
 * refills the adapter only when the user-id sequence differs from the last bound data. An empty
 * list swaps the strip for a placeholder, whether the list arrives empty or is emptied by
 * deletions through the adapter's empty callback. The title and the corner icon open the full
 * recommended-users screen when more can be seen. Otherwise the corner icon posts a BeIndexEvent.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.RecommendUserData;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.event.BeIndexEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.view.common.widget.styling.ItemSpaceDecoration;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.recommend_user.RecommendUsersActivity;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_top_page_recommend_users_container)
public class RecommendUsersContainerViewHolder extends BaseWaterfallViewHolder {
    private Context context;
    /**
     * Last bound data. It is null until the first bind, which makes isDataChange report a change,
     * and the click handlers read it.
     */
    private RecommendUserData response;
    private RecyclerView rv_user_container;
    private LinearLayout rvItemRecommendUserNull;
    private ImageView mIvIconRightCorner;
    private TextView mTvTitle;
    private RecommendUsersAdapter adpater;

    public RecommendUsersContainerViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        rv_user_container = (RecyclerView) view.findViewById(R.id.rv_item_recommend_list);
        mIvIconRightCorner = (ImageView) view.findViewById(R.id.iv_item_recommend_arrow);
        rvItemRecommendUserNull = (LinearLayout) view.findViewById(R.id.rv_item_recommend_user_null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_item_recommend_title);
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response != null && response.isCanSeeMore()) {
                    RecommendUsersActivity.start(context, response.getRecommendType());
                }
            }
        });
        mIvIconRightCorner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When more cannot be seen, the corner icon posts BeIndexEvent instead; bindData
                // shows the close drawable in that case.
                if (response != null && response.isCanSeeMore()) {
                    RecommendUsersActivity.start(context, response.getRecommendType());
                } else {
                    EventBusUtils.post(new BeIndexEvent());
                }
            }

        });
        LinearLayoutManager linearLayoutManager = new TuoLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_user_container.setLayoutManager(linearLayoutManager);
        // One adapter is created per holder and kept across binds. Its empty callback hides the
        // strip with INVISIBLE, so the strip keeps its space, and shows the placeholder.
        adpater = new RecommendUsersAdapter(context);
        adpater.setOnDataEmptyListener(new RecommendUsersAdapter.OnDataEmptyListener() {
            @Override
            public void onDataEmpty() {
                rvItemRecommendUserNull.setVisibility(View.VISIBLE);
                rv_user_container.setVisibility(View.INVISIBLE);
            }
        });
        // Item spacing comes from the dp_10 dimension resource.
        int itemSideSpace = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        rv_user_container.addItemDecoration(new ItemSpaceDecoration(itemSideSpace));
        rv_user_container.setAdapter(adpater);
    }


    @Override
    public void bindData(int position, Object data, Context context) {
        final RecommendUserData furtherRecommends = (RecommendUserData) data;
        mTvTitle.setText(furtherRecommends.getRecommendTitle());
        mIvIconRightCorner.setImageDrawable(AppActivityTracker.getApplication().getResources().
                getDrawable(furtherRecommends.isCanSeeMore() ? R.drawable.arrow_to_right : R.drawable.close_recommend_view));
        // The change check must run before response is overwritten, because it compares against
        // the previously bound list. Example: old ids [5, 7] and new ids [5, 8] differ at index 1,
        // so the adapter is refilled, while [5, 7] again leaves the adapter's items as they are.
        boolean dataChange = isDataChange(furtherRecommends.getRecommendUserOutlineResponseList());
        response = furtherRecommends;
        if (dataChange) {
            if (CollectionUtils.isEmpty(response.getRecommendUserOutlineResponseList())) {
                rv_user_container.setVisibility(View.INVISIBLE);
                rvItemRecommendUserNull.setVisibility(View.VISIBLE);
            } else {
                rv_user_container.setVisibility(View.VISIBLE);
                rvItemRecommendUserNull.setVisibility(View.INVISIBLE);
                adpater.getDataList().clear();
                // Source defaults to 1 when the row has no "source" parameter, and the adapter
                // sends it with delete requests.
                adpater.setSource(getParam("source", 1));
                // response already holds the new data here, so the event value comes from its
                // fromSource.
                adpater.setEventValue(getEventValue());
                adpater.getDataList().addAll(response.getRecommendUserOutlineResponseList());
                adpater.notifyDataSetChanged();
            }
        }
    }

    /**
     * Compares user ids pairwise in order. A null response, a size difference or any id mismatch
     * counts as a change. The same ids in the same order do not, even if other fields such as the
     * reason or relationship differ.
     */
    private boolean isDataChange(List<RecommendUserOutlineResponse> dataList) {
        if (response == null) {
            return true;
        }
        if (dataList.size() != response.getRecommendUserOutlineResponseList().size()) {
            return true;
        }
        for (int i = 0; i < response.getRecommendUserOutlineResponseList().size(); i++) {
            if (!response.getRecommendUserOutlineResponseList().get(i).getUserId().equals(dataList.get(i).getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The fixed label is used only when nothing has been bound. bindData assigns response before
     * calling this.
     */
    private String getEventValue() {
        return response!=null? response.getFromSource():"热门页推荐用户";
    }
}
