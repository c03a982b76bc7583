/*
 * Adds a creation Date to UserOutlineResponse and offers three constructors. One is empty, one
 * copies fields one by one from a RebotUserOutlineResponse, and one builds the user from raw
 * values.
 */
package com.beltetor.solo.plugin.live.room.dto;

import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserRoleInfo;
import com.beltetor.solo.live.models.http.RebotUserOutlineResponse;

import java.util.Date;

public class LiveUserResponse extends UserOutlineResponse {

    public LiveUserResponse() {
    }

    public LiveUserResponse(RebotUserOutlineResponse rebotUserOutlineResponse) {
        this.setUserId(rebotUserOutlineResponse.getUserId());
        this.setIconPath(rebotUserOutlineResponse.getIconPath());
        this.setUserRoleInfo(rebotUserOutlineResponse.getUserRoleInfo());
        this.setGmtCreate(rebotUserOutlineResponse.getGmtCreate());
    }


    /**
     * uid goes through Long.parseLong, so "1024" becomes 1024L and a non-numeric or null uid
     * throws NumberFormatException. joinTime is unboxed into new Date as milliseconds, and the
     * role info is a new object holding only roleImgPath.
     */
    public LiveUserResponse(String uid, String iconPath, Long joinTime, String roleImgPath) {
        this.setUserId(Long.parseLong(uid));
        this.setIconPath(iconPath);

        UserRoleInfo roleInfo = new UserRoleInfo();
        roleInfo.setIconPath(roleImgPath);
        this.setUserRoleInfo(roleInfo);

        this.setGmtCreate(new Date(joinTime));
    }

    private Date gmtCreate;

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
