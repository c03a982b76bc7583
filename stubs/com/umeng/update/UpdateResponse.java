// Stand-in for the Umeng update SDK (discontinued, not served): the facts of an available update.
package com.umeng.update;

import java.io.Serializable;

public class UpdateResponse implements Serializable {
    public boolean hasUpdate;
    public String version;
    public String updateLog;
    public String path;
}
