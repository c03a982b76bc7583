/*
 * Shows the first picture of an item at nearly full screen width and opens the item detail screen
 * on tap. Before it opens the screen, the tap logs a statistics event carrying the bound position
 * and the item's open id.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

public class ItemMainPicViewHolder extends WaterfallViewHolder2 {

    private SimpleDraweeView pic;
    private ItemInfo itemInfo;
    private int position;

    public ItemMainPicViewHolder(View v, final Context context) {
        super(v);
        this.pic = (SimpleDraweeView) v.findViewById(R.id.pic);
        // The height equals the screen width minus two 16dp margins; on a 1080px screen where 16dp
        // is 48px, that gives 1080 - 96 = 984.
        pic.getLayoutParams().height = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(16.0F) * 2;
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard ignores taps that arrive before any bind.
                if(itemInfo != null){
                    StatisticsUtils.onEvent(context, "e26", "selectIndex", String.valueOf(position), "mallItemId", String.valueOf(itemInfo.getOpenId()));
                    context.startActivity(IntentFactory.getItemDetailIntent(itemInfo.getItemId().longValue(), context));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        ItemWaterfallResponse info = (ItemWaterfallResponse) data;
        this.itemInfo = info.getItemInfo();
        this.position  = position;
        // itemInfo is dereferenced without a null check, so the bound response must carry item
        // info. Only the first picture is loaded, at size 640.
        if (CollectionUtils.isNotEmpty(itemInfo.getPics())) {
            ImageLoader.load(pic, itemInfo.getPics().get(0) , 640);
        }
    }
}
