/*
 * Holds the "_Info" suffix carried by this package's layout-info class names.
 */
package com.beltetor.solo.viewholder;

public class Constant {

    public static final String KEY_CLASS_INFO = "_Info";
}
