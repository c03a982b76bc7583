// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): group settings of a login.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.sns.TIMUserConfigSnsExt;

public class TIMUserConfigGroupExt extends TIMUserConfigSnsExt {
    private boolean groupStorage;
    private TIMGroupAssistantListener groupAssistantListener;

    public TIMUserConfigGroupExt(TIMUserConfig config) {
        super(config);
        if (config instanceof TIMUserConfigGroupExt) {
            TIMUserConfigGroupExt ext = (TIMUserConfigGroupExt) config;
            groupStorage = ext.groupStorage;
            groupAssistantListener = ext.groupAssistantListener;
        }
    }

    public TIMUserConfigGroupExt enableGroupStorage(boolean enable) {
        this.groupStorage = enable;
        return this;
    }

    public TIMUserConfigGroupExt setGroupAssistantListener(TIMGroupAssistantListener listener) {
        this.groupAssistantListener = listener;
        return this;
    }

    public TIMGroupAssistantListener getGroupAssistantListener() {
        return groupAssistantListener;
    }
}
