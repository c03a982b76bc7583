/*
 * Holds a teacher's minimal profile: user id, nickname, avatar path and level badge. It can be
 * built empty and filled through setters, or filled at once by the four-argument constructor. The
 * no-argument constructor keeps it usable by libraries that instantiate beans reflectively.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * 老师基本信息只有姓名和头像
 */
public class TeacherUserMiniResponse implements Serializable {

	public TeacherUserMiniResponse() {

	}

	/**
	 * Assigns the four values as given, with no null checks, so any of them may be null.
	 */
	public TeacherUserMiniResponse(Long userId, String userNick, String iconPath, TeacherLevelResponse teacherLevel) {
		this.userId = userId;
		this.userNick = userNick;
		this.iconPath = iconPath;
		this.teacherLevel = teacherLevel;
	}

	/**
	 * 老师的用户ID
	 */
	private Long userId;

	/**
	 * 老师昵称
	 */
	private String userNick;

	/**
	 * 老师头像地址
	 */
	private String iconPath;

	/**
	 * 老师等级图标
	 */
	private TeacherLevelResponse teacherLevel;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public TeacherLevelResponse getTeacherLevel() {
		return teacherLevel;
	}

	public void setTeacherLevel(TeacherLevelResponse teacherLevel) {
		this.teacherLevel = teacherLevel;
	}
}
