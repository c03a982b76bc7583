/*
 * Builds the request body for buying one item SKU: a single order line with the SKU's item id, SKU
 * id and quantity, inside an order for the current session user. The caller's flag is passed
 * through as the point-deduction switch.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.BuyDataOrderChangeRequest;
import com.beltetor.solo.dto.BuyDataOrderItemChangeRequest;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.view.base.UserSession;

public class BuyOrderRequestBuilder {
    public static BuyDataOrderChangeRequest buildBuyDataOrderChangeRequest(ItemSkuResponse itemSkuResponse, boolean boo) {
        BuyDataOrderChangeRequest requestOrderDto = new BuyDataOrderChangeRequest();
        BuyDataOrderItemChangeRequest requestOrderItemDto = new BuyDataOrderItemChangeRequest();
        requestOrderItemDto.setItemId(itemSkuResponse.getItemId());
        requestOrderItemDto.setItemSkuId(itemSkuResponse.getId());
        requestOrderItemDto.setQuantity(itemSkuResponse.getQuantity());
        // The buyer id comes from the session token held by the UserSession singleton, not from
        // the SKU.
        requestOrderDto.setUserId(UserSession.getInstance().getTokenUserId());
        requestOrderDto.setBuyDataOrderItemChangeRequestList(CollectionUtils.newListOfNonNull(requestOrderItemDto));
        requestOrderDto.setIsUsePointDeduction(boo);
        return requestOrderDto;
    }
}
