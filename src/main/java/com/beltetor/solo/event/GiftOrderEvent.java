/*
 * Bundles one gift order: a posted comment response, an item price measure, the gift info, a count
 * and a timestamp. Nothing is set at construction, so the object fields stay null and count and
 * timestamp stay zero until their setters run.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.GiftInfoResponse;
import com.beltetor.solo.dto.ItemPriceMeasure;
import com.beltetor.solo.dto.PostCommentResponse;

public class GiftOrderEvent {
	private PostCommentResponse postComment;
	private ItemPriceMeasure itemPriceMeasure;
	private GiftInfoResponse giftInfo;
	private int count;
	private long timestamp;
	public ItemPriceMeasure getItemPriceMeasure() {
		return itemPriceMeasure;
	}
	public void setItemPriceMeasure(ItemPriceMeasure itemPriceMeasure) {
		this.itemPriceMeasure = itemPriceMeasure;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public PostCommentResponse getPostComment() {
		return postComment;
	}
	/**
	 * The parameter name differs from the field, but the value is stored in postComment.
	 */
	public void setPostComment(PostCommentResponse compostComment) {
		this.postComment = compostComment;
	}
	public GiftInfoResponse getGiftInfo() {
		return giftInfo;
	}
	public void setGiftInfo(GiftInfoResponse giftInfo) {
		this.giftInfo = giftInfo;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
