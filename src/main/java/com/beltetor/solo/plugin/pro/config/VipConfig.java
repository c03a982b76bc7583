/*
 * Process-wide VIP settings that forward access checks, expiry, API path templates and two flags
 * to the VipConfigSource the host installs. Each path getter falls back to its built-in template
 * when the source returns a value StringUtils2.isEmpty rejects, not just when no source is set.
 * Each flag getter falls back to true when the source returns null. A source can therefore
 * override any subset of values.
 */
package com.beltetor.solo.plugin.pro.config;

import android.content.Context;

import com.beltetor.library.util.StringUtils2;

/**
 * Forwards to the app's VipConfigSource. Until setConfigSource is called, every check answers false, and
 * paths and flags use built-in defaults.
 */
public class VipConfig {

    /**
     * Null until setConfigSource runs; swapping it changes the answers of every call made
     * afterwards, including calls on code that already holds the instance.
     */
    private VipConfigSource source;
    private static VipConfig instance;

    /**
     * Creates the single instance lazily under the class lock, so every caller gets the same
     * object and shares one source.
     */
    public static VipConfig getInstance() {
        synchronized (VipConfig.class) {
            if(instance == null) {
                synchronized (VipConfig.class) {
                    instance = new VipConfig();
                }
            }
        }
        return instance;
    }

    private VipConfig() {}

    public void setConfigSource(VipConfigSource source) {
        this.source = source;
    }

    public boolean hasAccess(Context context, String accessKey) {
        if(source != null) {
            return source.hasAccess(context, accessKey);
        }else{
            return false;
        }
    }

    public boolean canUse(Context context, String featureKey) {
        if(source != null) {
            return source.canUse(context, featureKey);
        }else{
            return false;
        }
    }

    public String getPurchaseSuccessPath() {
        // The source getter is called twice, once to test and once to return, so a source should
        // give the same value on both calls.
        if(source != null && !StringUtils2.isEmpty(source.getPurchaseSuccessPath())) {
            return source.getPurchaseSuccessPath();
        }else{
            // Template with two %d slots, meant to be filled in order by String.format with
            // integer arguments.
            return "/api/v1.0/users/%d/purchase/success/%d";
        }
    }

    public String getHeadMasterPath() {
        if(source != null && !StringUtils2.isEmpty(source.getHeadMasterPath())) {
            return source.getHeadMasterPath();
        }else{
            // Three %d slots: two path segments followed by the planId query value.
            return "/api/v1.1/users/%d/category/%d/head/master?planId=%d";
        }
    }

    /**
     * With no source nothing is ever reported expired.
     */
    public boolean isExpired(long createTime) {
        if(source != null) {
            return source.isExpired(createTime);
        }else{
            return false;
        }
    }

    public String getBoughtTeacherPath() {
        if(source != null && !StringUtils2.isEmpty(source.getBoughtTeacherPath())) {
            return source.getBoughtTeacherPath();
        }else{
            return "/member/bought_class_teacher";
        }
    }

    public Boolean getPrimaryFlag() {
        // Boolean rather than boolean so a source can return null to mean unset; null, or no
        // source, yields true.
        if(source != null && source.getPrimaryFlag() != null) {
            return source.getPrimaryFlag();
        }else{
            return true;
        }
    }

    public Boolean getSecondaryFlag() {
        if(source != null && source.getSecondaryFlag() != null) {
            return source.getSecondaryFlag();
        }else{
            return true;
        }
    }


}
