/*
 * Holds the title, icon, selection flag, unread-message flag and counter for one navigation entry,
 * with public fields read directly.
 */
package com.beltetor.solo.selfwidget;

import com.beltetor.solo.host.R;

public class NavigationItem  {
    public String title;
    public int icon;
    public boolean isSelected;
    public boolean hasUnReadMessage;
    public int counter;

    int[] navigationIcons = new int[]{
            R.drawable.drawer_trainging_conf,
            R.drawable.drawer_discover_conf,
            R.drawable.drawer_forum_conf,
            R.drawable.drawer_setting_icon
    };

    public NavigationItem(String title, int icon, boolean hasUnReadMessage,int counter) {
        this.title = title;
        // The icon argument is an index into navigationIcons, 0 to 3, not a drawable id; the field
        // stores the resolved drawable.
        this.icon = navigationIcons[icon];
        this.hasUnReadMessage = hasUnReadMessage;
        this.counter=counter;
    }
}
