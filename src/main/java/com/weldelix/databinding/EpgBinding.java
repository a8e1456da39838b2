/*
 * Declares the view references of the epg layout and the factory methods that create a binding for
 * it. The inflate overloads inflate the layout through the data-binding library and return the
 * concrete binding; the bind overloads attach one to a view that is already inflated. The shorter
 * overloads pass the library's default component to the longer ones. This class exposes no binding
 * variables, so callers only read the view fields.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxEditText;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.util.epg.EPG;

public abstract class EpgBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout containerFilter;

  @NonNull
  public final RecyclerView days;

  @NonNull
  public final EPG epgGrid;

  @NonNull
  public final ConstraintLayout epgMainContainer;

  @NonNull
  public final Spinner epgSpinner;

  @NonNull
  public final TbxTextView liveNowTitle;

  @NonNull
  public final TbxTextView notResult;

  @NonNull
  public final TbxTextView progamationTitle;

  @NonNull
  public final TbxEditText searchChannel;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * _localFieldCount goes to the base class as the number of observed slots. Each view reference
   * is assigned once here and cannot change afterwards.
   */
  protected EpgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer, LinearLayout containerFilter, RecyclerView days, EPG epgGrid,
      ConstraintLayout epgMainContainer, Spinner epgSpinner, TbxTextView liveNowTitle,
      TbxTextView notResult, TbxTextView progamationTitle, TbxEditText searchChannel,
      LinearLayout searchContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.containerFilter = containerFilter;
    this.days = days;
    this.epgGrid = epgGrid;
    this.epgMainContainer = epgMainContainer;
    this.epgSpinner = epgSpinner;
    this.liveNowTitle = liveNowTitle;
    this.notResult = notResult;
    this.progamationTitle = progamationTitle;
    this.searchChannel = searchChannel;
    this.searchContainer = searchContainer;
  }

  @NonNull
  public static EpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component that the deprecated overload below takes explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; either way the result is typed to
    // this class.
    return ViewDataBinding.<EpgBinding>inflateInternal(inflater, R.layout.epg, root, attachToRoot, component);
  }

  @NonNull
  public static EpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is not attached and no parent layout params are applied.
    return ViewDataBinding.<EpgBinding>inflateInternal(inflater, R.layout.epg, null, false, component);
  }

  public static EpgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the epg layout.
    return (EpgBinding)bind(component, view, R.layout.epg);
  }
}
