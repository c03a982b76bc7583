/*
 * Base for screens where the user picks a forum. It creates the list fragment, routes item clicks
 * to the subclass's onForumClicked, and feeds the list through a data provider whose initial load
 * and refresh call the subclass's getData. Load-more never fetches anything. It marks the list as
 * ended at once, so everything must arrive in the first load. After the first successful load,
 * pull-to-refresh is turned off.
 */
package com.beltetor.solo.view.deploy;

import android.content.Context;
import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

public abstract class ForumSelectBaseActivity extends SingleFragmentWithRefreshAndActionbarActivity{

    @Override
    public WaterfallListFragment createFragment() {
        ForumSelectFragment fragment = new ForumSelectFragment();
        // This listener is added to the shared simple callback on every call to createFragment.
        // Any successful response delivered through that callback then disables pull-to-refresh.
        getSimpleCallBack().addAfterSuccessListener(new BaseOkHttpCallback.ResultCallback() {
            @Override
            public void onResult(Object response) {
                setDisablePullToRefreshAfterLoadSuccess(true);
            }

        });
        fragment.setOnForumClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold a ContentTypeForumResponse, or the cast throws.
                ContentTypeForumResponse data = (ContentTypeForumResponse) v.getTag();
                onForumClicked(data);
            }
        });
        // The footer that says everything has loaded is turned off, since the end is marked right
        // away by load-more.
        fragment.setShowAllLoadedFooter(false);
        return fragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
                // The base class's simple callback is passed, so subclasses that load through it
                // trigger the success listener set up in createFragment.
                getData(ForumSelectBaseActivity.this, getSimpleCallBack());
            }

            @Override
            public void loadMoreDataProvider() {
                // This fragment is the inherited field, not the local variable from
                // createFragment. Load-more stops its loading state and flags the end without
                // making a request.
                fragment.setLoadingMore(false);
                fragment.setEnd(true, true);
            }
        };
    }

    public abstract void getData(Context context, OkHttpRequestCallBack<ArrayList<ContentTypeForumSetResponse>> back);

    public abstract void onForumClicked(ContentTypeForumResponse data);
}
