/*
 * Lazily created single shared ServerConfig that forwards every URL request to a swappable
 * delegate, so callers keep one reference while the installed configuration changes. The delegate
 * starts null, so setDelegate must run before any getter is called.
 */
package com.beltetor.finger_lib_common_base.config;

public class EnvConfigProxy implements ServerConfig {
    private ServerConfig delegate;
    private static EnvConfigProxy instance;

    public static EnvConfigProxy getInstance() {
        synchronized (EnvConfigProxy.class) {
            if (instance == null) {
                synchronized (EnvConfigProxy.class) {
                    instance = new EnvConfigProxy();
                }
            }
        }
        return instance;
    }

    private EnvConfigProxy() {
    }

    public void setDelegate(ServerConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getStableUrl() {
        return delegate.getStableUrl();
    }

    @Override
    public String getPreviewUrl() {
        return delegate.getPreviewUrl();
    }

    @Override
    public String getWwwUrl() {
        return delegate.getWwwUrl();
    }
}
