// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): which profile fields to sync.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipSettings {
    private long flags;
    private final List<String> customFields = new ArrayList<>();

    public long getFlags() {
        return flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public List<String> getCustomFields() {
        return customFields;
    }

    public void addCustomTag(String tag) {
        customFields.add(tag);
    }
}
