/*
 * Describes a teacher's level badge as an icon name and a count of that icon. It must stay
 * Serializable because the serializable mini teacher response holds it as a field.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class TeacherLevelResponse implements Serializable {

	/**
	 * 老师等级图标个数
	 */
	private Integer iconNumber;

	/**
	 * 老师等级图标名字
	 */
	private String iconPath;

	public Integer getIconNumber() {
		return iconNumber;
	}

	public void setIconNumber(Integer iconNumber) {
		this.iconNumber = iconNumber;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

}
