package com.beltetor.solo.launch.defaults;

import android.content.Context;

import com.beltetor.solo.plugin.pro.config.VipConfigSource;

/**
 * Fallback VIP source. Every check returns false and the flags return null. Paths are null, except
 * the purchase-success path, which is an empty string.
 */
public class DefaultVipConfigSource implements VipConfigSource {
    @Override
    public boolean isExpired(long expireTime) {
        return false;
    }

    @Override
    public boolean hasAccess(Context context, String vipType) {
        return false;
    }

    @Override
    public boolean canUse(Context context, String vipType) {
        return false;
    }

    @Override
    public Boolean getPrimaryFlag() {
        return null;
    }

    @Override
    public Boolean getSecondaryFlag() {
        return null;
    }

    @Override
    public String getHeadMasterPath() {
        return null;
    }

    @Override
    public String getPurchaseSuccessPath() {
        return "";
    }

    @Override
    public String getBoughtTeacherPath() {
        return null;
    }
}
