/*
 * An empty type with no fields or methods, so only its class can distinguish its instances.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.vo;

public class MyCollectLoginVO {

}
