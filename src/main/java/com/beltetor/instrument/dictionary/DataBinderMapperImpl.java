/*
 * Resolves data-binding classes for this module's single bound layout,
 * compare_select_item_viewholder. A layout resource id is first mapped to a local constant, then
 * the root view's tag is checked against the expected tag string before the binding implementation
 * is built. Reverse lookups turn tags into layout ids and binding-variable ids into names,
 * matching the ids in BR.
 */
package com.beltetor.instrument.dictionary;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  private static final int LAYOUT_COMPARESELECTITEMVIEWHOLDER = 1;

  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beltetor.instrument.dictionary.R.layout.compare_select_item_viewholder, LAYOUT_COMPARESELECTITEMVIEWHOLDER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unmapped layout id, so only known layouts pass the > 0
    // test; others fall through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_COMPARESELECTITEMVIEWHOLDER: {
          // Only this exact tag string is accepted; any other tag on a known layout throws instead
          // of returning null.
          if("layout/compare_select_item_viewholder_0".equals(tag)) {
            return new com.beltetor.instrument.dictionary.databinding.CompareSelectItemViewholderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for compare_select_item_viewholder is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only checked here; no case builds a binding, so this overload returns null or
      // throws.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags and null give 0; the one known tag gives the compare_select_item_viewholder
    // layout id.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beltetor.finger_fresco.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/compare_select_item_viewholder_0", com.beltetor.instrument.dictionary.R.layout.compare_select_item_viewholder);
    }
  }
}
