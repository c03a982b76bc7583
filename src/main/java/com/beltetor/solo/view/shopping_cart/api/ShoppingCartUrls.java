/*
 * Builds the cart endpoint addresses. Each one is the server host from EnvironmentUtils followed
 * by a string resource formatted with the user id from UserSession. Every call starts a new
 * StringBuilder, so calls share no state.
 */
package com.beltetor.solo.view.shopping_cart.api;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.host.R;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.UserSession;

public class ShoppingCartUrls {
    public static StringBuilder getBaseUrlBuilder() {
        return new StringBuilder(EnvironmentUtils.getServerHost());
    }

    /**
     * Starts from the server URL instead of the host; the cart addresses below are all built on
     * getBaseUrlBuilder.
     */
    public static StringBuilder getApiUrlBuilder() {
        return new StringBuilder(EnvironmentUtils.getServerUrl());
    }

    public static String getAddShoppingCartUrl() {
        StringBuilder builder = getBaseUrlBuilder();
        // The user id fills the resource's format placeholder, and the application comes from
        // AppActivityTracker because these static helpers receive no Context.
        builder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getAddShoppingCart), UserSession.getInstance().getTokenUserId()));
        return builder.toString();
    }

    public static String getShoppingCartUrl() {
        StringBuilder builder = getBaseUrlBuilder();
        builder.append(String.format(AppActivityTracker.getApplication().getString(R.string.getShoppingCart), UserSession.getInstance().getTokenUserId()));
        return builder.toString();
    }

    public static String getDeleteShoppingCartUrl(long courseId) {
        StringBuilder builder = getBaseUrlBuilder();
        // String.format fills the placeholders positionally, so the resource gets the user id
        // first and the course id second.
        builder.append(String.format(AppActivityTracker.getApplication().getString(R.string.deleteShoppingCart), UserSession.getInstance().getTokenUserId(), courseId));
        return builder.toString();
    }
}
