/*
 * Callback interface with a single no-argument release method.
 */
package com.beltetor.media;

public interface VideoCallback {
    public void release();
}
