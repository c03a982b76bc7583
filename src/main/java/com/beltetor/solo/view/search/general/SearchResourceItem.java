/*
 * Adapts a SearchResourcesResponse to the ProRecommendData that SearchProRecommendVH binds,
 * passing each getter straight through to the response.
 */
package com.beltetor.solo.view.search.general;

import com.beltetor.solo.dto.SearchResourcesResponse;

public class SearchResourceItem implements SearchProRecommendVH.ProRecommendData {

    private SearchResourcesResponse resource;

    public SearchResourceItem(SearchResourcesResponse resource) {
        // Rejecting null here means every getter can use resource without a check.
        if (resource == null) {
            throw new RuntimeException("SearchResourcesResponse can not be null !");
        }
        this.resource = resource;
    }

    @Override
    public String getTitle() {
        return resource.getTitle();
    }

    @Override
    public String getDes() {
        return resource.getDes();
    }

    @Override
    public String getIcon() {
        return resource.getIcon();
    }

    @Override
    public String getLink() {
        return resource.getLink();
    }

    @Override
    public String getLinkDes() {
        return resource.getLinkDes();
    }

}
