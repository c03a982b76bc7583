/*
 * Shows the "全部评论(N)" comment count header for an item and refreshes it on ItemCounterEvent.
 * bindData keeps the response and shows its count. onEvent re-reads the count from that same
 * stored response, so the event only triggers the refresh and does not carry the number.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallEventBusRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_or_post_detail_comment_counter)
public class ItemDetailCommentCounterViewHolder extends WaterfallEventBusRecyclerViewHolder {

    private TextView commentCounter;
    private ItemWaterfallResponse response;
    long total;
    /**
     * %d is filled with the long total, e.g. 12 gives 全部评论(12).
     */
    final String totalComment = "全部评论(%d)";

    public ItemDetailCommentCounterViewHolder(View itemView, Context context) {
        super(itemView);
        commentCounter = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.comment_counter);
    }


    /**
     * Reacts only to events for this holder's item whose count is 3 or 5. Events are ignored
     * while no response with item info is bound.
     */
    public void onEvent(ItemCounterEvent event) {
        if (response == null || response.getItemInfo() == null) {
            return;
        }
        if (event.itemId == response.getItemInfo().getItemId() && (event.count == 3 || event.count == 5)) {
            // The count is taken from the bound response, not from the event.
            total = response.getItemInfo().getItemCounter().getCommentNum();
            setCommentTotalCount();
        }
    }

    private void setCommentTotalCount() {
        commentCounter.setText(String.format(totalComment, total));
    }

    @Override
    public void bindData(int position, Object item, Context context) {
        response = (ItemWaterfallResponse) item;
        if (response == null || response.getItemInfo() == null) {
            return;
        }
        // getItemCounter() must be non-null here, because it is dereferenced directly.
        total = response.getItemInfo().getItemCounter().getCommentNum();
        setCommentTotalCount();
    }
}
