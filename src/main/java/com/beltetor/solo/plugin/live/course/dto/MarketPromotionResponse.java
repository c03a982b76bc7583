package com.beltetor.solo.plugin.live.course.dto;

import com.beltetor.solo.live.models.http.LivePromotionResponse;

/**
 * A marketing promotion attached to a course sku; same fields as the live promotion.
 */
public class MarketPromotionResponse extends LivePromotionResponse {

}
