package com.beltetor.solo.widgetlibrary.usericonlist;

import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.List;

/**
 * The icons of a user list and the caption shown after them.
 */
public class UserIconListWidgetVO {

    private List<UserIconWidgetVO> userIcons;

    private String desc;

    public UserIconListWidgetVO(List<UserIconWidgetVO> userIcons, String desc) {
        this.userIcons = userIcons;
        this.desc = desc;
    }

    public List<UserIconWidgetVO> getUserIcons() {
        return userIcons;
    }

    public String getDesc() {
        return desc;
    }
}
