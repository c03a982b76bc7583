/*
 * Declares a single callback, setListener, that has no arguments and no result.
 */
package com.beltetor.solo.selfwidget.media;

public interface OnResetListener {
    void setListener();
}
