/*
 * Adapts a UserVestResourcesResponse to FingerMineAdVH.AdContent so the ad holder can display it.
 * Each getter forwards to the wrapped response, and getDescription reads its des value.
 */
package com.beltetor.solo.user.vh;

import com.beltetor.solo.ad.dto.UserVestResourcesResponse;

public class UserVestResourcesWrapper implements FingerMineAdVH.AdContent{

    private UserVestResourcesResponse resources;

    public UserVestResourcesWrapper(UserVestResourcesResponse adContent){
        this.resources = adContent;
    }
    @Override
    public String getTitle() {
        return resources.getTitle();
    }

    @Override
    public String getTarget() {
        return resources.getTarget();
    }

    @Override
    public String getDescription() {
        return resources.getDes();
    }
}
