package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.beltetor.solo.R;

import com.beltetor.solo.dto.ItemCounter;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsCounter;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.viewholder.CommendTagHeaderViewHolder;
import com.beltetor.solo.viewholder.CommendUserDetailViewHolder;
import com.beltetor.solo.viewholder.CommendUserHeaderViewHolder;
import com.beltetor.solo.viewholder.InItemWaterfallHeaderViewHolder;
import com.beltetor.solo.viewholder.ItemCommentViewHolder;
import com.beltetor.solo.viewholder.ItemDetailCommentCounterViewHolder;
import com.beltetor.solo.viewholder.ItemDetailInfoViewHolder;
import com.beltetor.solo.viewholder.ItemDetailPicViewHolder;
import com.beltetor.solo.viewholder.PostCommentCounterViewHolder;
import com.beltetor.solo.viewholder.PostDetailAudioViewHolder;
import com.beltetor.solo.viewholder.PostMallWaterfallCounterViewHolder;
import com.beltetor.solo.viewholder.RecommendBestTagsViewHolder;
import com.beltetor.solo.viewholder.ShortCutViewHolder;
import com.beltetor.solo.viewholder.PostsVideoViewHolder;
import com.beltetor.solo.viewholder.common.OnlyPicViewHolder;
import com.beltetor.solo.viewholder.common.OnlyTextViewHolder;
import com.beltetor.solo.viewholder.handler.CommonViewHolderHandler;
import com.beltetor.solo.viewholder.handler.InItemChannelShortCutViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostDetailPicViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostDetailTitleViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostPassageViewHolderHandler;

import java.util.ArrayList;

/**
 * Adapter of the older waterfall screens. Their items name a numbered view type instead of a
 * holder class; the numbers are mapped here to the holder classes (and, for text and picture
 * cells, the handler that fills them), so the items are shown by the same machinery as the newer
 * lists. Footers are chosen by footer type (8 loading more, 9 all loaded, 10 error, 11 empty).
 */
public class WaterfallAdapter extends WaterfallListFragmentAdapter {

    public static final int FOOTER_LOADING_MORE = 8;
    public static final int FOOTER_ALL_LOADED = 9;
    public static final int FOOTER_ERROR = 10;
    public static final int FOOTER_EMPTY = 11;

    /**
     * Item counter changes (see PostCounterEvent and ItemCounterEvent).
     */
    public static final int COUNTER_PRAISE_ADD = 1;
    public static final int COUNTER_PRAISE_REMOVE = 2;
    public static final int COUNTER_COMMENT_ADD = 3;
    public static final int COUNTER_COMMENT_DELETE = 5;
    public static final int COUNTER_FAVORITE_ADD = 6;
    public static final int COUNTER_FAVORITE_REMOVE = 7;

    private static final SparseArray<Class<? extends BaseWaterfallViewHolder>> VIEW_TYPES = new SparseArray<>();
    private static final SparseArray<Class<? extends CommonViewHolderHandler>> VIEW_TYPE_HANDLERS = new SparseArray<>();

    static {
        VIEW_TYPES.put(1, PostsVideoViewHolder.class);
        VIEW_TYPES.put(28, ItemDetailPicViewHolder.class);
        VIEW_TYPES.put(29, ItemCommentViewHolder.class);
        VIEW_TYPES.put(32, ItemDetailInfoViewHolder.class);
        VIEW_TYPES.put(33, ItemDetailCommentCounterViewHolder.class);
        VIEW_TYPES.put(37, OnlyTextViewHolder.class);
        VIEW_TYPE_HANDLERS.put(37, PostDetailTitleViewHolderHandler.class);
        VIEW_TYPES.put(38, PostDetailAudioViewHolder.class);
        VIEW_TYPES.put(40, PostCommentCounterViewHolder.class);
        VIEW_TYPES.put(42, OnlyTextViewHolder.class);
        VIEW_TYPE_HANDLERS.put(42, PostPassageViewHolderHandler.class);
        VIEW_TYPES.put(46, ShortCutViewHolder.class);
        VIEW_TYPE_HANDLERS.put(46, InItemChannelShortCutViewHolderHandler.class);
        VIEW_TYPES.put(47, InItemWaterfallHeaderViewHolder.class);
        VIEW_TYPES.put(51, OnlyPicViewHolder.class);
        VIEW_TYPE_HANDLERS.put(51, PostDetailPicViewHolderHandler.class);
        VIEW_TYPES.put(62, CommendUserDetailViewHolder.class);
        VIEW_TYPES.put(65, CommendUserHeaderViewHolder.class);
        VIEW_TYPES.put(67, RecommendBestTagsViewHolder.class);
        VIEW_TYPES.put(FOOTER_LOADING_MORE, LoadingMoreFooterViewHolder.class);
        VIEW_TYPES.put(FOOTER_ALL_LOADED, AllLoadedFooterViewHolder.class);
        VIEW_TYPES.put(FOOTER_ERROR, ErrorFooterViewHolder.class);
        VIEW_TYPES.put(FOOTER_EMPTY, EmptyFooterViewHolder.class);
    }

    /**
     * Holder class of a numbered view type, or null for a number no holder is known for.
     */
    public static Class<? extends BaseWaterfallViewHolder> classOfType(int type) {
        return VIEW_TYPES.get(type);
    }

    /**
     * A new handler for the cells of a numbered view type that need one, else null.
     */
    public static CommonViewHolderHandler handlerOfType(int type) {
        Class<? extends CommonViewHolderHandler> handlerClass = VIEW_TYPE_HANDLERS.get(type);
        if (handlerClass == null) {
            return null;
        }
        try {
            return handlerClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("could not create " + handlerClass.getName(), e);
        }
    }

    /**
     * Numbered types whose cells are still the older WaterfallRecyclerViewHolder kind; they are
     * inflated and bound here, outside the holder factory. Their view types are moved up by
     * LEGACY_VIEW_TYPE_BASE so they meet no factory view type.
     */
    private static final int LEGACY_VIEW_TYPE_BASE = 100000;
    private static final int LEGACY_POST_MALL_WATERFALL_COUNTER = 49;
    private static final int LEGACY_DISCOVERY_COMMEND_TAG_HEADER = 60;

    private final Context adapterContext;

    public WaterfallAdapter(Context context) {
        super(context);
        this.adapterContext = context;
    }

    private static boolean isLegacyType(int type) {
        return type == LEGACY_POST_MALL_WATERFALL_COUNTER || type == LEGACY_DISCOVERY_COMMEND_TAG_HEADER;
    }

    @Override
    public int getItemViewType(int position) {
        WaterfallItem item = getItem(position);
        if (item != null && item.viewHolderClass == null && isLegacyType(item.type)) {
            return LEGACY_VIEW_TYPE_BASE + item.type;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LEGACY_VIEW_TYPE_BASE + LEGACY_POST_MALL_WATERFALL_COUNTER) {
            View itemView = LayoutInflater.from(adapterContext).inflate(R.layout.vh_post_mall_waterfall_counter, null);
            return new PostMallWaterfallCounterViewHolder(itemView, adapterContext);
        }
        if (viewType == LEGACY_VIEW_TYPE_BASE + LEGACY_DISCOVERY_COMMEND_TAG_HEADER) {
            View itemView = LayoutInflater.from(adapterContext).inflate(R.layout.vh_discovery_tag_commend_header, null);
            return new CommendTagHeaderViewHolder(itemView, adapterContext);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WaterfallRecyclerViewHolder) {
            WaterfallItem item = getItem(position);
            WaterfallRecyclerViewHolder legacyHolder = (WaterfallRecyclerViewHolder) holder;
            if (item.extras != null) {
                legacyHolder.setParams(item.extras);
            }
            legacyHolder.bindData(position, item.data, adapterContext);
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * Old-style entries: a numbered view type with its data.
     */
    public void addData(WaterfallViewDataObject object) {
        appendItem(new WaterfallItem(object.viewType, object.data, object.params));
    }

    public void insertData(WaterfallViewDataObject object, int index) {
        insertItem(index, new WaterfallItem(object.viewType, object.data, object.params));
    }

    public void removeFooterData() {
        removeTrailingFooter();
    }

    public void refreshFooterData() {
        refreshFooter();
    }

    /**
     * Replaces the footer with the one of the given footer type (8, 9, 10 or 11).
     */
    public void changeFooterData(int footerType) {
        removeTrailingFooter();
        setFooterType(footerType);
    }

    public void removePostComment(Long commentId) {
        if (commentId != null) {
            removeCommentItem(commentId);
        }
    }

    public void updatePostCounter(long postId, int type) {
        updateCounter(postId, type);
    }

    /**
     * Binds this adapter to the list and shows its items there.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        setRecyclerView(recyclerView);
        recyclerView.setAdapter(this);
    }

    public void attachTo(RecyclerView recyclerView) {
        attachRecyclerView(recyclerView);
    }

    /**
     * The older screens build their rows in order, so a row is added at the end (the newer
     * adapter's addItem puts it first).
     */
    @Override
    public void addItem(WaterfallItem wfi) {
        appendItem(wfi);
    }

    public void addItem(WaterfallItem wfi, int index) {
        insertItem(wfi, index);
    }

    public void removeItem(int index) {
        removeItemAt(index);
    }

    public ArrayList<WaterfallItem> getDataObjects() {
        return getItems();
    }

    public void clearData() {
        clearItems();
    }

    public void removeFooter() {
        removeTrailingFooter();
    }

    public void setFooterType(int footerType) {
        Class<? extends BaseWaterfallViewHolder> footerClass = classOfType(footerType);
        if (footerClass != null) {
            setFooter(footerClass);
        }
    }

    /**
     * More pages to come shows the loading footer; otherwise the all-loaded footer.
     */
    public void setHasMore(boolean hasMore) {
        setFooterType(hasMore ? FOOTER_LOADING_MORE : FOOTER_ALL_LOADED);
    }

    /**
     * At the end an empty list shows the empty footer, a filled one the all-loaded footer.
     */
    public void setEnd(boolean end) {
        removeTrailingFooter();
        if (end) {
            setFooterType(getItemCount() == 0 ? FOOTER_EMPTY : FOOTER_ALL_LOADED);
        } else {
            setFooterType(FOOTER_LOADING_MORE);
        }
    }

    /**
     * Drops the views recycled for the old data, so every cell is built again.
     */
    public void resetCache() {
        if (recyclerView != null) {
            recyclerView.getRecycledViewPool().clear();
        }
    }

    public void removeComment(long commentId) {
        removeCommentItem(commentId);
    }

    /**
     * Applies a counter change to the counters of the post or item with the given id and redraws
     * the cells showing them.
     */
    public void updateCounter(long id, int type) {
        ArrayList<WaterfallItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            Object data = items.get(i).data;
            PostsInfoResponse postsInfo = null;
            if (data instanceof PostWaterfallResponse) {
                postsInfo = ((PostWaterfallResponse) data).getPostsInfoResponse();
            } else if (data instanceof PostsInfoResponse) {
                postsInfo = (PostsInfoResponse) data;
            }
            if (postsInfo != null && postsInfo.getPostsId() != null && postsInfo.getPostsId() == id
                    && postsInfo.getPostsCounter() != null) {
                applyToPost(postsInfo.getPostsCounter(), type);
                notifyItemChanged(i);
            } else if (data instanceof ItemInfo && ((ItemInfo) data).getItemId() != null
                    && ((ItemInfo) data).getItemId() == id && ((ItemInfo) data).getItemCounter() != null) {
                applyToItem(((ItemInfo) data).getItemCounter(), type);
                notifyItemChanged(i);
            }
        }
    }

    private static void applyToPost(PostsCounter counter, int type) {
        switch (type) {
            case COUNTER_PRAISE_ADD:
                counter.addPraiseNum(1);
                break;
            case COUNTER_PRAISE_REMOVE:
                counter.addPraiseNum(-1);
                break;
            case COUNTER_COMMENT_ADD:
                counter.addCommentNum(1);
                break;
            case COUNTER_COMMENT_DELETE:
                counter.addCommentNum(-1);
                break;
            case COUNTER_FAVORITE_ADD:
                counter.addFavoritesNum(1);
                break;
            case COUNTER_FAVORITE_REMOVE:
                counter.addFavoritesNum(-1);
                break;
            default:
                break;
        }
    }

    private static void applyToItem(ItemCounter counter, int type) {
        long comments = counter.getCommentNum() == null ? 0 : counter.getCommentNum();
        long favorites = counter.getFavoritesNum() == null ? 0 : counter.getFavoritesNum();
        switch (type) {
            case COUNTER_COMMENT_ADD:
                counter.setCommentNum(comments + 1);
                break;
            case COUNTER_COMMENT_DELETE:
                counter.setCommentNum(Math.max(0, comments - 1));
                break;
            case COUNTER_FAVORITE_ADD:
                counter.setFavoritesNum(favorites + 1);
                break;
            case COUNTER_FAVORITE_REMOVE:
                counter.setFavoritesNum(Math.max(0, favorites - 1));
                break;
            default:
                break;
        }
    }
}
