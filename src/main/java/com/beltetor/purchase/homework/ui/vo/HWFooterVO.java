/*
 * Empty type with no fields or methods; only its class tells it apart.
 */
package com.beltetor.purchase.homework.ui.vo;

public class HWFooterVO {
}
