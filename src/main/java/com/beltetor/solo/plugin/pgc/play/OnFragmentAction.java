/*
 * Callback for reporting one of three action types together with a set id.
 */
package com.beltetor.solo.plugin.pgc.play;

public interface OnFragmentAction {
    void onAction(ActionType actionType, Long setId);

    enum ActionType {
        First, // 第一个
        Second,
        Third
    }
}
