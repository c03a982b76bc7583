/*
 * Fills a titled horizontal strip of recommended items through the superclass's image list and
 * adapter. The list holds the first picture URL of each recommended item plus a fixed crop suffix.
 * A tap at a position opens the detail screen of the recommendation at that same index.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.IntentFactory;

@TuoViewHolder(layoutId = R.layout.vh_item_detail_commend)
public class ItemDetailCommendViewHolder extends TextViewHorrizonViewItemVH {
    /**
     * This query suffix is appended to every first-picture URL to request a 320x320 centred crop.
     */
    private final static String IMAGE_SIZE = "?imageMogr2/thumbnail/!320x320r/gravity/Center/crop/320x320";

    private Context context;
    private ItemWaterfallResponse itemWaterfallResponse;

    public ItemDetailCommendViewHolder(View itemView, Context context) {
        super(itemView, context);
        this.context = context;
    }

    @Override
    protected int ownPicSize() {
        return 112;
    }

    @Override
    protected String holderTitle() {
        return "相关推荐";
    }

    @Override
    public void handleData(int position, Object data, Context context) {
        // The previous response is kept so that a rebind of the same object with the same count
        // can skip rebuilding.
        ItemWaterfallResponse previousResponse = this.itemWaterfallResponse;
        this.itemWaterfallResponse = (ItemWaterfallResponse) data;
        // An empty or null recommendation list leaves the old image list untouched.
        if (CollectionUtils.isNotEmpty(itemWaterfallResponse.getRecommendItems())) {
            // The list is rebuilt when a different response is bound or its size differs
            // from the adapter count.
            if (previousResponse != itemWaterfallResponse
                    || adapter.getCount() != itemWaterfallResponse.getRecommendItems().size()) {
                imgDataList.clear();
                for (ItemInfo recommendInfo : itemWaterfallResponse.getRecommendItems()) {
                    // Each recommended item needs at least one picture, because get(0) runs
                    // without a check.
                    imgDataList.add(recommendInfo.getPics().get(0) + IMAGE_SIZE);
                }
            }
        }
    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes recommendItems directly, which works because imgDataList was built
        // in the same order.
        context.startActivity(IntentFactory.getItemDetailIntent(itemWaterfallResponse.getRecommendItems().get(position).getItemId().longValue(), context));
    }
}
