/*
 * Supplies the row of hot forums to TopPostHotForumListVH as WaterfallItems. Each forum becomes a
 * TopPostHotForumVH item wrapping a TopPostHotForumImpl, and one TopPostHotForumMoreVH item with
 * no data is appended after them.
 */
package com.beltetor.solo.view.forum.vh_impl;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.forum.viewholder.TopPostHotForumListVH;
import com.beltetor.solo.view.forum.viewholder.TopPostHotForumMoreVH;
import com.beltetor.solo.view.forum.viewholder.TopPostHotForumVH;

import java.util.List;

public class TopPostHotForumListImpl implements TopPostHotForumListVH.TopPostHotForumListSource {
    private List<ForumInfoResponse> forums;

    /**
     * The list must hold at least one forum, so a null or empty list throws here.
     */
    public TopPostHotForumListImpl(List<ForumInfoResponse> forums) {
        if (CollectionUtils.isEmpty(forums))
            throw new RuntimeException("TopPostHotForumListVHImpl : List<ForumInfoResponse> can not be null");
        this.forums = forums;
    }

    // one extra slot for the trailing "more" item
    @Override
    public int getCount() {
        return forums.size() + 1;
    }

    @Override
    public WaterfallItem getItem(int position) {
        // With three forums, positions 0 to 2 wrap forums 0 to 2, and position 3, which equals
        // size(), becomes the "more" item.
        if (position == forums.size())
            return new WaterfallItem(TopPostHotForumMoreVH.class, null);
        else
            return new WaterfallItem(TopPostHotForumVH.class, new TopPostHotForumImpl(forums.get(position)));
    }
}
