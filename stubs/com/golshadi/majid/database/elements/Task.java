// Stand-in for Download Manager Pro (com.golshadi.majid, the app's fork; not served): a stored download task.
package com.golshadi.majid.database.elements;

public class Task {
    public int id;
    public String name;
    public String url;
    public int state;
    public long size;
    public String saveAddress;
    public int bizType;
    public long bizId;
    public String fileUniqueId;
    public String feature;
}
