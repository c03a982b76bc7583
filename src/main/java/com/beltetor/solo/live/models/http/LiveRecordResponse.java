/*
 * Bean for a recorded live: user outline, live, course and schedule ids, an extra string map, the
 * chat message list, a file path, playback paths in a map, a hot score total and an evaluation
 * flag. Four public String constants are named for multi-rate keys; the class itself never reads
 * them, and every field is set and read back unchanged.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.util.ArrayList;
import java.util.Map;

public class LiveRecordResponse {

	/**
	 * These are compile-time String constants, so code using them inlines the literal values;
	 * changing a value requires recompiling those callers.
	 */
	public static final String KEY_MULTI_RATE_HD = "m3u8-hd";// 超清且高质
	public static final String KEY_MULTI_RATE_SD = "m3u8-sd";// 高清
	public static final String KEY_MULTI_RATE_DEFAULT = "default";// 标清
	public static final String KEY_MULTI_RATE_LD = "m3u8-ld";// 流畅

	private UserOutlineResponse userOutlineResponse;
	private Long liveId;
	private Long courseId;
	private Map<String, String> extMap;
	private ArrayList<LiveChatMsgResponse> liveChatMsgResponseList;
	private String liveFilePath;
	/**
	 * String-to-String map stored by reference; nothing here checks that its keys match the
	 * constants above or that any key is present.
	 */
	private Map<String, String> multiRatePath;
	private Long scheduleId;
	private Long totalHotScore;
	/**
	 * Defaults to 0, like the field of the same name in LiveInfoResponse, so an unset flag reads 0
	 * rather than null.
	 */
	private Integer isEvaluated = 0;

	public Long getTotalHotScore() {
		return totalHotScore;
	}

	public void setTotalHotScore(Long totalHotScore) {
		this.totalHotScore = totalHotScore;
	}

	public Long getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(Long scheduleId) {
		this.scheduleId = scheduleId;
	}

	public String getLiveFilePath() {
		return liveFilePath;
	}

	public void setLiveFilePath(String liveFilePath) {
		this.liveFilePath = liveFilePath;
	}

	public Map<String, String> getMultiRatePath() {
		return multiRatePath;
	}

	public void setMultiRatePath(Map<String, String> multiRatePath) {
		this.multiRatePath = multiRatePath;
	}

	public ArrayList<LiveChatMsgResponse> getLiveChatMsgResponseList() {
		return liveChatMsgResponseList;
	}

	public void setLiveChatMsgResponseList(ArrayList<LiveChatMsgResponse> liveChatMsgResponseList) {
		this.liveChatMsgResponseList = liveChatMsgResponseList;
	}

	public Long getCourseId() {
		return courseId;
	}

	public void setCourseId(Long courseId) {
		this.courseId = courseId;
	}

	public Map<String, String> getExtMap() {
		return extMap;
	}

	public void setExtMap(Map<String, String> extMap) {
		this.extMap = extMap;
	}

	public Long getLiveId() {
		return liveId;
	}

	public void setLiveId(Long liveId) {
		this.liveId = liveId;
	}

	public UserOutlineResponse getUserOutlineResponse() {
		return userOutlineResponse;
	}

	public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
		this.userOutlineResponse = userOutlineResponse;
	}

	public Integer getIsEvaluated() {
		return isEvaluated;
	}

	public void setIsEvaluated(Integer isEvaluated) {
		this.isEvaluated = isEvaluated;
	}
}
