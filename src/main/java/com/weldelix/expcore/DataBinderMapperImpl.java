/*
 * Lists two dependencies, the library's base adapters mapper and the core library's mapper. The
 * merged mapper of the app walks them, so a view from one of their layouts still gets its binding
 * class.
 */
package com.weldelix.expcore;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding mapper of the expcore module. The module has no binding layouts of its own
 * (its screens bind the app's layouts), so it maps no layout and no BR id: every lookup answers
 * null or 0 and is left to the mappers of collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below, and their order decides which one is
    // asked first.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melvaria.tbxcore.DataBinderMapperImpl());
    return result;
  }
}
