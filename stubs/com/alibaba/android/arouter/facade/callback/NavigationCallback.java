// Stand-in for ARouter's NavigationCallback (see README).
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface NavigationCallback {
    void onFound(Postcard postcard);

    void onLost(Postcard postcard);

    void onArrival(Postcard postcard);

    void onInterrupt(Postcard postcard);

    /**
     * Called when a route needs a parameter the postcard does not carry (key names it).
     */
    default void onLostParams(Postcard postcard, String key) {
    }
}
