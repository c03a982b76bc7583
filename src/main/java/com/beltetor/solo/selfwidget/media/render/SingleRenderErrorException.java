/*
 * Checked exception whose message and cause both go to Exception.
 */
package com.beltetor.solo.selfwidget.media.render;

public class SingleRenderErrorException extends Exception {

    public SingleRenderErrorException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
