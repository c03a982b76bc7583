/*
 * Activity listing the best posts of a tag or topic, identified by forumId, in a refreshable
 * waterfall list. A refresh restarts the ExpendQuery at page 1 and issues two requests. One
 * fetches the post page, handled by the base class callback; the other fetches the forum info,
 * whose banner list becomes a top header. Loading more sends the same query again. The inner
 * fragment turns each post into a detail item with collecting enabled.
 */
package com.beltetor.solo.view.forum;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.query.ExpendQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.PostsExtendDetailViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签或专题内部精品帖子
 */
@Route(path = "/forum/post_categoryPostList_Best")
public class ForumDetailRecommendActivity extends SingleFragmentWithRefreshAndActionbarActivity {

    /**
     * Set by route injection, then overwritten in beforeInitView from the same extra with a
     * default of 0.
     */
    @Autowired
    protected Long forumId;

    @Override
    public void beforeInitView() {
        setCenterText("精品区");
        // A missing extra yields 0, not null.
        forumId = getIntent().getLongExtra("forumId", 0L);
        // The description joins a fixed prefix with the forumName extra; if that extra is absent,
        // Java string concatenation inserts "null".
        setDescription("【交流】标签精品区页-" + getIntent().getStringExtra("forumName"));
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new ForumDetailRecommendFragment();
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean pullToRefreshView) {
                baseQuery.pageIndex = 1;
                PostManager.getInstance().fetchExpendQueryPosts(ForumDetailRecommendActivity.this, (ExpendQuery) baseQuery, getCallBack());
                // Banners load separately from the posts with error messages disabled, so a failed
                // banner request shows nothing to the user and leaves the list unchanged.
                PostManager.getInstance().fetchForumInfo(ForumDetailRecommendActivity.this,
                        forumId, new OkHttpRequestCallBack(){
                            @Override
                            public void onBizSuccess(Object data) {
                                showBanners((List<BannerDO>)data);
                            }

                            public void showBanners(List<BannerDO> data){
                                // Non-empty banners become one header item with a header count of
                                // 1. Otherwise the header count is reset to 0, so no earlier
                                // banner row remains.
                                if (CollectionUtils.isNotEmpty(data)){
                                    fragment.addTopHolder(new WaterfallItem(BannerViewHolder.class, data),1);
                                }else{
                                    fragment.resetHeaderCount(0);
                                }
                            }

                        }.setDisableErrorInfo(true).setDisableSystemErrorInfo(true));
            }

            @Override
            public void loadMoreDataProvider() {
                // This method does not change the paging state; it reuses the query object as it
                // is.
                PostManager.getInstance().fetchExpendQueryPosts(ForumDetailRecommendActivity.this, (ExpendQuery)baseQuery, getCallBack());
            }
        };
    }

    @Override
    public ExpendQuery getBaseQuery() {
        // Builds a fresh query on each call, bound to whatever forumId holds at that moment.
        baseQuery = new ExpendQuery();
        ((ExpendQuery)baseQuery).bizId = forumId;
        return (ExpendQuery) baseQuery;
    }

    public static class ForumDetailRecommendFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> waterfallList, int position, boolean head, boolean tail) {
                    WaterfallItem waterfallItem = new WaterfallItem(PostsExtendDetailViewHolder.class, data);
                    // Every post item gets showCollect set to true for its view holder.
                    waterfallItem.putParam("showCollect", true);
                    waterfallList.add(waterfallItem);
                }
            };
        }
    }
}
