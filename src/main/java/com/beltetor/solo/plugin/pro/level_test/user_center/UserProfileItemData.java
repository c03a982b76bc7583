/*
 * Supplies the level-test card's data by reading the current session profile on each call instead
 * of caching it. As a result, every bind and tap reflects the latest profile.
 */
package com.beltetor.solo.plugin.pro.level_test.user_center;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.vip.dto.VipUserCategoryLevelResponse;

import java.util.List;
import java.util.Map;

public class UserProfileItemData implements LevelTestUserCenterItemVH.ItemData {

    @Override
    public List<VipUserCategoryLevelResponse> getHistoryList() {
        UserProfile userProfile = UserSession.getInstance().getProfile();
        if (userProfile != null) {
            // Returns null both when there is no profile and when its level list is empty, so
            // callers get one form for "no history".
            if (CollectionUtils.isNotEmpty(userProfile.getVipUserCategoryLevelResponseList())) {
                return userProfile.getVipUserCategoryLevelResponseList();
            }
        }
        return null;
    }

    @Override
    public String getMarketingDes() {
        String des = "";
        UserProfile userProfile = UserSession.getInstance().getProfile();
        if (userProfile != null && userProfile.getExtendInfo() != null) {
            Map<String, String> extraInfo = userProfile.getExtendInfo();
            // The description stays an empty string when the profile, its extend info, or the
            // vipMarketingDes entry is missing.
            if (extraInfo.get("vipMarketingDes") != null) {
                des = extraInfo.get("vipMarketingDes");
            }
        }
        return des;
    }
}
