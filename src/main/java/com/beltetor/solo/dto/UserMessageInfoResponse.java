/*
 * Carries one user's message statistics as a plain bean with a getter and setter per field and no
 * other logic. The counts fall into an "about me" group (praise, comment, at-user), a system group
 * whose categories each pair a long count with a MessageCounter object, and standalone counts for
 * participate, forward, reward and focus. Each value is stored exactly as set. Nothing here
 * derives one value from another or keeps totals in step with their parts. It also holds a list of
 * private messages.
 */
package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.util.ArrayList;

/**
 * 每个用户的消息统计
 */
public class UserMessageInfoResponse extends WaterfallBaseResp {

	/**
	 * Stored as given rather than computed: nothing in this class sums praiseCount, commentCount
	 * and atUserCount into it, so whoever fills the object must keep it consistent.
	 */
	private long aboutMeTotalCount;
	private long praiseCount;
	private long commentCount;
	private long atUserCount;

	/**
	 * Like aboutMeTotalCount, this total is set independently and is not derived here from
	 * systemCount or the per-category counts below.
	 */
	private long systemTotalCount;

	private long systemCount;

	/**
	 * Each category has both a long count and a MessageCounter, set through separate setters. The
	 * two can disagree, and the counter stays null until its setter is called.
	 */
	private MessageCounter systemCounter;

	private long recommendCourseCount;

	private MessageCounter recommendCourseCounter;

	private long editorRecommendCount;

	private MessageCounter editorRecommendCounter;

	private long officialNoticeCount;

	private MessageCounter officialNoticeCounter;

	private long participateCount;
	/**
	 * The property name is spelled "foward" in the field and in getFowardCount/setFowardCount.
	 * Renaming any of them changes the bean property name these accessors expose.
	 */
	private long fowardCount;
	private long rewardCount;
	private long focusCount;

	/**
	 * Null until set. The getter returns this same list instance, not a copy, so changes made by a
	 * caller show up in this object.
	 */
	private ArrayList<UserMessage> releasePrivateMessages;

	public long getAboutMeTotalCount() {
		return aboutMeTotalCount;
	}

	public void setAboutMeTotalCount(long aboutMeTotalCount) {
		this.aboutMeTotalCount = aboutMeTotalCount;
	}

	public long getSystemTotalCount() {
		return systemTotalCount;
	}

	public void setSystemTotalCount(long systemTotalCount) {
		this.systemTotalCount = systemTotalCount;
	}

	public long getEditorRecommendCount() {
		return editorRecommendCount;
	}

	public void setEditorRecommendCount(long editorRecommendCount) {
		this.editorRecommendCount = editorRecommendCount;
	}

	public MessageCounter getEditorRecommendCounter() {
		return editorRecommendCounter;
	}

	public void setEditorRecommendCounter(MessageCounter editorRecommendCounter) {
		this.editorRecommendCounter = editorRecommendCounter;
	}

	public long getOfficialNoticeCount() {
		return officialNoticeCount;
	}

	public void setOfficialNoticeCount(long officialNoticeCount) {
		this.officialNoticeCount = officialNoticeCount;
	}

	public MessageCounter getOfficialNoticeCounter() {
		return officialNoticeCounter;
	}

	public void setOfficialNoticeCounter(MessageCounter officialNoticeCounter) {
		this.officialNoticeCounter = officialNoticeCounter;
	}

	public long getRecommendCourseCount() {
		return recommendCourseCount;
	}

	public void setRecommendCourseCount(long recommendCourseCount) {
		this.recommendCourseCount = recommendCourseCount;
	}

	public MessageCounter getRecommendCourseCounter() {
		return recommendCourseCounter;
	}

	public void setRecommendCourseCounter(MessageCounter recommendCourseCounter) {
		this.recommendCourseCounter = recommendCourseCounter;
	}

	public MessageCounter getSystemCounter() {
		return systemCounter;
	}

	public void setSystemCounter(MessageCounter systemCounter) {
		this.systemCounter = systemCounter;
	}

	public long getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(long commentCount) {
		this.commentCount = commentCount;
	}

	public long getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(long praiseCount) {
		this.praiseCount = praiseCount;
	}

	public long getFowardCount() {
		return fowardCount;
	}

	public void setFowardCount(long fowardCount) {
		this.fowardCount = fowardCount;
	}

	public long getAtUserCount() {
		return atUserCount;
	}

	public void setAtUserCount(long atUserCount) {
		this.atUserCount = atUserCount;
	}

	public long getSystemCount() {
		return systemCount;
	}

	public void setSystemCount(long systemCount) {
		this.systemCount = systemCount;
	}

	public long getParticipateCount() {
		return participateCount;
	}

	public void setParticipateCount(long participateCount) {
		this.participateCount = participateCount;
	}

	public long getRewardCount() {
		return rewardCount;
	}

	public void setRewardCount(long rewardCount) {
		this.rewardCount = rewardCount;
	}

	public ArrayList<UserMessage> getReleasePrivateMessages() {
		return releasePrivateMessages;
	}

	public void setReleasePrivateMessages(ArrayList<UserMessage> releasePrivateMessages) {
		this.releasePrivateMessages = releasePrivateMessages;
	}

	public long getFocusCount() {
		return focusCount;
	}

	public void setFocusCount(long focusCount) {
		this.focusCount = focusCount;
	}
}
