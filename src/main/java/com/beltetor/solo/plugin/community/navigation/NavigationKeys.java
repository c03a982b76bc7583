/*
 * Holds one shared string key, HOT_NAVIGATION, equal to its own name.
 */
package com.beltetor.solo.plugin.community.navigation;

public class NavigationKeys {
    public static final String HOT_NAVIGATION = "HOT_NAVIGATION";
}
