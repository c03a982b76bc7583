// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): offline push settings.
package com.tencent.imsdk;

public class TIMOfflinePushSettings {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
