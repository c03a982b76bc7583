/*
 * Lets the signed-in user pick exactly one user from the accounts they follow, with the search bar
 * hidden. beforeInitView binds a UserSearchQuery to the session's user id. The data provider
 * fetches the following list through UserApi, and the inner fragment turns each loaded record into
 * a single-select list row.
 */
package com.beltetor.solo.view.base;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.UserSearchQuery;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.UserSelectViewHolder;

import java.util.ArrayList;

//我关注的
public class FollowingUserSelectActivity extends AbstractUserSelectActivity{

    private UserSearchQuery userSearchQuery;
    private UserApi userInfoManager;
    @Override
    public void beforeInitView() {
        super.beforeInitView();
        setCenterText("我关注的");
        userSearchQuery = new UserSearchQuery();
        // The user id is read once at view setup, so the list belongs to whoever was signed in at
        // that moment.
        userSearchQuery.userId = UserSession.getInstance().getTokenUserId();
        userInfoManager = UserApi.getInstance();
    }

    @Override
    public String getSearchHint() {
        return "";
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new FollowingUserSelectInnerFragment();
    }

    public static class FollowingUserSelectInnerFragment extends WaterfallListFragment{

        @Override
        public SimpleDataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> datas, boolean isRefresh, boolean haveMore) {
                    // Each record becomes one WaterfallItem drawn by UserSelectViewHolder,
                    // carrying a singleSelect=true flag, and isRefresh and haveMore do not affect
                    // the row.
                    datas.add(new WaterfallItem(UserSelectViewHolder.class,data, CollectionUtils.singletonMap("singleSelect",true)));
                }
            };
        }
    }


    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean showRefreshing) {
                // Resetting the cursor to 0 makes a refresh start from the first page, while
                // loadMoreDataProvider keeps whatever cursor the query already holds.
                userSearchQuery.cursor=0;
                userInfoManager.fetchFollowing(FollowingUserSelectActivity.this,baseQuery,getSimpleCallBack(),FollowingUserSelectActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                userInfoManager.fetchFollowing(FollowingUserSelectActivity.this, baseQuery,getSimpleCallBack(),FollowingUserSelectActivity.this);
            }
        };
    }

    @Override
    public SearchQuery getSearchQuery() {
        return userSearchQuery;
    }

    @Override
    public boolean getIsSingleSelect() {
        return true;
    }

    @Override
    public boolean getIsShowSearchBar() {
        return false;
    }
}
