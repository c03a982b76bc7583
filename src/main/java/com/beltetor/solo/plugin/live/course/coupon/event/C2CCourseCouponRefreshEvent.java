/*
 * Carries the counts returned after a coupon is claimed, together with the list position of the
 * claimed row, as a serializable value that the coupon view holder posts on the event bus. The
 * setters let a receiver adjust a received event in place.
 */
package com.beltetor.solo.plugin.live.course.coupon.event;

import java.io.Serializable;

public class C2CCourseCouponRefreshEvent implements Serializable {
    private int leftCount;
    private int personalLeftGetCount;
    private int position;

    public C2CCourseCouponRefreshEvent(int leftCount, int personalLeftGetCount, int position) {
        this.leftCount = leftCount;
        this.personalLeftGetCount = personalLeftGetCount;
        this.position = position;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public int getPersonalLeftGetCount() {
        return personalLeftGetCount;
    }

    public void setPersonalLeftGetCount(int personalLeftGetCount) {
        this.personalLeftGetCount = personalLeftGetCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
