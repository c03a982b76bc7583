/*
 * Holds a short user summary: a long id, a name, an avatar string and a boxed Integer age, all
 * given to the constructor and each replaceable through its setter.
 */
package com.beltetor.solo.event;

public class UserSummaryEvent {
	private long userId;
	private String name;
	private String avatar;
	/**
	 * Boxed, so age may be null; unboxing a null age into an int throws NullPointerException.
	 */
	private Integer age;
	
	public UserSummaryEvent(long userId, String name, String avatar, Integer age) {
		this.userId = userId;
		this.name = name;
		this.avatar = avatar;
		this.age = age;
	}

	
	public Integer getAge() {
		return age;
	}


	public void setAge(Integer age) {
		this.age = age;
	}


	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
}
