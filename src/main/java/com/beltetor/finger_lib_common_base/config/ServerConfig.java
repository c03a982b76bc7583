/*
 * Supplies the base address for each of the three environments.
 */
package com.beltetor.finger_lib_common_base.config;

public interface ServerConfig {
    String getStableUrl();

    String getPreviewUrl();

    String getWwwUrl();
}
