/*
 * Pairs an icon with the path it links to, as a serializable holder with plain getters and
 * setters.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CommonIconResponse implements Serializable{
    private String icon;
    private String linkPath;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }
}
