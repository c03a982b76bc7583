/*
 * Abstract fragment supplying a page title, a right icon resource and its click handler.
 */
package com.beltetor.solo.view.base;

public abstract class IndexPageFragment extends TuoFragment {

    public abstract String getTitle();

    public abstract int getRightIconResId();

    public abstract void onRightIconClicked();
}
