/*
 * Lists posts in a waterfall list and returns the one the user taps to the calling screen.
 * beforeInitView builds the shared query for the logged-in user and gets the API client. The data
 * provider sends that query on refresh and on load-more. The inner fragment turns each response
 * into a list item with a display title. A selection arrives as a PostWaterfallEvent on the event
 * bus, which is registered in onCreate and unregistered in onDestroy; while visible, the activity
 * returns the post with RESULT_OK and finishes.
 */
package com.beltetor.solo.plugin.live.apply;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.PostWaterfallEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.CommentSelectPostVH;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频帖子activity
 */
@Route(path = "/live/select_video_post")
public class SelectVideoPostsActivity extends SingleFragmentWithRefreshAndActionbarActivity {
    /**
     * Both fields stay null until beforeInitView runs, and the data provider dereferences both, so
     * beforeInitView must come before any load.
     */
    private LiveApiClient liveManager;
    private PostInfoQuery postInfoQuery;

    @Override
    public WaterfallListFragment createFragment() {
        return new CommentSelectPostInnerFragment();
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean pageSize) {
                // A refresh restarts paging by forcing the shared query back to the first page
                // before the request.
                postInfoQuery.pageIndex = 1;
                liveManager.listPosts(SelectVideoPostsActivity.this, postInfoQuery, getCallBack());
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more sends the same query object without touching pageIndex here, so the
                // page requested is whatever the query holds at that moment.
                liveManager.listPosts(SelectVideoPostsActivity.this, postInfoQuery, getCallBack());
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        // Hands out the same instance the provider sends, so any change made to it elsewhere shows
        // up in the next listPosts request.
        return postInfoQuery;
    }

    @Override
    public void beforeInitView() {
        setLeftImage(R.drawable.publish_return, null).setCenterText("我的视频帖");
        postInfoQuery = new PostInfoQuery();
        // The list is scoped to the current session's token user id.
        postInfoQuery.userId = UserSession.getInstance().getTokenUserId();
        liveManager = LiveApiClient.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(PostWaterfallEvent event) {
        // The bus delivers to every registered subscriber, so an instance that is not in front
        // ignores the event rather than finishing with a result.
        if (!isCurrentActivityVisible) {
            return;
        }
        PostWaterfallResponse item = event.postWaterfall;
        Intent intent = new Intent();
        // The caller reads the picked post from the "selectPost" extra.
        intent.putExtra("selectPost", item);
        setResult(RESULT_OK, intent);
        SelectVideoPostsActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    public static class CommentSelectPostInnerFragment extends WaterfallListFragment {
        @Override
        public SimpleDataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object apiFragmentData, ArrayList<WaterfallItem> list, boolean isFirstPage,
                                     boolean hasMore) {
                    // Each item handed to the worker is assumed to be a PostWaterfallResponse; any
                    // other type throws ClassCastException here.
                    PostWaterfallResponse data = ((PostWaterfallResponse) apiFragmentData);
                    //获取文章标题
                    String postsTitle = data.getPostsInfoResponse().getPostsTitle();
                    //文章没有标题，那么解析文章
                    if (StringUtils2.isBlank(postsTitle)) {
                        // First fallback: the first content block whose type is 3 supplies the
                        // title, e.g. types [1, 3, 3] take the content at index 1 and stop.
                        ArrayList<PostsContentResponse> postsContents = data.getPostsInfoResponse().getPostsContents();
                        if (CollectionUtils.isNotEmpty(postsContents)) {
                            for (int i = 0; i < postsContents.size(); i++) {
                                if (postsContents.get(i).getContentType() == 3) {
                                    postsTitle = postsContents.get(i).getContent();
                                    break;
                                }
                            }
                        }
                    }
                    // Second fallback from the first shortcut's type: 0 gives "[视频]", 2 gives
                    // "[图片]", 1 gives "[音频]"; any other value or null leaves the title blank.
                    if (StringUtils2.isBlank(postsTitle)) {
                        List<PostsContentResponse> postsShotcut = data.getPostsShotcut();
                        if (CollectionUtils.isNotEmpty(postsShotcut)) {
                            Integer contentType = postsShotcut.get(0).getContentType();
                            // Guards the Integer before the comparisons, which unbox it and would
                            // throw on null.
                            if (contentType != null) {
                                if (contentType == 0) {
                                    postsTitle = "[视频]";
                                } else if (contentType == 2) {
                                    postsTitle = "[图片]";
                                } else if (contentType == 1) {
                                    postsTitle = "[音频]";
                                }
                            }
                        }
                    }
                    // Writes the derived title back into the response object itself, so the view
                    // holder reads the fallback title rather than the blank one.
                    data.getPostsInfoResponse().setPostsTitle(postsTitle);
                    // Each API item becomes exactly one row bound to CommentSelectPostVH.
                    list.add(new WaterfallItem(CommentSelectPostVH.class, data));
                }
            };
        }
    }
}
