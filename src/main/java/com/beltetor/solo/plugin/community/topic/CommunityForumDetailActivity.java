/*
 * Shows one forum tag's posts as a refreshable waterfall list under a title bar with publish and
 * search buttons. forumId and forumName are injected from the route's extras. The first page
 * fetches the forum detail, which supplies the publish target and, when no name was passed, the
 * title, and is handed to the fragment as its first data. Later pages fetch posts through the
 * baseQuery, whose bizId is forumId and whose pageIndex the first load resets and advances.
 */
package com.beltetor.solo.plugin.community.topic;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.ForumDetailResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.query.ExpendQuery;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

/**
 * 交流 - 话题 - 标签  详情界面
 */

@Route(path = "/forum/post_categoryPostList")
public class CommunityForumDetailActivity extends SingleFragmentWithRefreshAndActionbarActivity {
    @Autowired
    protected long forumId = 0;

    @Autowired
    protected String forumName;

    /**
     * Set from each forum detail load. It stays null until one arrives, or when the detail has no
     * default forum, and in either case the publish button passes null.
     */
    private ContentTypeForumResponse forumResponse;

    @Override
    public int getLayoutId() {
        return R.layout.community_activity_forum_detail;
    }

    @Override
    public void beforeInitView() {
        findViewById(R.id.iv_deploy_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    CommonNeedLoginDialogFrament.showLoginDialog(getSupportFragmentManager());
                } else {
                    startActivity(IntentUtils.getPostPublishWithForumIntent(CommunityForumDetailActivity.this, forumResponse));
                }
                // Logged on every tap, whether or not the user is logged in.
                AnalyticsManager.dispatchEvent(v.getContext(), EventCatalog.postEdit, "入口页面", "交流区");
            }
        });
        // May still be null or empty here; the detail callback sets the title later in that case.
        setCenterText(forumName);
        setRightImage(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/app/general_search").withInt("fromPage", 4).navigation();
            }
        });
        sendAnalyse();
    }

    private void sendAnalyse() {
        // Skipped while the name is empty, so a name known only after the detail load is reported
        // from the callback instead, giving at most one tagClick per screen.
        if (StringUtils2.isNotEmpty(forumName)) {
            AnalyticsManager.dispatchEvent(this, EventCatalog.tagClick, "标签名称", forumName, "入口页面", AnalyticsManager.resolvePathFor("交流_热门", "交流_最新",
                    "交流_关注", "搜索", "帖子详情",
                    "搜索相关标签列表", "搜索单个相关标签",
                    "推送", "个人中心_收藏的帖子", "个人中心_发布的帖子",
                    "用户个人主页", "标签页", "话题活动"));
        }
    }

    @Override
    public WaterfallListFragment createFragment() {
        CommunityForumDetailFragment communityForumDetailFragment = new CommunityForumDetailFragment();
        communityForumDetailFragment.setForumName(forumName);
        // The fragment receives the activity's extras as arguments, which its recommended entry
        // reads for forumId and actionBarTitle.
        communityForumDetailFragment.setArguments(getIntent().getExtras());
        return communityForumDetailFragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isFirstPage) {
                // A refresh restarts paging at 1. The detail response serves as page 1, and the
                // increment after it makes the first load-more request page 2.
                baseQuery.pageIndex = 1;
                PostManager.getInstance().fetchForumDetail(CommunityForumDetailActivity.this, forumId, new OkHttpRequestCallBack<ForumDetailResponse>() {
                    @Override
                    public void onBizSuccess(ForumDetailResponse result) {
                        handleForumDetail(result);
                    }

                    private void handleForumDetail(ForumDetailResponse result) {
                        if (result != null && result.getDefaultForum() != null) {
                            forumResponse = result.getDefaultForum().translateToContentTypeForum();
                            if (StringUtils2.isEmpty(forumName)) {
                                // Falls back to the server's forum name only when none was passed
                                // in, then updates the fragment description, the title and
                                // analytics; toNonNullString keeps forumName from being null
                                // afterwards.
                                forumName = StringUtils2.toNonNullString(forumResponse.getForum().getName());
                                ((CommunityForumDetailFragment)fragment).setForumName(forumName);
                                setCenterText(forumName);
                                sendAnalyse();
                            }
                        } else {
                            forumResponse = null;
                        }
                        // The last argument is true when the response is null or reports itself
                        // empty.
                        fragment.receiveData(result, true, result == null || result.isEmpty());
                        baseQuery.pageIndex++;
                    }
                }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult returnData) {
                        loadFinish();
                    }
                }));
            }

            @Override
            public void loadMoreDataProvider() {
                // Each further page reuses baseQuery, so its pageIndex continues from the value
                // the detail load left.
                PostManager.getInstance().fetchExpendPosts(CommunityForumDetailActivity.this, baseQuery, getCallBack());
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        ExpendQuery query = new ExpendQuery();
        // Uses whatever forumId holds when called, which is 0 if it has not been injected yet.
        query.bizId = forumId;
        return query;
    }
}
