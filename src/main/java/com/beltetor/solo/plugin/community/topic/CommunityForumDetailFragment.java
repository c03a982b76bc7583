/*
 * Lays out a forum tag page as a two-column grid and turns its data into waterfall rows. A forum
 * detail becomes an optional recommended block (entry row, half-width posts, split line), an
 * optional banner with its split line, and an entry row followed by the newest posts. Later post
 * responses are assembled on their own. The span lookup decides which rows take half width, and
 * the item decoration spaces banners and recommended posts from those spans. setForumName renames
 * the fragment's description, which keys the ads resources it registers.
 */
package com.beltetor.solo.plugin.community.topic;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.ForumDetailResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.minivideo.dto.MiniVideoDto;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.hot.view.vh.CommunityHotPostsViewHolder;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.EmptyFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.ErrorPageViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.EntryViewHolder;
import com.beltetor.solo.viewholder.HotPostEntertainLiveVH;
import com.beltetor.solo.viewholder.TopPagePicVH;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommunityForumDetailFragment extends WaterfallListFragment {
    /**
     * Two columns: half-width items take 1 span and full-width items take 2.
     */
    private final int spanCount = 2;
    protected GridLayoutManager gridLayoutManager;
    protected RecyclerViewWithContextMenu recyclerViewWithContextMenu;
    protected RecyclerView.ItemDecoration itemDecoration;
    String forumName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Relies on the superclass view being a RecyclerViewWithContextMenu; the cast fails
        // otherwise.
        recyclerViewWithContextMenu = (RecyclerViewWithContextMenu) super.onCreateView(inflater, container, savedInstanceState);
        gridLayoutManager = new TuoGridLayoutManager(getContext(), spanCount);
        // The decoration later casts this lookup back to TuoSpanSizeLoopup, so replacing it with
        // another type would break spacing.
        gridLayoutManager.setSpanSizeLookup(getSizeLookUp());
        recyclerViewWithContextMenu.setBackgroundResource(R.color.white);
        recyclerViewWithContextMenu.setLayoutManager(gridLayoutManager);
        itemDecoration = getItemDecoration();
        recyclerViewWithContextMenu.addItemDecoration(itemDecoration);
        // Registers banner and tab resources under keys built from the current description, which
        // names the forum only if setForumName ran before the view was created.
        AdsTracker.getInstance().registerResource(ResourceKeys.bannerKey(getDescription()), getDescription(), 1);
        AdsTracker.getInstance().registerResource(ResourceKeys.tabKey(getDescription()), getDescription(), 1);
        return recyclerViewWithContextMenu;
    }


    public void setForumName(String forumName) {
        this.forumName = forumName;
        // A null name still concatenates, giving a description ending in -null. The tab resource
        // is registered again under the new description each time the name changes.
        setDescription("【交流】标签页-" + forumName);
        AdsTracker.getInstance().registerResource(ResourceKeys.tabKey(getDescription()), getDescription(), 1);
    }

    /**
     * 指定各item占用的格子
     */
    private TuoSpanSizeLoopup getSizeLookUp() {
        return new TuoSpanSizeLoopup() {
            @Override
            public int getSpanSize(int position) {
                // Sizes by both holder class and data class, so a mini video is half width
                // whatever holder shows it. Everything else, including entry rows, banners and
                // split lines, spans the full row.
                Class holderType = getAdapter().getItemClass(position);
                Class dataType = getAdapter().getItemDataClass(position);
                if (holderType == CommunityHotPostsViewHolder.class ||
                        holderType == TopPagePicVH.class ||
                        holderType == HotPostEntertainLiveVH.class ||
                        dataType == MiniVideoDto.class) {
                    return 1;
                } else {
                    return 2;
                }
            }
        };
    }


    /**
     * 设置recyclerview的itemdecoration
     */
    private RecyclerView.ItemDecoration getItemDecoration() {
        // Base gap in pixels from the host's dp_10 dimension. Half of it, rounded down, is used on
        // the inner side between columns.
        final int itemSpacing = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                Class holderType = adapter.getItemClass(position);
                // Footer and error rows get no offsets at all.
                if (holderType == EmptyFooterViewHolder.class || holderType == ErrorPageViewHolder.class) {
                    return;
                }
                if (holderType == BannerViewHolder.class) {
                    // Banners get a larger vertical gap (dp_15) and the base gap on both sides.
                    outRect.top = outRect.bottom = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15);
                    outRect.right = outRect.left = itemSpacing;
                    return;
                }
                if (holderType == CommunityHotPostsViewHolder.class) {
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    int prevPosition = childAdapterPosition;
                    // When the recommended block opens the list, its entry row sits at 0, so
                    // positions 1 and 2 form the first row of posts and get no top gap. Every
                    // other recommended post gets the base gap above and below.
                    if (prevPosition == 1 || prevPosition == 2) {
                        outRect.top = 0;
                    } else {
                        outRect.top = itemSpacing;
                        outRect.bottom = itemSpacing;
                    }
                    TuoSpanSizeLoopup sizeLoopup = (TuoSpanSizeLoopup) gridLayoutManager.getSpanSizeLookup();
                    // The spans before this item plus its own decide its column, and a total
                    // divisible by 2 ends a row. Example: the entry at 0 takes 2 and the post at 1
                    // adds 1, so the total of 3 is odd and that post is the left column, with the
                    // full gap outside and half inside. The post at 2 totals 4, so it is the right
                    // column with the sides mirrored.
                    int prevTotalSpan = sizeLoopup.getPrevTotalSpanSize(childAdapterPosition) + sizeLoopup.getSpanSize(childAdapterPosition);
                    if (0 == prevTotalSpan % gridLayoutManager.getSpanCount()) {
                        outRect.left = itemSpacing / 2;
                        outRect.right = itemSpacing;
                    } else {
                        outRect.left = itemSpacing;
                        outRect.right = itemSpacing / 2;
                    }
                }
            }
        };
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object content, ArrayList<WaterfallItem> waterfallItems, int uniqueIndex, boolean needUpdate, boolean isSingle) {
                // A forum detail builds the whole first page. Content that is a
                // PostWaterfallResponse adds its own rows, and any other content adds none.
                if (content instanceof ForumDetailResponse) {
                    ForumDetailResponse forumDetailResponse = (ForumDetailResponse) content;
                    List<PostWaterfallResponse> recommendPosts = forumDetailResponse.getRecommendPosts();
                    boolean hasRecommendData = CollectionUtils.isNotEmpty(recommendPosts);
                    //精品推荐 部分
                    if (hasRecommendData) {
                        // Recommended block, only when recommended posts exist: one entry row, one
                        // half-width row per post tagged with the description under
                        // anaylyzeSourse, then a 10dp split line.
                        waterfallItems.add(new WaterfallItem(EntryViewHolder.class, getHotEntry()));
                        for (int j = 0, size = recommendPosts.size(); j < size; j++) {
                            WaterfallItem waterfallItem = new WaterfallItem(CommunityHotPostsViewHolder.class, recommendPosts.get(j));
                            waterfallItem.putParam("anaylyzeSourse", getDescription());
                            waterfallItems.add(waterfallItem);
                        }
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.dp2px(10f))));
                    }
                    if (CollectionUtils.isNotEmpty(forumDetailResponse.getBannerInfos())) {
                        // The banner row carries the whole banner list as one item, with the
                        // description, an ads prefix and a height value as params.
                        WaterfallItem waterfallItem = new WaterfallItem(BannerViewHolder.class, forumDetailResponse.getBannerInfos());
                        waterfallItem.putParam("anaylyzeSourse", getDescription());
                        waterfallItem.putParam("EXTRA_ADS_PREFIX", "通栏_");
                        waterfallItem.putParam("viewHeight", 0.28169015f);
                        waterfallItems.add(waterfallItem);
                        //分割线(精品推荐和最新动态)
                        waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.dp2px(10f))));
                    }
                    /** 最新动态 */
                    List<PostWaterfallResponse> newestPosts = forumDetailResponse.getNewestPosts();
                    // The newest section is added only when posts exist. Each post goes through a
                    // helper PostsFragment's realAssembly, which is given the same list and
                    // uniqueIndex.
                    if (CollectionUtils.isNotEmpty(newestPosts)) {
                        PostsFragment postsFragment = new PostsFragment();
                        WaterfallItem entryItem = new WaterfallItem(EntryViewHolder.class, getNewestEntry());
                        waterfallItems.add(entryItem);
                        for (int j = 0, size = newestPosts.size(); j < size; j++) {
                            PostWaterfallResponse postWaterfallResponse = newestPosts.get(j);
                            postsFragment.realAssembly(postWaterfallResponse, waterfallItems, uniqueIndex, true);
                        }
                    }
                } else if (content instanceof PostWaterfallResponse) {
                    // Single post content is assembled the same way as each newest post above.
                    PostsFragment postsFragment = new PostsFragment();
                    PostWaterfallResponse mData = (PostWaterfallResponse) content;
                    postsFragment.realAssembly(mData, waterfallItems, uniqueIndex, true);
                }
            }
        };
    }

    /**
     * 获取精品推荐的进入分割行数据
     */
    public ExpandSettingItemView.Config getHotEntry() {
        ExpandSettingItemView.Config config = new ExpandSettingItemView.Config();
        // Entry row with icon, title, a right-hand label and an arrow; tapping it opens the
        // forum's recommended list.
        config.isShowArrow = true;
        config.isShowIcon = true;
        config.leftIconRes = com.beltetor.solo.host.R.drawable.icon_post_hot_musicnote;
        config.leftContent = "精品推荐";
        config.leftTextSize = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_16);
        config.leftMargin = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_5);
        config.arrowRes = com.beltetor.solo.host.R.drawable.arrow_right_black;
        config.rightContent = "查看全部";
        config.rightMargin = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_5);
        config.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values come from the arguments, which the activity sets from its extras; a
                // missing forumId reads as 0.
                Long forumId = getArguments().getLong("forumId");
                String bannerTitle = getArguments().getString("actionBarTitle");
                if (forumId == null) return;
                getContext().startActivity(IntentUtils.getForumRecommendIntent(getContext(), forumId, bannerTitle));
            }
        };
        return config;
    }

    /**
     * 获取最新动态的进入分割行数据
     */
    public ExpandSettingItemView.Config getNewestEntry() {
        ExpandSettingItemView.Config config = new ExpandSettingItemView.Config();
        config.isShowIcon = true;
        config.leftIconRes = com.beltetor.solo.host.R.drawable.icon_post_hot_musicnote;
        config.leftContent = "最新动态";
        config.leftTextSize = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_16);
        config.leftMargin = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_5);
        // Same look as the recommended entry, but with no arrow and no click listener set here, so
        // it is a plain heading.
        config.isShowArrow = false;
        return config;
    }
}
