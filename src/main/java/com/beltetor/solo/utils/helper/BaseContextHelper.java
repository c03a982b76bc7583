package com.beltetor.solo.utils.helper;

/**
 * Base of the page helpers: holds the page's listener, told when the helper changed something
 * (e.g. joined or left a course).
 */
public class BaseContextHelper {

    public interface Callback {
        void onChanged();
    }

    protected Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
