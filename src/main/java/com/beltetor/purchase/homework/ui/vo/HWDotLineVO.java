package com.beltetor.purchase.homework.ui.vo;

/**
 * 虚线
 */
public class HWDotLineVO {

}
