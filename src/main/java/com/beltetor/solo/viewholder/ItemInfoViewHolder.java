/*
 * Shows an item's title and its optional description, and opens the item's detail screen when the
 * row is tapped. The click listener reads the response stored by bindData, so it always acts on
 * the latest bound item.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

public class ItemInfoViewHolder extends WaterfallViewHolder2 {
    private Context context;
    private ItemWaterfallResponse itemWaterfallResponse;
    private TextView itemTitle;
    private TextView itemDesc;

    public ItemInfoViewHolder(View itemView, final Context context) {
        super(itemView);
        this.context = context;
        this.itemTitle = (TextView) itemView.findViewById(R.id.item_title);
        this.itemDesc = (TextView) itemView.findViewById(R.id.item_desc);

        // The listener dereferences itemWaterfallResponse, so bindData must run before the first
        // tap.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemWaterfallResponse.getItemInfo() == null) {
                    return;
                }
                context.startActivity(IntentFactory.getItemDetailIntent(itemWaterfallResponse.getItemInfo().getItemId().longValue(), context));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        this.itemWaterfallResponse = (ItemWaterfallResponse) data;
        ItemInfo itemInfo = itemWaterfallResponse.getItemInfo();
        // With null item info, the title and description keep whatever an earlier bind set.
        if (itemInfo != null) {
            itemTitle.setText(itemInfo.getItemTitle());
            // An empty description hides its view. A non-empty one sets VISIBLE again, because a
            // reused holder may have hidden it.
            if (StringUtils2.isEmpty(itemInfo.getItemDesc())) {
                itemDesc.setVisibility(View.GONE);
            } else {
                itemDesc.setVisibility(View.VISIBLE);
                itemDesc.setText(itemInfo.getItemDesc());
            }
        }

        itemView.setTag(data);
    }
}
