/*
 * Holds the data for one avatar display: an opaque key, the avatar image path, the medal path, an
 * optional tag icon path and a VIP status. UserIconWidget reads only the avatar and medal paths
 * from it.
 */
package com.beltetor.solo.widgetlibrary.usericon;

public class UserIconWidgetVO {

    public UserIconWidgetVO() {
    }

    public UserIconWidgetVO(Object key, String userIconPath, String medalIconPath) {
        // The tag icon path is left null in this form.
        this(key, userIconPath, medalIconPath, null);
    }

    public UserIconWidgetVO(Object key, String userIconPath, String medalIconPath, String tagIconPath) {
        this.userIconPath = userIconPath;
        this.medalIconPath = medalIconPath;
        this.key = key;
        this.tagIconPath = tagIconPath;
    }

    public String getTagIconPath() {
        return this.tagIconPath;
    }

    public void setTagIconPath(String v) {
        this.tagIconPath = v;
    }

    protected String tagIconPath;

    public String getUserIconPath() {
        return userIconPath;
    }

    public void setUserIconPath(String userIconPath) {
        this.userIconPath = userIconPath;
    }

    private String userIconPath;


    public String getMedalIconPath() {
        return medalIconPath;
    }

    public void setMedalIconPath(String medalIconPath) {
        this.medalIconPath = medalIconPath;
    }

    private String medalIconPath;

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    /**
     * An untyped identifier carried with the icon paths; nothing here reads it.
     */
    private Object key;

    /**
     * UserIconWidget takes its VIP state from its own setVip, not from this field.
     */
    private Integer vipStatus;

    public Integer getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(Integer vipStatus) {
        this.vipStatus = vipStatus;
    }

}
