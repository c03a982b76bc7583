/*
 * Contract for a tabbed screen: where pages and titles come from, plus controls for each tab's
 * message dot and the selected colours.
 */
package com.beltetor.solo.view.base.tab;

import android.support.v4.app.Fragment;

import java.util.List;

public interface TabController {


    Fragment getFragment(int position);

    List<String> getTitles();

    /**
     * 显示小红点
     */
    void setMsgDot(int position);

    /**
     * 显示带数字的小红点
     */
    void setMsgDot(int postion, int count);

    /**
     * 隐藏小红点
     */
    void hideMsgDot(int position);

    /**
     * 设置选中的文字颜色
     */
    void setSelectedTextColor(int color);

    /**
     * 设置选择指示条的颜色
     */
    void setSelectedIndicatorColor(int color);

}
