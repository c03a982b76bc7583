/*
 * Single no-argument callback that runs an action.
 */
package com.beltetor.finger_lib_pickmedia;

public interface ActionCallback {
    void call();
}
