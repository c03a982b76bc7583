/*
 * General event tagged by an EventType, with an optional amount, target id and data payload. Each
 * constructor fills a different subset of these.
 */
package com.beltetor.solo.event;

public class DefaultEvent {
	/**
	 * Stays 0 when a constructor without an amount is used.
	 */
	private int amount=0;
	/**
	 * Null unless the event is built with one of the constructors that take a Long.
	 */
	public Long targetId;
	/**
	 * The changed post or item, read directly by lists that redraw it.
	 */
	public Object data;
	/**
	 * Every constructor overwrites this default.
	 */
	private EventType type=EventType.defaulType;
	public enum EventType{
		defaulType,
        deletePost,
        cancelInPraise,
        addInPraise,
        cancelTopicFollow,
        addTopicFollow,
        clearNewFans,
        clearNewVisitor,
        lessonScroll,
        indexSwitch,
        enterLivingMiss,
        toMainPage,
        onPlayerStart,
        register
	}
	public DefaultEvent(EventType type){
		this.type=type;
	}
	public DefaultEvent(EventType type,int amount){
		this.type=type;
		this.amount=amount;
	}
	
	/**
	 * The third argument is stored in targetId, so for events built this way that field holds the
	 * last comment time.
	 */
	public DefaultEvent(EventType type,int amount,Long lastCommentTime){
		this.type=type;
		this.amount=amount;
		this.targetId = lastCommentTime;
	}
	
	public DefaultEvent(EventType type,Long infoId){
		this.type=type;
		this.targetId = infoId;
	}
	
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public EventType getType() {
		return type;
	}
	public void setType(EventType type) {
		this.type = type;
	}
}
