/*
 * Serializable holder of an opus's comment, forward, praise, favorites and play counts, with
 * getters, setters and add methods that adjust one count by a signed amount.
 */
package com.beltetor.finger_lib_upload;

import java.io.Serializable;

/**
 * 作品计数信息类
 */
public class OpusCounter implements Serializable{
	
	private Integer commentNum;
	private Integer forwardNum;
	private Integer praiseNum;
	private Integer favoritesNum;
	/**
	 * Play count alone is a Long, so addPlayNum widens its int argument to long.
	 */
	private Long playNum;
	
	public OpusCounter(Integer commentNum, Integer forwardNum,
			Integer praiseNum, Integer favoritesNum, Long playNum) {
		super();
		this.commentNum = commentNum;
		this.forwardNum = forwardNum;
		this.praiseNum = praiseNum;
		this.favoritesNum = favoritesNum;
		this.playNum = playNum;
	}

	public OpusCounter() {
		super();
	}

	public Integer getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(Integer commentNum) {
		this.commentNum = commentNum;
	}
	public Integer getForwardNum() {
		return forwardNum;
	}
	public void setForwardNum(Integer forwardNum) {
		this.forwardNum = forwardNum;
	}
	public Integer getPraiseNum() {
		return praiseNum;
	}
	public void setPraiseNum(Integer praiseNum) {
		this.praiseNum = praiseNum;
	}
	public Integer getFavoritesNum() {
		return favoritesNum;
	}
	public void setFavoritesNum(Integer favoritesNum) {
		this.favoritesNum = favoritesNum;
	}
	public Long getPlayNum() {
		return playNum;
	}
	public void setPlayNum(Long playNum) {
		this.playNum = playNum;
	}
	
	/**
	 * Adds number to the stored count, so a negative number decreases it; the count must already
	 * be non-null, since += unboxes the Integer, so set it through a setter or the full
	 * constructor first.
	 */
	public void addCommentNum(int number){
		this.commentNum += number;
	}
	
	public void addForwardNum(int number){
        this.forwardNum += number;
	}
	
	public void addPraiseNum(int number){
		this.praiseNum += number;
	}
	
	public void addFavoritesNum(int number){
		this.favoritesNum += number;
	}
	
	public void addPlayNum(int number){
		this.playNum += number;
	}

}
