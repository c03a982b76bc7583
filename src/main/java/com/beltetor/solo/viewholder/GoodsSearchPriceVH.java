/*
 * Shows a goods tile as a square image with a semi-transparent price label, and opens the item
 * screen when tapped. The constructor sizes the tile, and bindData fills the image and price and
 * records the item id that onClick uses.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.vh_goods_search_price)
public class GoodsSearchPriceVH extends WaterfallViewHolder2 implements View.OnClickListener {
    private SimpleDraweeView sdv_goods;
    private TextView tv_price;
    private long itemId;
    private Context ctx;

    public GoodsSearchPriceVH(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        sdv_goods = (SimpleDraweeView) itemView.findViewById(R.id.sdv_goods);
        // The tile and its image are a third of the screen width on each side, so three fit in a
        // row; on a 1080-pixel-wide screen each is 360 by 360.
        int size = ScreenUtils.getScreenWidth() / 3;
        sdv_goods.getLayoutParams().width = size;
        sdv_goods.getLayoutParams().height = size;
        this.itemView.getLayoutParams().height = size;
        this.itemView.getLayoutParams().width = size;

        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        // An alpha of 90 out of 255 leaves the label background mostly transparent over the image.
        tv_price.getBackground().setAlpha(90);

        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        ItemInfo itemInfo = ((ItemWaterfallResponse) data).getItemInfo();
        // When there is no item info, nothing is updated, so the views and itemId keep the values
        // from the previous bind.
        if (itemInfo != null) {
            ImageLoader.loadThumbnail(sdv_goods, itemInfo.getPics().get(0), 160);
            if (itemInfo.getUmpPrice() != null) {
                tv_price.setText(itemInfo.getUmpPrice().getPriceDesc());
            } else {
                tv_price.setText(itemInfo.getPrice().getPriceDesc());
            }
            itemId = itemInfo.getItemId();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            ctx.startActivity(IntentFactory.createItemIntent(itemId, ctx));
        }
    }
}
