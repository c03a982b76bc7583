/*
 * Shows the recommended-users list from a single first-page request, whose URL carries the
 * signed-in user id and the recommendType argument. Each response item becomes waterfall rows: on
 * the first page a rank header and a coloured separator, then a user info row, a posts snapshot
 * row when the user has posts, and a trailing separator. The fragment listens on the event bus
 * between onCreateView and onDestroyView. A login-from-needs-login event reloads the data. A
 * user-count event updates the relationship of the matching user row in place and redraws only
 * that row.
 */
package com.beltetor.solo.view.recommend_user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.UserIdCountEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.recommend_user.viewholder.RecommendUserRankVH;
import com.beltetor.solo.viewholder.PostsSnapshotViewHolder;
import com.beltetor.solo.viewholder.RecommendUserInfoViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendUsersFragment extends SimpleFragment {
    /**
     * Argument key. It holds the same string as RecommendUsersActivity.RECOMMEND_TYPE but is a
     * separate constant.
     */
    public static final String RECOMMEND_TYPE = "recommendType";
    private int recommendType = RecommendUsersActivity.NEED_POST;


    /**
     * Stores recommendType in the fragment arguments; onViewCreated reads it back.
     */
    public static RecommendUsersFragment newInstance(int recommendType) {
        RecommendUsersFragment fragment = new RecommendUsersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RECOMMEND_TYPE, recommendType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBusUtils.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Read before calling super, so getUrl already sees the passed type if the base class
        // loads data during onViewCreated. Defaults to NEED_POST.
        recommendType = getArguments().getInt(RECOMMEND_TYPE, RecommendUsersActivity.NEED_POST);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallItem> waterfallItems, boolean isHeaderAdd, boolean isFirstPage, String pageDate) {
        // The base rows are added first, so any it contributes come before the rows added here.
        super.assembly(data, waterfallItems, isHeaderAdd, isFirstPage, pageDate);


        if (data instanceof RecommendUserOutlineResponse) {
            // Adds a rank header with no data and a 10dp separator in color_9. Both go ahead of
            // the user row when isFirstPage is true.
            if (isFirstPage) {
                waterfallItems.add(new WaterfallItem(RecommendUserRankVH.class, null));
                waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10),R.color.color_9)));
            }

            RecommendUserOutlineResponse recommendUserOutlineResponse = (RecommendUserOutlineResponse) data;

            // The row data is the whole response object. onEvent(UserIdCountEvent) later casts it
            // to UserOutlineResponse to update the relationship.
            waterfallItems.add(new WaterfallItem(RecommendUserInfoViewHolder.class, data));

            if (CollectionUtils.isNotEmpty(recommendUserOutlineResponse.getPostsInfos())) {
                waterfallItems.add(new WaterfallItem(PostsSnapshotViewHolder.class, recommendUserOutlineResponse.getPostsInfos()));
            }
            // The trailing 10dp separator uses the default colour and is skipped when isHeaderAdd
            // is true.
            if (!isHeaderAdd) {
                waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))));
            }
        }
    }

    @Override
    protected NetworkRequest getFirstPageNetwork() {
        return new NetworkRequest() {

            @Override
            public String getUrl() {
                // userId is left empty when the token user id is not positive, so a value of 0
                // gives "userId=&needPosts=1". needPosts is always 1. recommendType is formatted
                // as an integer.
                return String.format("/api/v1.3/recommendUsers?userId=%s&needPosts=%s&recommendType=%d",
                        UserSession.getInstance().getTokenUserId() > 0 ? UserSession.getInstance().getTokenUserId() : ""
                        , 1, recommendType);
            }

            @Override
            public TypeReference getTypeReference() {
                // Describes the response shape for parsing: a TuoResult wrapping a
                // PaginationResult that holds a list of RecommendUserOutlineResponse.
                return new TypeReference<TuoResult<PaginationResult<List<RecommendUserOutlineResponse>>>>() {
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
                // Reports pagination as on. However, getMorePageNetwork returns null, so this
                // fragment defines only a first-page request.
                return true;
            }
        };
    }

    @Override
    protected NetworkRequest getMorePageNetwork() {
        return null;
    }

    /**
     * Reloads the whole list through initData after a login that a screen required. Other states
     * are ignored.
     */
    public void onEvent(CommonStateEvent event) {
        if (event.getState() == CommonStateEvent.CommonState.LoginFromNeedLogin) {
            initData();
        }
    }

    public void onEvent(final UserIdCountEvent event) {
        // The matcher changes data as it matches. For a RecommendUserInfoViewHolder row whose user
        // id equals event.userId, it rewrites the relationship and then returns true. Rows of any
        // other type never match.
        int index = getInnerFragment().getAdapter().indexOfItem(new CollectionUtils.Matcher2() {
            @Override
            public boolean isMatch(Object source) {
                return updateRelationshipIfMatch((WaterfallItem) source);
            }

            public boolean updateRelationshipIfMatch(WaterfallItem source) {
                if (source.viewHolderClass == RecommendUserInfoViewHolder.class) {
                    UserOutlineResponse data = (UserOutlineResponse) source.data;
                    if (data.getUserId().equals(event.userId)) {
                        // applyRelationshipOperation combines the current relationship with
                        // event.count to produce the new value.
                        data.setRelationship(RelationshipIconHelper.applyRelationshipOperation(data.getRelationship(), event.count));
                        return true;
                    }
                }
                return false;
            }
        });
        // -1 means no row matched, so nothing is redrawn. Otherwise only the changed row is
        // rebound.
        if (index != -1) {
            getInnerFragment().getAdapter().notifyItemChanged(index);
        }
    }

}
