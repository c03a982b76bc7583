/*
 * Plain mutable holder grouping string labels, a user icon widget value object, a title, width and
 * height.
 */
package com.beltetor.solo.view.userdetail;

import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.ArrayList;

public class UserIconInfo {

    public ArrayList<String> labels;
    public UserIconWidgetVO userIcon;
    public String title;
    public int width, height;
}
