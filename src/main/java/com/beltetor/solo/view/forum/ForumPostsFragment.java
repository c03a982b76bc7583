/*
 * Turns server objects into the rows of a forum post list, and keeps a followed user's
 * relationship icon up to date. The base PostsFragment calls setDataAssemblyWorker to get a
 * worker. For each object, the worker appends one or more WaterfallItems, each pairing a view
 * holder class with its data. Dynamic entries go through dynamicAssembly, and post data goes to
 * realAssembly from the base class. onCreateView registers the fragment on the event bus and
 * builds the split-line and section configs, and onDestroy unregisters it, so onEvent is only
 * delivered between those two calls.
 */
package com.beltetor.solo.view.forum;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.FeedWaterfallResponse;
import com.beltetor.solo.dto.FocusWaterfallResponse;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.ForumInfoSearchLabel;
import com.beltetor.solo.dto.ForumInfoSearchResponse;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostMiniInfoResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.UserIdCountEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.DynamicCommentViewHolder;
import com.beltetor.solo.viewholder.DynamicUserInfoViewHolder;
import com.beltetor.solo.viewholder.LiveSquareViewHolder;
import com.beltetor.solo.viewholder.SearchForumLabelViewHolder;
import com.beltetor.solo.viewholder.SearchForumViewHolder;
import com.beltetor.solo.viewholder.SectionViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForumPostsFragment extends PostsFragment {

    /**
     * Row configs built in onCreateView: a 5dp split line in splitLineColor, a 0.5dp line inset
     * 15dp on each side, and a clickable section header.
     */
    SplitLineViewHolder.Config config;
    SplitLineViewHolder.Config configRecommend;
    SectionViewHolder.Config secConfig;
    /**
     * Pixel sizes for 15dp and 12dp, computed once when the fragment is constructed.
     */
    int dp15 = DisplayUtils.dp2px(15);
    int dp12 = DisplayUtils.dp2px(12);
    /**
     * The user whose relationship onEvent updates; while it is null, every UserIdCountEvent is
     * ignored.
     */
    private UserOutlineResponse passResponse;
    /**
     * The sort order of the forum tab (0 动态, 1 精华, 2 关注) and its parent forum, as the
     * containing ForumChildFragment passes them in.
     */
    private long orderType;
    private ForumInfoResponse fatherForumInfo;

    public void setOrderType(long orderType) {
        this.orderType = orderType;
    }

    public void setFatherForumInfo(ForumInfoResponse fatherForumInfo) {
        this.fatherForumInfo = fatherForumInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base view is created first; the configs below are rebuilt each time the view is
        // recreated.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        config = new SplitLineViewHolder.Config(DisplayUtils.dp2px(5));
        config.colorResId = R.color.splitLineColor;
        configRecommend = new SplitLineViewHolder.Config(DisplayUtils.dp2px(0.5f));
        configRecommend.paddingLeft = dp15;
        configRecommend.paddingRight = dp15;

        secConfig = new SectionViewHolder.Config();
        // 15dp for the first three padding values and 12dp for the last.
        secConfig.padding = new int[]{dp15, dp15, dp15, dp12};
        secConfig.showArrowRight = true;
        secConfig.text = "好友推荐";
        secConfig.showDivider = false;
        secConfig.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到推荐好友
                getActivity().startActivity(IntentUtils.getRecommendUsersIntent(getActivity()));
            }
        };

        // This call is paired with the unregister in onDestroy, which stops onEvent from being
        // called after the fragment is destroyed.
        EventBusUtils.register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        // The branch is chosen by the object's runtime type; an object of any other type adds no
        // rows.
        return new DataAssemblyWorker() {

            @Override
            public void assembly(Object object, ArrayList<WaterfallItem> waterfallList, int index, boolean isHot, boolean showFollowBar) {
                if (object instanceof PostWaterfallResponse) {
                    PostWaterfallResponse response = (PostWaterfallResponse) object;
                    // Top-level posts pass true as the last argument, and posts nested in dynamic
                    // entries pass false.
                    realAssembly(response, waterfallList, index, true);
                } else if (object instanceof FeedWaterfallResponse) {
                    FeedWaterfallResponse feedWaterfallResponse = (FeedWaterfallResponse) object;
                    // Feed type 0 converts the mini post into a full PostWaterfallResponse, type 1
                    // adds one live-square row, and type 2 expands a dynamic entry; any other feed
                    // type adds nothing.
                    if (feedWaterfallResponse.getFeedType() == 0) {
                        realAssembly(feedWaterfallResponse.getPostsWaterfallMiniResponse().parseToPostWaterfallResponse(), waterfallList, index, true);
                    } else if (feedWaterfallResponse.getFeedType() == 1) {//直播
                        waterfallList.add(new WaterfallItem(LiveSquareViewHolder.class, feedWaterfallResponse.getEntertainmentCourseResponse()));
                    } else if (feedWaterfallResponse.getFeedType() == 2) {
                        dynamicAssembly(feedWaterfallResponse.getUserEventLayoutResponse(), waterfallList, index);
                    }
                } else if (object instanceof ForumInfoSearchResponse) {
                    // Search results and search labels go into the list unchanged, one row each.
                    waterfallList.add(new WaterfallItem(SearchForumViewHolder.class, object));
                } else if (object instanceof ForumInfoSearchLabel) {
                    waterfallList.add(new WaterfallItem(SearchForumLabelViewHolder.class, object));
                } else if (object instanceof FocusWaterfallResponse) {
                    dynamicAssembly((FocusWaterfallResponse) object, waterfallList, index);
                }
            }
        };
    }

    /**
     * Rows come out in a fixed order: the user header, the rows for the data type, then a 30dp
     * color_10 split line. For types 0 to 3 with a null or empty list, the early return leaves
     * only the header, with no split line.
     */
    private void dynamicAssembly(FocusWaterfallResponse focusWaterfallListResponse, ArrayList<WaterfallItem> assemblies, int index) {
        // These extras go to the header row's holder along with the server index of the entry.
        HashMap<String, Object> extraMapUserInfo = new HashMap<>();
        extraMapUserInfo.put("isDetail", false);
        extraMapUserInfo.put("serverInex", index);
        UserOutlineResponse userOutlineResponse = focusWaterfallListResponse.getUserOutlineResponse();
        if (userOutlineResponse != null) {
            // The entry's desc is copied onto the user outline before the header row is added, so
            // the header holder shows it; with no outline the desc is dropped.
            userOutlineResponse.setUserDesc(focusWaterfallListResponse.getDesc());
        }
        assemblies.add(new WaterfallItem(DynamicUserInfoViewHolder.class, focusWaterfallListResponse, extraMapUserInfo));
        final int dataType = focusWaterfallListResponse.getDataType();
        switch (dataType) {
            case 0:
            case 1:
            case 2:
                // Types 0, 1 and 2 share this path.
                List<PostWaterfallResponse> dataList = focusWaterfallListResponse.getDataList();
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                // Each post is assembled in list order, and a list of one gives the same result as
                // the loop. For example, with three posts the rows are the header, the rows for
                // posts 0, 1 and 2, then the split line.
                int size = dataList.size();
                if (size > 1) {
                    for (int i = 0; i < size; i++) {
                        realAssembly(dataList.get(i), assemblies, index, false);
                    }
                } else {
                    realAssembly(dataList.get(0), assemblies, index, false);
                }
                break;
            case 3:
                List<PostWaterfallResponse> postList = focusWaterfallListResponse.getDataList();
                if (postList == null || postList.size() == 0) {
                    return;
                }
                // Type 3 puts a comment row ahead of its post, with the first post attached as the
                // comment's mini post and showMiniPost set to false.
                PostCommentResponse data = focusWaterfallListResponse.getData();
                if (data != null) {
                    data.setThisPosts(new PostMiniInfoResponse(focusWaterfallListResponse.getDataList().get(0)));
                    HashMap<String, Object> extraMapComment = new HashMap<>();
                    extraMapComment.put("showMiniPost", false);
                    assemblies.add(new WaterfallItem(DynamicCommentViewHolder.class, data, extraMapComment));
                }
                // The first post is assembled even when the comment data is null, so a null
                // comment leaves the header, the post rows and the split line.
                realAssembly(focusWaterfallListResponse.getDataList().get(0), assemblies, index, false);
                break;
            // Data types outside 0 to 3 produce only the header and the split line.
            default:
                break;
        }

        assemblies.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_30), R.color.color_10)));
    }

    /**
     * The event's count goes into RelationshipIconHelper together with the current relationship,
     * and only adapter position 1 is redrawn.
     */
    public void onEvent(UserIdCountEvent event) {
        if (passResponse == null) return;
        if (event.userId == passResponse.getUserId()) {
            passResponse.setRelationship(RelationshipIconHelper.applyRelationshipOperation(passResponse.getRelationship(), event.count));
            getAdapter().notifyItemChanged(1);
        }
    }
}
