/*
 * Adapts a class response to the data contract of the title header. The constructor rejects null,
 * so getTitle and getIcon can forward without checks.
 */
package com.beltetor.solo.quick_know.enterance.vh;

import com.beltetor.solo.quick_know.dto.QuickKnowClassResponse;

public class QuickKnowTitleItem implements QuickKnowTitleVH.QuickKnowTitleData {

    private QuickKnowClassResponse classResponse;

    public QuickKnowTitleItem(QuickKnowClassResponse classResponse) {
        if (classResponse == null) {
            throw new RuntimeException(" can not be null !");
        }
        this.classResponse = classResponse;
    }

    @Override
    public String getTitle() {
        return classResponse.getTitle();
    }

    @Override
    public String getIcon() {
        return classResponse.getIcon();
    }
}
