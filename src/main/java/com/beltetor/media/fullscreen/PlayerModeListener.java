/*
 * Callback interface that receives a display mode as an int.
 */
package com.beltetor.media.fullscreen;

public interface PlayerModeListener {
    public void playerModeChanged(int mode);
}
