/*
 * Serializable base bean describing one live session: ids for the live, course, schedule, rooms,
 * channel and streams, audience and calling counts, the current calling user, reward and
 * popularity totals, and nested common messages. LiveInfoResponse extends it, so every field here
 * also appears in that richer response. Only isForbidden and screenDirection have defaults; all
 * other fields start null, and collections and nested objects are handed back by reference.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.UserIconResponse;
import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;
import java.util.List;

public class LiveBaseResponse implements Serializable {

	private UserOutlineResponse userOutlineResponse;// 用户外观响应
	private Long liveId;// 直播id
	private Long courseId;// 课程id
	/**
	 * Room id kept as a String, unlike the numeric live and course ids; it and chatRoomId are
	 * separate values and nothing here ties them together.
	 */
	private String avRoomId;
	private String chatRoomId;
	private Long userId;// 用户id
	private Long watchCount;// 收看数
	private Long callingCount;// 呼叫数
	/**
	 * Nested calling-user object, while currentCallingUserIconResponse below holds an icon
	 * response; the two are set separately and nothing here keeps them consistent.
	 */
	private LiveUserCallingResponse liveUserCallingResponse;// 当前连麦用户
	/**
	 * Defaults to 0, so the getter returns null only if a caller explicitly sets null.
	 */
	private Integer isForbidden = 0;// 是否被禁言,1为被禁言
	/**
	 * Unlike isForbidden this flag has no default and reads null until set.
	 */
	private Integer hasReward;// 是否有打赏（1：有打赏，0：无打赏）
	private Integer status;// 课程状态
	private Money rewardTotalAmount;// 打赏总金额
	/**
	 * Single host stream id, while studentStreamIds holds any number of ids; that list may be
	 * null, empty or hold duplicates, since nothing here checks it.
	 */
	private Long hostStreamId;// 主持人的直播流id
	private List<Long> studentStreamIds;// 嘉宾的直播流id
	/**
	 * Defaults to 0; nothing here limits the range of values the setter may store.
	 */
	private Integer screenDirection = 0;// 屏幕方向
	/**
	 * List element type is RebotUserOutlineResponse; the setter stores the caller's list itself,
	 * so later changes to it show through the getter.
	 */
	private List<RebotUserOutlineResponse> studentList;// 机器人的用户外观响应
	private String channelId;
	private UserIconResponse currentCallingUserIconResponse;// 当前连麦用户头像
	private Long scheduleId;// 课表id
	private Integer liveDevice;// 直播类型
	/**
	 * Wraps an ArrayList of LiveCommonMessageResponse items, as defined in LiveCommonResponse.
	 */
	private LiveCommonResponse liveCommonResponse;// 直播通用响应
	private Long totalHotScore;// 人气值
	/**
	 * No default and no link to the other ids is enforced here.
	 */
	private Long skuId;

	public UserOutlineResponse getUserOutlineResponse() {
		return userOutlineResponse;
	}

	public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
		this.userOutlineResponse = userOutlineResponse;
	}

	public Long getLiveId() {
		return liveId;
	}

	public void setLiveId(Long liveId) {
		this.liveId = liveId;
	}

	public Long getCourseId() {
		return courseId;
	}

	public void setCourseId(Long courseId) {
		this.courseId = courseId;
	}

	public String getAvRoomId() {
		return avRoomId;
	}

	public void setAvRoomId(String avRoomId) {
		this.avRoomId = avRoomId;
	}

	public String getChatRoomId() {
		return chatRoomId;
	}

	public void setChatRoomId(String chatRoomId) {
		this.chatRoomId = chatRoomId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getWatchCount() {
		return watchCount;
	}

	public void setWatchCount(Long watchCount) {
		this.watchCount = watchCount;
	}

	public Long getCallingCount() {
		return callingCount;
	}

	public void setCallingCount(Long callingCount) {
		this.callingCount = callingCount;
	}

	public LiveUserCallingResponse getLiveUserCallingResponse() {
		return liveUserCallingResponse;
	}

	public void setLiveUserCallingResponse(LiveUserCallingResponse liveUserCallingResponse) {
		this.liveUserCallingResponse = liveUserCallingResponse;
	}

	public Integer getIsForbidden() {
		return isForbidden;
	}

	public void setIsForbidden(Integer isForbidden) {
		this.isForbidden = isForbidden;
	}

	public Integer getHasReward() {
		return hasReward;
	}

	public void setHasReward(Integer hasReward) {
		this.hasReward = hasReward;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Money getRewardTotalAmount() {
		return rewardTotalAmount;
	}

	public void setRewardTotalAmount(Money rewardTotalAmount) {
		this.rewardTotalAmount = rewardTotalAmount;
	}

	public Long getHostStreamId() {
		return hostStreamId;
	}

	public void setHostStreamId(Long hostStreamId) {
		this.hostStreamId = hostStreamId;
	}

	public List<Long> getStudentStreamIds() {
		return studentStreamIds;
	}

	public void setStudentStreamIds(List<Long> studentStreamIds) {
		this.studentStreamIds = studentStreamIds;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public Integer getScreenDirection() {
		return screenDirection;
	}

	public void setScreenDirection(Integer screenDirection) {
		this.screenDirection = screenDirection;
	}

	public UserIconResponse getCurrentCallingUserIconResponse() {
		return currentCallingUserIconResponse;
	}

	public void setCurrentCallingUserIconResponse(UserIconResponse currentCallingUserIconResponse) {
		this.currentCallingUserIconResponse = currentCallingUserIconResponse;
	}

	public List<RebotUserOutlineResponse> getStudentList() {
		return studentList;
	}

	public void setStudentList(List<RebotUserOutlineResponse> studentList) {
		this.studentList = studentList;
	}

	public Long getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(Long scheduleId) {
		this.scheduleId = scheduleId;
	}

	public Integer getLiveDevice() {
		return liveDevice;
	}

	public void setLiveDevice(Integer liveDevice) {
		this.liveDevice = liveDevice;
	}

	public LiveCommonResponse getLiveCommonResponse() {
		return liveCommonResponse;
	}

	public void setLiveCommonResponse(LiveCommonResponse liveCommonResponse) {
		this.liveCommonResponse = liveCommonResponse;
	}

	public Long getTotalHotScore() {
		return totalHotScore;
	}

	public void setTotalHotScore(Long totalHotScore) {
		this.totalHotScore = totalHotScore;
	}

	public Long getSkuId() {
		return skuId;
	}

	public void setSkuId(Long skuId) {
		this.skuId = skuId;
	}
}
