/*
 * Shows visitor records in a refreshable list. A refresh fetches a count response that embeds the
 * first page of visitors, and load-more fetches further visitor pages. Both requests share
 * baseQuery: its pageIndex is reset to 1 on refresh and advanced by the count handler after the
 * first page is handed over. InnerMyVisitorListFragment turns the count response into a header row
 * followed by one row per visitor. When visitors are present, it also clears the unread-visitor
 * marker app-wide. beforeInitView must run first, because it creates baseQuery, the UserApi
 * reference and countCallBack.
 */
package com.beltetor.solo.view.userdetail;

import com.beltetor.library.common.Description;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.VisitorCountResponse;
import com.beltetor.solo.dto.VisitorResponse;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.UserProfileEvent;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.MyVisitorCountViewHolder;
import com.beltetor.solo.viewholder.MyVisitorViewHolder;

import java.util.ArrayList;

@Description(name = "【我的】来访记录页")
public class MyVisitorListActivity extends SingleFragmentWithRefreshAndActionbarActivity<VisitorResponse> {
    private BaseQuery baseQuery;
    private UserApi manager;
    private OkHttpRequestCallBack<VisitorCountResponse> countCallBack;

    @Override
    public WaterfallListFragment createFragment() {
        return new InnerMyVisitorListFragment();
    }

    @Override
    public BaseQuery getBaseQuery() {
        return baseQuery;
    }

    @Override
    public void beforeInitView() {
        baseQuery = new BaseQuery();
        manager = UserApi.getInstance();
        setCenterText("我的访客");

        countCallBack = new OkHttpRequestCallBack(this) {
            @Override
            public void onBizSuccess(Object resultObj) {
                VisitorCountResponse result = (VisitorCountResponse) resultObj;
                handleCount(result);
            }

            public void handleCount(VisitorCountResponse result) {
                // If the embedded list fills a page (at least pageSize entries), the response is
                // passed on by itself with isLastPage false so that load-more stays possible.
                // Otherwise it is wrapped in a one-element list and marked as the last page.
                // Either way the list is replaced.
                if (result.getVistors() != null) {
                    if (result.getVistors().size() >= baseQuery.pageSize) {
                        fragment.receiveData(result, true, false);
                    } else {
                        fragment.receiveData(CollectionUtils.newListOfNonNull(result), true, true);
                    }
                } else {
                    fragment.receiveData(CollectionUtils.newListOfNonNull(result), true, true);
                }
                // Moves past the embedded first page, so the first load-more asks for page 2.
                baseQuery.pageIndex++;
            }
        };
        // Ends the refresh state once the count request's callbacks have run.
        countCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean b) {
                // A refresh always starts again at page 1 and goes through the count endpoint
                // rather than the plain visitor list.
                baseQuery.pageIndex = 1;
                manager.fetchVisitorCount(MyVisitorListActivity.this, countCallBack, baseQuery, MyVisitorListActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Unlike refresh, this leaves pageIndex as it is and requests whatever page it
                // currently points at, using the inherited callBack rather than countCallBack.
                manager.fetchVisitors(MyVisitorListActivity.this, callBack, baseQuery, MyVisitorListActivity.this);
            }
        };
    }

    public static class InnerMyVisitorListFragment extends WaterfallListFragment {
        @Override
        public SimpleDataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object model, ArrayList<WaterfallItem> itemList, boolean isRefresh, boolean isLastPage) {
                    // A count response becomes a header row plus one row per visitor in its list.
                    // Any other model is cast to VisitorResponse as a single row from a load-more
                    // page.
                    if (model instanceof VisitorCountResponse) {
                        itemList.add(new WaterfallItem(MyVisitorCountViewHolder.class, model));
                        VisitorCountResponse visitorCountResponse = (VisitorCountResponse) model;
                        if (visitorCountResponse.getVistors() != null) {
                            for (int i = 0; i < visitorCountResponse.getVistors().size(); i++) {
                                itemList.add(new WaterfallItem(MyVisitorViewHolder.class, visitorCountResponse.getVistors().get(i)));
                            }
                            // Showing the visitors counts as reading them. Other screens are told
                            // to clear their new-visitor marker, and the session profile's unread
                            // visit count is set to 0 and broadcast again.
                            EventBusUtils.post(new DefaultEvent(DefaultEvent.EventType.clearNewVisitor));
                            UserProfile userProfile = UserSession.getInstance().getProfile();
                            userProfile.getUser().getUserCounter().setUnReadVisitCount(0L);
                            EventBusUtils.post(new UserProfileEvent(userProfile));
                        }
                    } else {
                        itemList.add(new WaterfallItem(MyVisitorViewHolder.class, (VisitorResponse) model));
                    }
                }
            };
        }
    }
}
