package com.beltetor.solo.launch;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.host.delegate.ThirdPartyKeySpec;

/**
 * Third-party keys from the app's string resources. WeChat is the platform used for share,
 * login and pay; push uses the Getui keys and statistics the Umeng key with the install channel.
 */
public class ThirdPartyKeyProvider implements ThirdPartyKeySpec {

    private static String getString(int resId) {
        return AppActivityTracker.getApplication().getString(resId);
    }

    @Override
    public String getShareAppId() {
        return getString(R.string.weixinAppID);
    }

    @Override
    public String getShareAppSecret() {
        return getString(R.string.weixinAppSecret);
    }

    @Override
    public String getLoginAppId() {
        return getString(R.string.weixinAppID);
    }

    @Override
    public String getLoginAppSecret() {
        return getString(R.string.weixinAppSecret);
    }

    @Override
    public String getPayAppId() {
        return getString(R.string.weixinAppID);
    }

    @Override
    public String getPayPartnerId() {
        return getString(R.string.weixinPartnerId);
    }

    @Override
    public String getPushAppId() {
        return getString(R.string.getuiAppId);
    }

    @Override
    public String getPushAppKey() {
        return getString(R.string.getuiAppKey);
    }

    @Override
    public String getStatsAppKey() {
        return getString(R.string.umengAppKey);
    }

    @Override
    public String getStatsChannel() {
        return DeviceUtils.getChannel();
    }

    @Override
    public String getQqKey() {
        return getString(R.string.qqAppId);
    }

    @Override
    public String getWeiboKey() {
        return getString(R.string.weiboAppKey);
    }

    @Override
    public String getWeixinKey() {
        return getString(R.string.weixinAppID);
    }
}
