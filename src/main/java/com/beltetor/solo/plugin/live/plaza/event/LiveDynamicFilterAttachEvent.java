/*
 * Serializable event that carries a single attach flag, set in the constructor and changeable
 * afterwards through setAttach.
 */
package com.beltetor.solo.plugin.live.plaza.event;

import java.io.Serializable;

public class LiveDynamicFilterAttachEvent implements Serializable{

    private boolean isAttach;

    public LiveDynamicFilterAttachEvent(boolean isAttach) {
        this.isAttach = isAttach;
    }

    public boolean isAttach() {
        return isAttach;
    }

    public void setAttach(boolean attach) {
        isAttach = attach;
    }
}
