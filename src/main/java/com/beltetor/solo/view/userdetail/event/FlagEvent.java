/*
 * Event object carrying one boolean, set at construction and changeable through its setter.
 */
package com.beltetor.solo.view.userdetail.event;

public class FlagEvent {

    private boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
