/*
 * Declares a contract that maps a list item to the object and class actually used for display, so
 * a wrapped item can be shown as its inner part.
 */
package com.beltetor.solo.widgetlibrary.multitype;

import android.support.annotation.NonNull;

/**
 * 1. 扁平化的item里的类映射到原来的类，并且返回对应的item，这样就可以扁平化了
 *
 */

public interface FlatTypeAdapter {
  static final String TAG = "FlatTypeAdapter";

  /**
   * 获取到映射到的那个类的实体
   *
   * @param item 拿到的item
   */
  @NonNull
  public Object onFlattenItem(@NonNull Object item);

  /**
   * 这里就是告诉用户我要拿到的是item里的扁平化的那部分item的类型了
   * 如果item里没有扁平化结构，那么返回item的类型就可以了
   */
  @NonNull
  public Class onFlattenClass(@NonNull Object item);
}
