/*
 * Base callbacks plus notice of which Platform was chosen.
 */
package com.beltetor.social.contract;

import com.beltetor.social.emun.Platform;

public interface PlatformListener extends BaseListener
{
    void onPlatformSelected(Platform platform);
}
