/*
 * Pairs an initial-load callback, which takes a boolean flag, with a load-more callback.
 */
package com.beltetor.library.list.refresh.provider;

/***
 * 满足上拉加载更多，下拉刷新的页面的数据加载接口
 */
public interface DataLoadListener {
    public void initDataProvider(boolean init);

    public void loadMoreDataProvider();
}
