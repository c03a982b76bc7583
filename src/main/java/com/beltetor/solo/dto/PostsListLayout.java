/*
 * Groups a list of PostWaterfallResponse items with a flag for the recommended-refresh control and
 * that control's click listener. The flag starts false and the listener starts null until they are
 * set.
 */
package com.beltetor.solo.dto;

import android.view.View;

import java.util.List;

/**
 * 帖子列表 布局封装类
 */
public class PostsListLayout {
    //刷新按钮 配置
    private boolean isPostRecommendedRefresh = false;
    /**
     * Stays null until setPostsRecommendedRefreshListener is called, so callers reading it must
     * handle null.
     */
    private View.OnClickListener postsRecommendedRefreshListener = null;

    private List<PostWaterfallResponse> dataList;

    public boolean isPostRecommendedRefresh() {
        return isPostRecommendedRefresh;
    }

    public void setPostRecommendedRefresh(boolean postRecommendedRefresh) {
        isPostRecommendedRefresh = postRecommendedRefresh;
    }

    public View.OnClickListener getPostsRecommendedRefreshListener() {
        return postsRecommendedRefreshListener;
    }

    public void setPostsRecommendedRefreshListener(View.OnClickListener postsRecommendedRefreshListener) {
        this.postsRecommendedRefreshListener = postsRecommendedRefreshListener;
    }

    public List<PostWaterfallResponse> getDataList() {
        return dataList;
    }

    public void setDataList(List<PostWaterfallResponse> dataList) {
        this.dataList = dataList;
    }
}
