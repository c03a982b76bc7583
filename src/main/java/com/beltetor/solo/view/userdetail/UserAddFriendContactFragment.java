/*
 * Lazily loads, one page at a time, the user's third-party relations (query source 0) and shows
 * them as a list of people to add or invite. The outer fragment holds the query, the shared HTTP
 * callback and the load trigger. Its inner ContactFragment turns each returned relation into rows.
 * Both share the static isFirstInvited flag, which makes sure the invitation section heading is
 * inserted once per fresh load. The first load runs only once the view exists and the page is
 * visible to the user.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.UserThirdRelationResponse;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.query.ThirdRelationQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.viewholder.GrayBackgroundSplitViewHolder;
import com.beltetor.solo.viewholder.UserAddFriendViewHolder;
import com.beltetor.solo.viewholder.UserThirdInvitationViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserAddFriendContactFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Built in initCallBack and used by both the first-page load and the load-more path, so
     * initCallBack must run before any fetch.
     */
    private OkHttpRequestCallBack callBack;

    private ThirdRelationQuery thirdRelationQuery;

    private boolean isViewCreate;
    /**
     * Guards against loading twice when both visibility and view creation trigger the first load.
     */
    private boolean isFirstLoaded;

    /**
     * Static, so it is shared by every instance of this class and by the inner list fragment,
     * which reads and clears it while assembling rows.
     */
    private static boolean isFirstInvited = true;

    public static UserAddFriendContactFragment newInstance() {
        return new UserAddFriendContactFragment();
    }

    @Override
    protected void initView(View parentView) {

    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean firstLoad) {
                // Resetting here lets a reload insert the invitation heading again above the first
                // relation that has no user profile.
                isFirstInvited = true;
                thirdRelationQuery.pageIndex = 1;
                UserApi.getInstance().fetchThirdRelations(getActivity(), thirdRelationQuery, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // Reuses the query as it stands; pageIndex has already been advanced by the
                // previous successful page.
                UserApi.getInstance().fetchThirdRelations(getActivity(), thirdRelationQuery, callBack);
            }
        };
    }

    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object result) {
                handleContactPage((PaginationResult<List<UserThirdRelationResponse>>) result);
            }

            public void handleContactPage(PaginationResult<List<UserThirdRelationResponse>> result) {
                // The flag is true when the page is empty or holds fewer entries than pageSize.
                // For example, with a pageSize of 20, a page of 7 entries sets it.
                boolean hasError = CollectionUtils.isEmpty(result.getPageData()) || result.getPageData().size() < thirdRelationQuery.pageSize;
                // Page 1 is passed as the replace case; pageIndex is raised only after delivery,
                // so the comparison sees the page just fetched.
                fragment.receiveData(result.getPageData(), thirdRelationQuery.pageIndex == 1, hasError);
                thirdRelationQuery.pageIndex++;
            }

            @Override
            public void onBizFailure(TuoResult failureResult) {
                super.onBizFailure(failureResult);
                // On either failure the page index is left unchanged, so the next load-more asks
                // for the same page again.
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String code, String message) {
                super.onSystemFailure(code, message);
                fragment.showErrorFooter();
            }
        }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                // Runs after every callback outcome, so the refresh state ends whether the request
                // succeeded or failed.
                loadFinish();
            }
        });
    }

    @Override
    protected void initQuery() {
        thirdRelationQuery = new ThirdRelationQuery();
        thirdRelationQuery.source = 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility before the view exists is ignored here; onViewCreated handles that case by
        // checking the visibility hint itself.
        if (isVisibleToUser && isViewCreate) {
            if (!isFirstLoaded) {
                isFirstLoaded = true;
                initData();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isViewCreate = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This covers a page that is already visible when its view is built; otherwise the first
        // load waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            isFirstLoaded = true;
            initData();
        }
    }

    @Override
    protected WaterfallListFragment createFragment(){
        return new ContactFragment();
    }

    public static class ContactFragment extends WaterfallListFragment{
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object ob, ArrayList<WaterfallItem> inputList, int position, boolean hasHead, boolean hasFoot) {
                    // Example: for relations [A with profile, B without, C without] on a fresh
                    // load, the rows are add-friend A, line, heading, invite B, line, invite C,
                    // line.
                    if (ob == null) return;
                    // A relation with no user profile becomes an invitation row; one with a
                    // profile becomes an add-friend row.
                    if (((UserThirdRelationResponse) ob).getUserOutlineResponse() == null) {
                        if (isFirstInvited) {
                            isFirstInvited = false;
                            inputList.add(new WaterfallItem(GrayBackgroundSplitViewHolder.class, "邀请好友加入Finger"));
                        }
                        inputList.add(new WaterfallItem(UserThirdInvitationViewHolder.class, ob));
                    } else {
                        inputList.add(new WaterfallItem(UserAddFriendViewHolder.class, ob));
                    }
                    // Each relation, of either kind, is followed by its own split line.
                    inputList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config()));
                }
            };
        }

    }
}
