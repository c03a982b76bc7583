/*
 * Holds the content of one guide card as plain strings: a main icon path, title, description,
 * button text, three tip icon paths, three tip labels and a router string. VipChapterGuideCardVH
 * builds it with fastjson, which matches JSON keys to these setter names, then loads the paths
 * into image views, sets the texts and parses the router as a URI on tap. Because every field is a
 * String, Java serialization of the card needs nothing else to be serializable.
 */
package com.beltetor.solo.plugin.pro.chapter.dto;

import java.io.Serializable;

public class ProGuideCardInfo implements Serializable {
    private String iconPath;
    private String title;
    private String description;
    /**
     * A null or empty value makes the card hide its button entirely.
     */
    private String buttonText;
    private String tipIcon1Path;
    private String tipIcon2Path;
    private String tipIcon3Path;
    private String tipLabel1;
    private String tipLabel2;
    private String tipLabel3;
    /**
     * Passed to Uri.parse when the row or the button is tapped, so it must hold a parseable URI.
     */
    private String router;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTipIcon1Path() {
        return tipIcon1Path;
    }

    public void setTipIcon1Path(String tipIcon1Path) {
        this.tipIcon1Path = tipIcon1Path;
    }

    public String getTipIcon2Path() {
        return tipIcon2Path;
    }

    public void setTipIcon2Path(String tipIcon2Path) {
        this.tipIcon2Path = tipIcon2Path;
    }

    public String getTipIcon3Path() {
        return tipIcon3Path;
    }

    public void setTipIcon3Path(String tipIcon3Path) {
        this.tipIcon3Path = tipIcon3Path;
    }

    public String getTipLabel1() {
        return tipLabel1;
    }

    public void setTipLabel1(String tipLabel1) {
        this.tipLabel1 = tipLabel1;
    }

    public String getTipLabel2() {
        return tipLabel2;
    }

    public void setTipLabel2(String tipLabel2) {
        this.tipLabel2 = tipLabel2;
    }

    public String getTipLabel3() {
        return tipLabel3;
    }

    public void setTipLabel3(String tipLabel3) {
        this.tipLabel3 = tipLabel3;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
