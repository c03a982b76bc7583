package com.beltetor.solo.selfwidget;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * One tab of TuoPagerTabStrip: its title, page fragment, index and title view.
 */
public class PagerTabStripData {

    public String name;

    public Fragment fragment;

    public int position;

    public View textView;
}
