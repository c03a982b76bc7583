/*
 * Binding ids: 0 maps to "_all" and 1 maps to "item" in DataBinderMapperImpl.
 */
package com.beltetor.solo;

public class BrId {
  public static final int ALL = 0;

  public static final int ITEM = 1;
}
