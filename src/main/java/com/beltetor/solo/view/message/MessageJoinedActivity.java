/*
 * Shows the messages the user has taken part in as a refreshable waterfall list. The fragment
 * built here turns each loaded ParticipateMessageResponse into one WaterfallItem and picks the
 * view holder by participant count. The data listener fetches pages through MessageManager with
 * the shared baseQuery. beforeInitView must create baseQuery and messageManager before either
 * listener method runs, because both dereference them.
 */
package com.beltetor.solo.view.message;

import com.beltetor.solo.manager.MessageManager;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.dto.ParticipateMessageResponse;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.DataProvider;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.message.MessageJoinedSinglePersonViewHolder;
import com.beltetor.solo.viewholder.message.MessageJoinedViewHolder;

import java.util.ArrayList;

/**
 * 我参与的列表Activity
 */
public class MessageJoinedActivity extends SingleFragmentWithRefreshAndActionbarActivity {

    /**
     * Paging query shared by the refresh and load-more paths and returned from getBaseQuery; it is
     * created in beforeInitView.
     */
    private BaseQuery baseQuery;
    private MessageManager messageManager;

    @Override
    public WaterfallListFragment createFragment() {
        WaterfallListFragment waterfallListFragment = new WaterfallListFragment() {
            @Override
            public DataAssemblyWorker setDataAssemblyWorker() {
                return new DataAssemblyWorker() {
                    @Override
                    public void assembly(Object input, ArrayList<WaterfallItem> outpus, int itemPosition, boolean allLoaded, boolean isFirstPage) {
                        // Each input must be a ParticipateMessageResponse, or the cast throws
                        // ClassCastException; exactly one item is added per input.
                        ParticipateMessageResponse item = (ParticipateMessageResponse) input;
                        // A total user count of 1 gets the single-person layout; every other
                        // count, including 0, uses the general layout.
                        if (item.getTotalUserCount() == 1) {
                            outpus.add(new WaterfallItem(MessageJoinedSinglePersonViewHolder.class, input));
                        } else {
                            outpus.add(new WaterfallItem(MessageJoinedViewHolder.class, input));
                        }
                    }
                };
            }
        };
        // Turns off the all-loaded footer, so reaching the last page adds no end marker to the
        // list.
        waterfallListFragment.setShowAllLoadedFooter(false);
        return waterfallListFragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {
                // A refresh restarts from page 1, while loadMoreDataProvider sends the query with
                // pageIndex unchanged, so nothing in this class advances the page.
                baseQuery.pageIndex = 1;
                messageManager.loadParticipatedMessages(MessageJoinedActivity.this, baseQuery, getCallBack(), MessageJoinedActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                messageManager.loadParticipatedMessages(MessageJoinedActivity.this, baseQuery, getCallBack(), MessageJoinedActivity.this);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return baseQuery;
    }

    @Override
    public void beforeInitView() {
        baseQuery = new BaseQuery();
        setCenterText("我参与的");
        messageManager = MessageManager.getInstance();
    }
}
