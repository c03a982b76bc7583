/*
 * Reads and adjusts the course shopping-cart count stored in the session's user profile. Every
 * write changes the counter inside the profile and then passes the profile back to
 * UserSession.setProfile.
 */
package com.beltetor.solo.view.shopping_cart.counter;

import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.view.base.UserSession;

public class ShoppingCartCounter {

	/**
	 * 输出数据，没有返回会是0
	 * 
	 * @return 商品购物车的商品数量
	 */
	public static long getShoppingCartCount() {
		UserProfile profile = UserSession.getInstance().getProfile();

		// A missing profile, user or counter gives 0 instead of throwing.
		if (profile != null && profile.getUser() != null
				&& profile.getUser().getUserCounter() != null) {
			return profile.getUser().getUserCounter().getCourseShoppingCartCount();
		} else {
			return 0;
		}
	}

	/**
	 * 更新本地次数
	 */
	public static void increaseShoppingCartCount() {
		addShoppingCartCount(1);
	}

	public static void addShoppingCartCount(int count) {
		updateShoppingCartCount(true, count);
	}

	/**
	 * 减少本地次数
	 */
	public static void decreaseShoppingCartCount() {
		subtractShoppingCartCount(1);
	}

	public static void subtractShoppingCartCount(int count) {
		updateShoppingCartCount(false, count);
	}

	/**
	 * 设置本地次数
	 */
	public static void setShoppingCartCount(long count) {
		UserProfile profile = UserSession.getInstance().getProfile();
		// Unlike the increase and decrease path, this has no null checks, so without a loaded
		// profile, user and counter it throws to the caller.
		profile.getUser().getUserCounter().setCourseShoppingCartCount(count);
		UserSession.getInstance().setProfile(profile, true);
	}

	/**
	 * 更新本地次数，异常只打印不抛出
	 */
	private static void updateShoppingCartCount(boolean increase, int count) {
		// Failures such as a missing profile or a null count during unboxing are printed and
		// swallowed, not thrown. Example: a count of 3 decreased by 1 stores 2.
		try {
			UserProfile profile = UserSession.getInstance().getProfile();
			Long shoppingCartCount = profile.getUser().getUserCounter().getCourseShoppingCartCount();
			shoppingCartCount = increase ? shoppingCartCount + count : shoppingCartCount - count;
			profile.getUser().getUserCounter().setCourseShoppingCartCount(shoppingCartCount);
			UserSession.getInstance().setProfile(profile, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
