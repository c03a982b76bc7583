package com.beltetor.solo.dto;

/**
 * 启动时算好的常用尺寸（像素）
 */
public class CommonSize {
    public int baseMargin;
    public int halfBaseMargin;
    public int quarterBaseMargin;
    public int onehalfBaseMargin;
    public int oneQuarterBaseMargin;
    public int screenWidth;
    public int halfScreenCoverWidth;
    public int thirdScreenCoverWidth;
    public int fontNum4;
    public int commonFooterHeight;
}
