package com.beltetor.finger_lib_common_base.config;

public class EnvConfigInitializer {
    /**
     * Setting that points every environment at one server, e.g. -Dsolo.server=http://127.0.0.1:8080
     * (the start runner and the tests set it to the local server stand-in).
     */
    public static final String KEY_SERVER_SETTING = "solo.server";

    /**
     * Installs the built-in hosts, or the server the setting names. Call this before
     * EnvironmentUtils resolves any host.
     */
    public static void init() {
        final String server = System.getProperty(KEY_SERVER_SETTING);
        if (server == null || server.isEmpty()) {
            EnvConfigProxy.getInstance().setDelegate(new DefaultEnvConfig());
            return;
        }
        EnvConfigProxy.getInstance().setDelegate(new ServerConfig() {
            @Override
            public String getStableUrl() {
                return server;
            }

            @Override
            public String getPreviewUrl() {
                return server;
            }

            @Override
            public String getWwwUrl() {
                return server;
            }
        });
    }
}
