/*
 * Supplies three fixed base URLs, one per environment, as the built-in ServerConfig; each getter
 * returns its constant unchanged, scheme included.
 */
package com.beltetor.finger_lib_common_base.config;

public class DefaultEnvConfig implements ServerConfig {

    private final String stableUrl = "https://stable.fingerapp.cn";
    private final String previewUrl = "https://preview.fingerapp.cn";
    private final String wwwUrl = "https://www.finger66.com";

    @Override
    public String getStableUrl() {
        return stableUrl;
    }

    @Override
    public String getPreviewUrl() {
        return previewUrl;
    }

    @Override
    public String getWwwUrl() {
        return wwwUrl;
    }
}
