package com.beltetor.solo.selfwidget;

import android.content.Context;

import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemPromotionResponse;

/**
 * Opens the SKU picker of an item for buying at once; promotionInfo is the running promotion, if
 * any.
 */
public class BuyPopup extends ItemSKUPop {

    public BuyPopup(Context context, ItemInfo itemInfo, ItemPromotionResponse promotionInfo) {
        super(context, itemInfo, promotionInfo);
        show();
    }
}
