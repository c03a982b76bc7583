/*
 * Lists the posts published by the user from the intent extra "userId" by plugging a
 * PostsFragment, a page query and a data loader into the base refreshable single-fragment
 * activity. Each load calls PostManager's own-posts or other-user method, depending on whether the
 * id matches the logged-in user, and responses go to the inherited callBack. A DefaultEvent posted
 * on the event bus pushes its data straight into the fragment's adapter.
 */
package com.beltetor.solo.view.userdetail;

import com.beltetor.solo.R;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.DataProvider;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

public class MyPostsList extends SingleFragmentWithRefreshAndActionbarActivity<PostWaterfallResponse> {

    /**
     * Replaced in beforeInitView; getBaseQuery always returns whichever instance is current.
     */
    private BaseQuery baseQuery = new BaseQuery();

    private PostManager postManager;

    private boolean isMyself;

    @Override
    public WaterfallListFragment createFragment(){
        return new PostsFragment();
    }

    @Override
    public DataLoadListener getDataProvider(){
        DataLoadListener dataProvider = new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {
                // Resetting to page 1 restarts paging, while load-more sends the query as it
                // currently stands.
                baseQuery.pageIndex = 1;
                doRequest();
            }

            @Override
            public void loadMoreDataProvider() {
                doRequest();
            }
        };
        return dataProvider;
    }

    private void doRequest(){
        if(isMyself) {
            postManager.getReleasePosts(this, baseQuery, callBack, this);
        }else{
            postManager.getOtherReleasePosts(this, baseQuery, callBack, this);
        }
    }

    @Override
    public BaseQuery getBaseQuery() {
        return baseQuery;
    }

    @Override
    public void beforeInitView(){
        // A fresh query replaces the field, carrying the userId from the intent (0 when the extra
        // is absent).
        baseQuery = new BaseQuery();
        baseQuery.userId = getIntent().getLongExtra("userId", 0);
        isMyself = baseQuery.userId == TuoApplication.instance.getLoginUserId();
        postManager = PostManager.getInstance();

        setCenterText(isMyself ? "我发布的帖子" : "ta发布的帖子");
        setLeftImage(R.drawable.publish_return, null);
        // Registers for DefaultEvent delivery; onDestroy unregisters.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        EventBusUtils.unregister(this);
    }

    public void onEvent(DefaultEvent event) {
        // fragment is not declared here and comes from the base class. The event's data is handed
        // to its adapter, which is then told to redraw.
        WaterfallListFragmentAdapter adapter = fragment.getAdapter();
        adapter.updateData(event.data);
        adapter.notifyDataSetChanged();
    }
}
