// Stand-in for Tencent Bugly's init options (see Bugly): holds the channel it is given.
package com.tencent.bugly;

public class BuglyStrategy {
    private String appChannel;

    public BuglyStrategy setAppChannel(String channel) {
        this.appChannel = channel;
        return this;
    }

    public String getAppChannel() {
        return appChannel;
    }
}
