package com.beltetor.finger_lib_common_base.config;

public class EnvConfigInitializer {
    /**
     * Installs the built-in hosts. Call this before EnvironmentUtils resolves any host.
     */
    public static void init() {
        EnvConfigProxy.getInstance().setDelegate(new DefaultEnvConfig());
    }
}
