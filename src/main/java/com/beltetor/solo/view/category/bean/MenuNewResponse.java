/*
 * Menu entry data: the title and link held by CommonTitleResponse, plus an icon path; the empty
 * constructor leaves iconPath null.
 */
package com.beltetor.solo.view.category.bean;

public class MenuNewResponse extends CommonTitleResponse{

    private String iconPath;

    public MenuNewResponse(String title,String link,String iconPath) {
        super(title,link);
        this.iconPath = iconPath;
    }

    public MenuNewResponse(){
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
