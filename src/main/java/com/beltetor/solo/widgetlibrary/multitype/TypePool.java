/*
 * Declares a registry that pairs item classes with their ItemViewProvider; a provider can be
 * looked up by its position or by class, and indexOf gives a class's position.
 */
package com.beltetor.solo.widgetlibrary.multitype;

import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * 作用：对与实体对象与ItemProvider的映射管理
 *
 */

public interface TypePool {
  void register(@NonNull Class<?> clazz, @NonNull ItemViewProvider provider);

  @NonNull
  ArrayList<Class<?>> getContents();

  @NonNull
  ArrayList<ItemViewProvider> getProviders();

  @NonNull
  ItemViewProvider getProviderByIndex(int index);

  @NonNull
  <T extends ItemViewProvider> T getProviderByClass(@NonNull Class<?> clazz);

  int indexOf(@NonNull Class<?> clazz);
}
