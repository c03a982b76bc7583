/*
 * Builds the rows of a user's detail page from server objects, and lets the host place or drop a
 * recommended-users row afterwards. The worker returned by setDataAssemblyWorker turns each object
 * into WaterfallItem rows appended to resultList. A UserNewProfile gives the header and profile
 * sections, a PostWaterfallResponse gives one post's rows, and a FocusWaterfallResponse is passed
 * to dyNamicAssembly. The scroll listener added in onCreateView keeps isScrolling and isScrollToUp
 * current for callers. showRecommendUsers and removeRecommendUsers edit the adapter directly, so
 * they act on rows that are already in the list.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.FocusWaterfallResponse;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostMiniInfoResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.dto.RecommendUserData;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.userdetail.dto.UserExtendProfile;
import com.beltetor.solo.view.userdetail.dto.UserNewProfile;
import com.beltetor.solo.view.userdetail.vh.LearningStatsViewData;
import com.beltetor.solo.view.userdetail.vh.TeacherTabViewData;
import com.beltetor.solo.view.userdetail.vh.UserDetailLearningVH;
import com.beltetor.solo.view.userdetail.vh.UserDetailOrgVH;
import com.beltetor.solo.view.userdetail.vh.UserDetailTabVH;
import com.beltetor.solo.view.userdetail.vh.UserDetailTeacherVH;
import com.beltetor.solo.viewholder.CommonListHeaderVH;
import com.beltetor.solo.viewholder.DynamicCommentViewHolder;
import com.beltetor.solo.viewholder.DynamicContentViewHolder;
import com.beltetor.solo.viewholder.DynamicUserInfoViewHolder;
import com.beltetor.solo.viewholder.PostFeedbackViewHolder;
import com.beltetor.solo.viewholder.PostOnlyPicViewHolder;
import com.beltetor.solo.viewholder.PostUserInfoViewHolder;
import com.beltetor.solo.viewholder.PostWaterfallBestCounterViewHolder;
import com.beltetor.solo.viewholder.PostWaterfallTitleViewHolder;
import com.beltetor.solo.viewholder.RecommendUsersContainerViewHolder;
import com.beltetor.solo.viewholder.ShortCutViewHolder;
import com.beltetor.solo.viewholder.UserHomeHeaderVH;
import com.beltetor.solo.viewholder.common.OnlyTextViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.generalSearch.CourseItemListStyleVH;
import com.beltetor.solo.viewholder.handler.PostShortCutViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostWaterfallDescViewHolderHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserDetailFragment extends WaterfallListFragment {

    /**
     * Passed on to each post's user info row in its extras; stays false when the no-argument
     * constructor is used.
     */
    private boolean isMySelf = false;

    @Override
    public void onPause() {
        super.onPause();
    }

    public UserDetailFragment() {
    }

    /**
     * isMySelf goes into post rows, and pageUUID is handed to the header row as its PAGE_ID param.
     */
    public UserDetailFragment(boolean isMySelf, String pageUUID) {
        this.isMySelf = isMySelf;
        this.pageUUID = pageUUID;
    }

    private String pageUUID;

    /**
     * Shared counter map for the tab row: every profile assembly writes eventCount and opusCount
     * into this same instance and hands it to the UserDetailTabVH item, so a later profile
     * overwrites the values an earlier row points at.
     */
    HashMap<String, Long> tabMap = new HashMap<String, Long>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the scroll flags read through isScrolling() and isScrollToUp(); it is attached
        // after super.onCreateView, which must have set recyclerView.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state, so isScrolling is true while the list is
                // dragged or settling and false once it stops.
                if (newState != 0) {
                    isScrolling = true;
                } else {
                    isScrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward the end of the list; a dy of 0 or
                // less, including a horizontal-only scroll, clears the flag.
                isScrollToUp = dy > 0;
            }
        });
        return view;
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object o, final ArrayList<WaterfallItem> resultList, final int serverIndex, boolean isLoadFromLock, boolean isRefresh) {
                if (o instanceof UserNewProfile) {
                    UserNewProfile userNewProfile = (UserNewProfile) o;

                    // userProfile is read without a null check further down, so a profile response
                    // needs a non-null user profile; userExtendProfile may be null, and then only
                    // the header, the optional tab row and the closing line are added.
                    final UserProfile userProfile = userNewProfile.getUserProfile();

                    final UserExtendProfile userExtendProfile = userNewProfile.getUserExtendProfile();

                    //头部用户信息
                    WaterfallItem headerItem = new WaterfallItem(UserHomeHeaderVH.class, userProfile);
                    headerItem.putParam("PAGE_ID", pageUUID);
                    // The recommend flag is false whenever the extended profile is missing.
                    headerItem.putParam("SHOW_RECOMMEND", userExtendProfile != null && userExtendProfile.isShowRecommendUser());
                    resultList.add(headerItem);

                    if (userExtendProfile != null) {
                        //是老师 是机构老师显示老师Tab 否则不显示
                        if (userExtendProfile.getOrganizationTabResponse() != null && userExtendProfile.getTeacherTabResponse() != null) {
                            resultList.add(new WaterfallItem(
                                    SplitLineViewHolder.class,
                                    new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_15), 0, DisplayUtils.getDimensionPx(R.dimen.dp_0_5))
                            )
                            );
                            resultList.add(new WaterfallItem(UserDetailTeacherVH.class, new TeacherTabViewData(userExtendProfile.getTeacherTabResponse())));
                            resultList.add(new WaterfallItem(
                                    SplitLineViewHolder.class,
                                    new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))
                            )
                            );
                        } else if (userExtendProfile.getTeacherTabResponse() != null) {
                            resultList.add(new WaterfallItem(UserDetailTeacherVH.class, new TeacherTabViewData(userExtendProfile.getTeacherTabResponse())));
                            resultList.add(new WaterfallItem(
                                    SplitLineViewHolder.class,
                                    new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))
                            )
                            );
                        }

                        // Only the first course in the list is shown, while the header's count
                        // comes from getTotalCount(); a list holding 1 course with a total of 7
                        // gives one course row under a header reading 全部(7).
                        if (userExtendProfile.getCourseItemLayoutResponse() != null && userExtendProfile.getCourseItemLayoutResponse().getCourseItemInfoList() != null
                                && userExtendProfile.getCourseItemLayoutResponse().getCourseItemInfoList().size() != 0) {
                            final CourseItemInfoResponse courseItemInfo = userExtendProfile.getCourseItemLayoutResponse().getCourseItemInfoList().get(0);
                            resultList.add(new WaterfallItem(CommonListHeaderVH.class,
                                    CommonListHeaderVH
                                            .createBuilder()
                                            .setTitle("在售课程")
                                            .setDesc(String.format("全部(%d)", userExtendProfile.getCourseItemLayoutResponse().getTotalCount()))
                                            .setOnItemClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Opens the lecturer shop for the teacher of that
                                                    // first course, read from courseItemInfo at click
                                                    // time, so its teacher mini response must be
                                                    // non-null then.
                                                    Router.buildPostcard("/live/teach_lecturer_shop").withLong("userId",
                                                            courseItemInfo.getTeacherUserMiniResponse().getUserId()).navigation();
                                                }
                                            }))
                            );
                            resultList.add(new WaterfallItem(CourseItemListStyleVH.class, courseItemInfo));
                            resultList.add(new WaterfallItem(
                                    SplitLineViewHolder.class,
                                    new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))
                            )
                            );
                        }
                        // The learning row needs both the statistics and the level response; if
                        // either is missing, the row and its spacer are skipped.
                        if (null != userExtendProfile.getUserLearningHomeStatisticsResponse() && null != userExtendProfile
                                .getUserLevelResponse()) {
                            resultList.add(new WaterfallItem(UserDetailLearningVH.class, new LearningStatsViewData(userExtendProfile
                                    .getUserLearningHomeStatisticsResponse(), userExtendProfile.getUserLevelResponse())
                            ));
                            resultList.add(new WaterfallItem(
                                    SplitLineViewHolder.class,
                                    new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10))
                                    )
                            );
                        }
                    }

                    //tab栏
                    if (userProfile.getUser() != null && userProfile.getUser().getUserCounter() != null) {
                        Long eventCount = userProfile.getUser().getUserCounter().getEventCount();
                        // A missing event count shows as 0, while opusCount is stored as returned.
                        tabMap.put("eventCount", eventCount == null ? 0 : eventCount);
                        tabMap.put("opusCount", userProfile.getUser().getUserCounter().getOpusCount());
                        resultList.add(new WaterfallItem(UserDetailTabVH.class, tabMap));
                    }

                    // Closes the profile section whatever optional rows were added above.
                    resultList.add(new WaterfallItem(
                            SplitLineViewHolder.class,
                            new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_0_5))
                    )
                    );

                } else if (o instanceof PostWaterfallResponse) {
                    PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) o;
                    PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
                    HashMap<String, Object> extras = new HashMap<String, Object>();
                    extras.put("isDetail", false);
                    extras.put("isMySelf", isMySelf);
                    extras.put("serverInex", serverIndex);
                    // The user info and title rows share one extras map; the title row also takes
                    // the post id, so getPostsInfoResponse() must be non-null.
                    resultList.add(new WaterfallItem(PostUserInfoViewHolder.class, postWaterfallResponse, extras));
                    resultList.add(new WaterfallItem(PostWaterfallTitleViewHolder.class, postWaterfallResponse, postsInfoResponse.getPostsId(), extras));
                    List<PostsContentResponse> postsContentResponses = postsInfoResponse.getPostsContents();

                    // The text row is added at most once: the loop stops at the first content of
                    // type 3 or 6 whose content StringUtils2.hasContent accepts, and an empty or
                    // null content list adds none.
                    boolean needPostWaterfallDescViewHolder = false;
                    if (CollectionUtils.isNotEmpty(postsContentResponses)) {
                        for (int i = 0, size = postsContentResponses.size(); i < size; i++) {
                            if ((postsContentResponses.get(i).getContentType() == 3 || postsContentResponses.get(i).getContentType() == 6)
                                    && StringUtils2.hasContent(postsContentResponses.get(i).getContent())) {
                                needPostWaterfallDescViewHolder = true;
                                break;
                            }
                        }
                    }
                    if (needPostWaterfallDescViewHolder) {
                        WaterfallItem postWaterfallDescViewHolder = new WaterfallItem(OnlyTextViewHolder.class, postWaterfallResponse, postsInfoResponse.getPostsId());
                        HashMap<String, Object> descExtras = new HashMap<String, Object>();
                        descExtras.put("isDetail", false);
                        descExtras.put("serverInex", serverIndex);
                        // The desc row gets its own map without isMySelf, merged into the item's
                        // extras, plus a PostWaterfallDescViewHolderHandler under key_handler.
                        postWaterfallDescViewHolder.extras.putAll(descExtras);
                        postWaterfallDescViewHolder.putParam("key_handler", new PostWaterfallDescViewHolderHandler());
                        resultList.add(postWaterfallDescViewHolder);
                    }

                    // One shortcut shows as a single picture row; two or more use
                    // ShortCutViewHolder with its handler; none adds no picture row.
                    if (CollectionUtils.isNotEmpty(postWaterfallResponse.getPostsShotcut())) {
                        if (postWaterfallResponse.getPostsShotcut().size() == 1) {
                            resultList.add(new WaterfallItem(PostOnlyPicViewHolder.class, postWaterfallResponse));
                        } else {
                            WaterfallItem shortCutWaterfallItem = new WaterfallItem(ShortCutViewHolder.class, postWaterfallResponse, postsInfoResponse.getPostsId());
                            shortCutWaterfallItem.putParam("key_handler", new PostShortCutViewHolderHandler());
                            resultList.add(shortCutWaterfallItem);
                        }
                    }

                    // Only the first content of type 5 becomes a feedback row, because the break
                    // stops the loop there.
                    if (CollectionUtils.isNotEmpty(postsContentResponses)) {
                        for (int i = 0, size = postsContentResponses.size(); i < size; i++) {
                            if (postsContentResponses.get(i).getContentType() == 5) {
                                PostsContentResponse postsContentResponse = postsContentResponses.get(i);
                                HashMap<String, Object> feedbackExtras = new HashMap<String, Object>();
                                feedbackExtras.put("isDetail", false);
                                feedbackExtras.put("serverInex", serverIndex);
                                resultList.add(new WaterfallItem(PostFeedbackViewHolder.class, postsContentResponse, feedbackExtras));
                                break;
                            }
                        }
                    }

                    // Every post ends with the counter row, after any optional rows above.
                    resultList.add(new WaterfallItem(PostWaterfallBestCounterViewHolder.class, postWaterfallResponse));

                } else if (o instanceof FocusWaterfallResponse) {
                    dyNamicAssembly((FocusWaterfallResponse) o, resultList, serverIndex);
                }
            }
        };
    }

    private boolean isScrolling = false;

    public boolean isScrolling() {
        return isScrolling;
    }

    private boolean isScrollToUp = false;

    public boolean isScrollToUp() {
        return isScrollToUp;
    }

    /**
     * A null data leaves the list unchanged. Otherwise an existing recommend row is removed and a
     * new one inserted after the learning row, else after the teacher row, else after the org row,
     * else at position 1.
     */
    public void showRecommendUsers(RecommendUserData data) {
        if(data == null){
            return;
        }
        // indexOfItemClass finds one row of that class; it is removed only when its data is a
        // RecommendUserData, so a row of that class holding other data stays.
        int index = adapter.indexOfItemClass(RecommendUsersContainerViewHolder.class);
        if(-1 != index && adapter.getItem(index).data instanceof RecommendUserData){
            adapter.removeItemAt(index);
            adapter.notifyItemRemoved(index);
        }

        int learningIndex = adapter.indexOfItemClass(UserDetailLearningVH.class);
        int teacherIndex = adapter.indexOfItemClass(UserDetailTeacherVH.class);
        int orgIndex = adapter.indexOfItemClass(UserDetailOrgVH.class);
        // Example: header at 0, line at 1, teacher row at 2 and no learning row gives pos 3; with
        // none of the three rows present the new row goes to 1.
        int pos = 1;
        if(-1 != learningIndex){
            pos = learningIndex + 1;
        } else if(-1 != teacherIndex){
            pos = teacherIndex + 1;
        } else if(-1 != orgIndex){
            pos = orgIndex + 1;
        }

        HashMap<String, Object> extras = new HashMap<>();
        extras.put("source", 2);
        WaterfallItem item = new WaterfallItem(
                RecommendUsersContainerViewHolder.class, data, extras
        );
        adapter.insertItem(item, pos);
        // Only position 1 is then notified as changed; when pos is 1, that is the new row itself.
        adapter.notifyItemChanged(1);
    }

    /**
     * Does nothing when no recommend row exists or its data is not a RecommendUserData; otherwise
     * removes that row and notifies its removal.
     */
    public void removeRecommendUsers() {
        int index = adapter.indexOfItemClass(RecommendUsersContainerViewHolder.class);
        if(-1 == index){
            return;
        }
        if(adapter.getItem(index).data instanceof RecommendUserData){
            adapter.removeItemAt(index);
            adapter.notifyItemRemoved(index);
        }
    }

    /**
     * Appends one followed-feed entry: a DynamicUserInfoViewHolder row first, then a row chosen by
     * getDataType(), then a dp_1 line. Types 0 to 3 return early with no line when getDataList()
     * is null or empty, leaving only the user info row.
     */
    private void dyNamicAssembly(FocusWaterfallResponse postWaterfallResponse, ArrayList<WaterfallItem> resultList, int serverIndex) {

        HashMap<String, Object> extras = new HashMap<String, Object>();
        extras.put("isDetail", false);
        extras.put("serverInex", serverIndex);
        UserOutlineResponse userOutlineResponse = postWaterfallResponse.getUserOutlineResponse();
        // The outline's description is replaced with the entry's desc before the user info row is
        // built, which changes the response object itself.
        if (userOutlineResponse != null)
            userOutlineResponse.setUserDesc(postWaterfallResponse.getDesc());
        WaterfallItem dynamicWaterfallItem;
        dynamicWaterfallItem = new WaterfallItem(DynamicUserInfoViewHolder.class, postWaterfallResponse, extras);
        resultList.add(dynamicWaterfallItem);
        switch (postWaterfallResponse.getDataType()) {
            case 0:
            case 1:
            case 2:
                ArrayList<PostMiniInfoResponse> relationPosts = new ArrayList<>();
                PostCommentResponse postCommentResponse = new PostCommentResponse();
                List<PostWaterfallResponse> postWaterfallResponseList = postWaterfallResponse.getDataList();
                if (postWaterfallResponseList == null || postWaterfallResponseList.size() == 0) {
                    // 没有数据时不添加分割线
                    return;
                }
                int cSize = postWaterfallResponseList.size();
                // Two or more posts become relation posts in one DynamicContentViewHolder row, and
                // exactly one becomes thisPosts in a DynamicCommentViewHolder row. For 3 posts,
                // relationPosts holds 3 PostMiniInfoResponse objects and thisPosts stays unset.
                if (cSize > 1) {
                    for (int index = 0; index < cSize; index++) {
                        PostWaterfallResponse item = postWaterfallResponseList.get(index);
                        relationPosts.add(new PostMiniInfoResponse(item));
                    }
                    postCommentResponse.setRelationPosts(relationPosts);
                    resultList.add(new WaterfallItem(DynamicContentViewHolder.class, postCommentResponse));
                } else {
                    postCommentResponse.setThisPosts(new PostMiniInfoResponse(postWaterfallResponseList.get(0)));
                    resultList.add(new WaterfallItem(DynamicCommentViewHolder.class, postCommentResponse));
                }
                break;
            case 3:
                // Uses the server-supplied comment object. It needs getData() non-null. A null or
                // empty getDataList() returns like types 0 to 2.
                if (postWaterfallResponse.getDataList() == null || postWaterfallResponse.getDataList().size() == 0) {
                    return;
                }
                postCommentResponse = postWaterfallResponse.getData();
                postCommentResponse.setThisPosts(new PostMiniInfoResponse(postWaterfallResponse.getDataList().get(0)));
                resultList.add(new WaterfallItem(DynamicCommentViewHolder.class, postCommentResponse));
                break;
            // Other data types add only the user info row and the closing line.
            default:
                break;
        }
        resultList.add(new WaterfallItem(
                SplitLineViewHolder.class,
                new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_1))
        )
        );
    }
}
