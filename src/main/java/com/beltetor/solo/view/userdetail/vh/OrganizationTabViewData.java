/*
 * Wraps an organization tab response for the org view holder and replaces null fields with "" or
 * 0, so the holder never receives null. Construction fails with RuntimeException when the response
 * itself is null.
 */
package com.beltetor.solo.view.userdetail.vh;

import com.beltetor.solo.view.userdetail.dto.OrganizationTabResponse;

public class OrganizationTabViewData implements UserDetailOrgVH.OrgInfo {
    private OrganizationTabResponse response;

    public OrganizationTabViewData(OrganizationTabResponse response) {
        if (response == null) {
            throw new RuntimeException("OrganizationTabResponse can not be null !");
        }
        this.response = response;
    }

    @Override
    public String getOrgName() {
        return response.getName() != null ? response.getName() : "";
    }

    @Override
    public String getEvaluationDesc() {
        // A count of 5 yields "5评价". A null count yields "" rather than "0评价".
        return response.getEvaluationCount() == null ? "" : String.format("%d评价", response.getEvaluationCount());
    }

    @Override
    public long getOrgUserId() {
        // A null id unboxes to 0.
        return response.getOrganizationUserId() != null ? response.getOrganizationUserId() : 0L;
    }
}
