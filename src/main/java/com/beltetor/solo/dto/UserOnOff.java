/*
 * Packs a user's on/off settings into one long, one bit per option. Each option has an is-method
 * that tests its bit and a switch-method that flips it. For the course-item and entertainment
 * options, the switch only clears the bit. getValue returns the packed number so it can be stored
 * and later passed back to the constructor.
 */
package com.beltetor.solo.dto;

/**
 * 用来保存用户设置的类
 */
public class UserOnOff {

	/**
	 * Every constant is a distinct power of two from 1 to 2048, so each option owns exactly one
	 * bit. Any new option needs the next unused power of two, or it will overlap an existing
	 * setting.
	 */
	public static final long OPTIONS_NOTIFYPRAISE = 1;
	public static final long OPTIONS_NOTIFYCOMMENT = 2;
	public static final long OPTIONS_NOTIFYFORWARD = 4;
	public static final long OPTIONS_NOTIFYAT = 8;
	public static final long OPTIONS_FOLLOWING = 16;
	public static final long OPTIONS_NOTIFYSYSTEM = 32;
	public static final long OPTIONS_PRIVATE = 64;
	/**
	 * From here on the constants are int, not long. In the bitwise expressions they are widened to
	 * long, so they behave like the long constants above.
	 */
	public static final int OPTIONS_PARTICIPATE = 128;
	public static final int OPTIONS_REWARD = 256;
	public static final int OPTIONS_FOCUS = 512;
	public static final int OPTIONS_CREATE_COURSE_ITEM = 1024;
	public static final int OPTIONS_CREATE_ENTERTAINMENT = 2048;

	private long value;

	/**
	 * Any long is accepted unchecked. Bits above 2048 are kept as they are and are never touched
	 * by the methods below.
	 */
	public UserOnOff(long value) {
		this.value = value;
	}

	/**
	 * Toggles the bit. For example, with value 5 (praise and forward on), one call gives 5 & ~1 =
	 * 4, and a second call gives 4 | 1 = 5 again.
	 */
	public void switchOptionsNotifypraise() {
		if (isOptionsNotifypraise()) {
			value = value & ~OPTIONS_NOTIFYPRAISE;
		}else {
			value = value | OPTIONS_NOTIFYPRAISE;
		}
	}

	public boolean isOptionsNotifypraise() {
		return (value & OPTIONS_NOTIFYPRAISE) == OPTIONS_NOTIFYPRAISE;
	}

	public void switchOptionsNotifycomment() {
		if (isOptionsNotifycomment()) {
			value = value & ~OPTIONS_NOTIFYCOMMENT;
		}else {
			value = value | OPTIONS_NOTIFYCOMMENT;
		}
	}

	public boolean isOptionsNotifycomment() {
		return (value & OPTIONS_NOTIFYCOMMENT) == OPTIONS_NOTIFYCOMMENT;
	}

	public void switchOptionsNotifyforward() {
		if (isOptionsNotifyforward()) {
			value = value & ~OPTIONS_NOTIFYFORWARD;
		}else {
			value = value | OPTIONS_NOTIFYFORWARD;
		}
	}

	public boolean isOptionsNotifyforward() {
		return (value & OPTIONS_NOTIFYFORWARD) == OPTIONS_NOTIFYFORWARD;
	}

	public void switchOptionsNotifyat() {
		if (isOptionsNotifyat()) {
			value = value & ~OPTIONS_NOTIFYAT;
		}else {
			value = value | OPTIONS_NOTIFYAT;
		}
	}

	public boolean isOptionsNotifyat() {
		return (value & OPTIONS_NOTIFYAT) == OPTIONS_NOTIFYAT;
	}

	public void switchOptionsFollowing() {
		if (isOptionsFollowing()) {
			value = value & ~OPTIONS_FOLLOWING;
		}else {
			value = value | OPTIONS_FOLLOWING;
		}
	}

	public boolean isOptionsFollowing() {
		return (value & OPTIONS_FOLLOWING) == OPTIONS_FOLLOWING;
	}

	public void switchOptionsNotifysystem() {
		if (isOptionsNotifysystem()) {
			value = value & ~OPTIONS_NOTIFYSYSTEM;
		}else {
			value = value | OPTIONS_NOTIFYSYSTEM;
		}
	}

	public boolean isOptionsNotifysystem() {
		return (value & OPTIONS_NOTIFYSYSTEM) == OPTIONS_NOTIFYSYSTEM;
	}

	public void switchOptionsPrivate() {
		if (isOptionsPrivate()) {
			value = value & ~OPTIONS_PRIVATE;
		}else {
			value = value | OPTIONS_PRIVATE;
		}
	}

	public boolean isOptionsPrivate() {
		return (value & OPTIONS_PRIVATE) == OPTIONS_PRIVATE;
	}

	public void switchOptionParticity() {
		if (isParticity()) {
			// ~128 as an int is negative. Widening it to long sign-extends, giving a mask with all
			// the high bits set, so clearing this bit leaves bits above 31 intact.
			value = value & ~OPTIONS_PARTICIPATE;
		}else {
			value = value | OPTIONS_PARTICIPATE;
		}
	}

	public boolean isParticity() {
		return (value & OPTIONS_PARTICIPATE) == OPTIONS_PARTICIPATE;
	}

	/**
	 * 是否开放打赏
	 */
	public void switchOptionsReward() {
		if (isOptionsReward()) {
			value = value & ~OPTIONS_REWARD;
		}else {
			value = value | OPTIONS_REWARD;
		}
	}

	public boolean isOptionsReward() {
		return (value & OPTIONS_REWARD) == OPTIONS_REWARD;
	}

	//是否开启我关注的
	public void switchOptionsFocus(){
	   if(isOptionsFocus()){
			value = value & ~OPTIONS_FOCUS;
	   } else {
		   value = value | OPTIONS_FOCUS;
	   }
	}

	public boolean isOptionsFocus(){
	   return (value & OPTIONS_FOCUS) == OPTIONS_FOCUS;
	}

	// 只会关闭该选项，不会开启
	public void switchOptionsCreateCourseItem(){
		if(isOptionsCreateCourseItem()){
			value = value & ~OPTIONS_CREATE_COURSE_ITEM;
		}
	}

	public boolean isOptionsCreateCourseItem(){
		return (value & OPTIONS_CREATE_COURSE_ITEM) == OPTIONS_CREATE_COURSE_ITEM;
	}

	// 只会关闭该选项，不会开启
	public void switchOptionsCreateEntertainment(){
		if(isOptionsCreateEntertainment()){
			value = value & ~OPTIONS_CREATE_ENTERTAINMENT;
		}
	}
	public boolean isOptionsCreateEntertainment(){
		return (value & OPTIONS_CREATE_ENTERTAINMENT) == OPTIONS_CREATE_ENTERTAINMENT;
	}

	public long getValue() {
		return value;
	}
}
