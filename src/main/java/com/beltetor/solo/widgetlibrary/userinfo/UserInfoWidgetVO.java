/*
 * Extends a user-icon value object with a nickname, a description and a level icon path. Both
 * constructors copy the key, user icon path and medal icon path out of the given UserIconWidgetVO
 * rather than keeping a reference to it.
 */
package com.beltetor.solo.widgetlibrary.userinfo;

import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

public class UserInfoWidgetVO extends UserIconWidgetVO{
	private String nick;	//昵称
	private String desc;	//描述
	private String levelIconPath;	//等级图标
	
	public UserInfoWidgetVO(UserIconWidgetVO userIconWidgetVO, String nick, String desc, String levelIconPath) {
		super(userIconWidgetVO.getKey(),userIconWidgetVO.getUserIconPath(),userIconWidgetVO.getMedalIconPath());
		this.nick = nick;
		this.desc = desc;
		// The level icon path goes through nullToEmpty and is also written into the inherited
		// tagIconPath, so both fields start out equal.
		this.levelIconPath=StringUtils.nullToEmpty(levelIconPath);
		this.tagIconPath=StringUtils.nullToEmpty(levelIconPath);
	}

	/**
	 * This form sets only the nickname, so desc and levelIconPath stay null.
	 */
	public UserInfoWidgetVO(UserIconWidgetVO userIconWidgetVO, String nick) {
		super(userIconWidgetVO.getKey(),userIconWidgetVO.getUserIconPath(),userIconWidgetVO.getMedalIconPath());
		this.nick = nick;
	}
	
	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLevelIconPath() {
		return levelIconPath;
	}

	public void setLevelIconPath(String levelIconPath) {
		// Stores the value as given and leaves tagIconPath as the constructor set it.
		this.levelIconPath = levelIconPath;
	}
}
