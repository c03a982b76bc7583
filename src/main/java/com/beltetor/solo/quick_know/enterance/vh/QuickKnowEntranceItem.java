/*
 * Adapts one resource response plus a hide-title flag to the data contract of the entrance tile,
 * forwarding each getter to the wrapped resource.
 */
package com.beltetor.solo.quick_know.enterance.vh;

import com.beltetor.solo.quick_know.dto.QuickKnowResourceResponse;

public class QuickKnowEntranceItem implements QuickKnowEntranceVH.QuickKnowEntranceData {

    private QuickKnowResourceResponse resource;
    private boolean titleHidden;

    public QuickKnowEntranceItem(QuickKnowResourceResponse resource, boolean titleHidden) {
        this.resource = resource;
        this.titleHidden = titleHidden;

        // Rejecting null here lets every getter below use resource without a check. The field is
        // assigned first, but the throw means no instance is ever returned.
        if (resource == null) {
            throw new RuntimeException("QuickKnowResourceResponse can not be null!");
        }
    }

    @Override
    public String getCover() {
        return resource.getCover();
    }

    @Override
    public String getTitle() {
        return resource.getTitle();
    }

    @Override
    public String getWatchCountDes() {
        return resource.getWatchCountDes();
    }

    @Override
    public Long getId() {
        return resource.getId();
    }

    @Override
    public boolean isTitleHidden() {
        return titleHidden;
    }

}
