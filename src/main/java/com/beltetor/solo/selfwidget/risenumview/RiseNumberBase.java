/*
 * Contract for a counting number view: withNumber and setDuration return RiseNumberTextView for
 * chaining, plus start and a listener setter.
 */
package com.beltetor.solo.selfwidget.risenumview;

public interface RiseNumberBase {
    public void start();

    public RiseNumberTextView withNumber(float number);

    public RiseNumberTextView withNumber(Long number);

    public RiseNumberTextView setDuration(long duration);

    public void setOnListener(RiseNumberTextView.RiseListener mRiseListener);
}
