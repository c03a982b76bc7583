/*
 * Methods the host app implements to back VipConfig; a null or empty path, or a null flag, makes
 * VipConfig use its own default instead.
 */
package com.beltetor.solo.plugin.pro.config;

import android.content.Context;

/**
 * VIP 的外部逻辑由外层去实现,sdk内部只暴露接口供外层实现
 */
public interface VipConfigSource {

    String getPurchaseSuccessPath();

    boolean isExpired(long createTime);

    boolean hasAccess(Context context, String accessKey);

    String getHeadMasterPath();

    boolean canUse(Context context, String featureKey);

    String getBoughtTeacherPath();

    Boolean getPrimaryFlag();

    Boolean getSecondaryFlag();

}
