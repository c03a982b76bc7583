/*
 * Carries one class response as an event object; QuickKnowTitleVH posts it on the event bus after
 * a successful class change request.
 */
package com.beltetor.solo.quick_know.dto;

public class QuickKnowClassEvent {

    private QuickKnowClassResponse classResponse;

    public QuickKnowClassEvent(QuickKnowClassResponse classResponse) {
        this.classResponse = classResponse;
    }

    public QuickKnowClassResponse getClassResponse() {
        return classResponse;
    }

    public void setClassResponse(QuickKnowClassResponse classResponse) {
        this.classResponse = classResponse;
    }
}
