/*
 * Bundles the mode recorded at the last save with the view's normal-mode placement and its
 * floating params. The no-argument constructor creates empty holders, so the getters return
 * non-null objects until a setter replaces them.
 */
package com.beltetor.media.fullscreen;

public class ModeState {

    private int mode;
    private WindowState windowState = new WindowState();
    private LayoutState layoutState = new LayoutState();

    public ModeState(){
    }

    public ModeState(int mode, WindowState windowState, LayoutState layoutState) {
        this.mode = mode;
        this.windowState = windowState;
        this.layoutState = layoutState;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public WindowState getWindowState() {
        return windowState;
    }

    public void setWindowState(WindowState windowState) {
        this.windowState = windowState;
    }

    public LayoutState getLayoutState() {
        return layoutState;
    }

    public void setLayoutState(LayoutState layoutState) {
        this.layoutState = layoutState;
    }
}
