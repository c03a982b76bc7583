/*
 * Wraps a VipKnowledgeResponse as CoverData for VipKnowledgeCoverVH: a null title becomes "", and
 * the header cover is passed on as is, so a null cover makes the holder clear its background.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import com.beltetor.solo.plugin.pro.pay.dto.VipKnowledgeResponse;

public class VipKnowledgeCoverAdapter implements VipKnowledgeCoverVH.CoverData {
    private VipKnowledgeResponse response;

    /**
     * A null response makes the constructor throw, so the getters never work on a null.
     */
    public VipKnowledgeCoverAdapter(VipKnowledgeResponse response) {
        this.response = response;

        if (response == null) {
            throw new RuntimeException("VipKnowledgeResponse can not be null !");
        }
    }

    @Override
    public String getTitle() {
        return response.getTitle() !=null ? response.getTitle() : "";
    }

    @Override
    public String getCover() {
        return response.getHeaderCover();
    }
}
