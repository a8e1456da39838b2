/*
 * Fixed int ids for this module's bindable variables, which bindings and change notifications pass
 * instead of names; 0 is the data-binding id for all properties.
 */
package com.melvaria.tbxplayer;

/**
 * Ids of the bindable variables of this module's layouts, numbered as DataBinderMapperImpl's
 * InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int broadcast = 1;

  public static final int callback = 2;

  public static final int html = 3;

  public static final int redirectUrl = 4;

  public static final int selected = 5;

  public static final int viewModel = 6;
}
