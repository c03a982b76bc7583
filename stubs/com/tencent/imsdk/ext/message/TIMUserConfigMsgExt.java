// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): message settings of a login.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigMsgExt extends TIMUserConfig {
    private boolean autoReport = true;
    private boolean readReceipt;
    private boolean storage = true;

    public TIMUserConfigMsgExt(TIMUserConfig config) {
        super(config);
        if (config instanceof TIMUserConfigMsgExt) {
            TIMUserConfigMsgExt ext = (TIMUserConfigMsgExt) config;
            autoReport = ext.autoReport;
            readReceipt = ext.readReceipt;
            storage = ext.storage;
        }
    }

    public TIMUserConfigMsgExt enableAutoReport(boolean enable) {
        this.autoReport = enable;
        return this;
    }

    public TIMUserConfigMsgExt enableReadReceipt(boolean enable) {
        this.readReceipt = enable;
        return this;
    }

    public TIMUserConfigMsgExt enableStorage(boolean enable) {
        this.storage = enable;
        return this;
    }

    public boolean isAutoReportEnabled() {
        return autoReport;
    }

    public boolean isReadReceiptEnabled() {
        return readReceipt;
    }

    public boolean isStorageEnabled() {
        return storage;
    }
}
