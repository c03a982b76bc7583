/*
 * Data binding mapper that resolves no layouts of its own: tagRequiredIds and the layout table are
 * empty, so both getDataBinder overloads return null and getLayoutId returns 0. It converts
 * binding ids 0 and 1 to names and hands off to the three dependency mappers listed in
 * collectDependencies.
 */
package com.beltetor.solo;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so with the empty array this check is never
    // true and no exception is thrown.
    if (tagRequiredIds.get(layoutId) > 0) {
        if (view.getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty views array returns null before views[0] is read.
    if(views == null || views.length == 0) {
       return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
        if (views[0].getTag() == null) {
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
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    // An unknown tag maps to 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0 and 1.
    return BrIdHolder.brIds.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beltetor.finger_fresco.DataBinderMapperImpl());
    result.add(new com.beltetor.instrument.dictionary.DataBinderMapperImpl());
    return result;
  }

  private static class BrIdHolder {
    static final SparseArray<String> brIds = new SparseArray<String>(3);
    static {
      brIds.put(0, "_all");
      brIds.put(1, "item");
    }
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
