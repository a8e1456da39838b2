/*
 * Gives typed access to the search layout: sixteen views are exposed as final, non-null fields,
 * and there are no bindable variables. All work on these views is therefore done by callers
 * through the fields. The constructor fixes the order of its arguments, and the subclass casts
 * each slot of its binding array to fit. The inflate and bind overloads resolve R.layout.search
 * and fall back to DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxTextView;

public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final TbxTextView filter;

  @NonNull
  public final ImageView gridImg;

  @NonNull
  public final RelativeLayout idFilter;

  @NonNull
  public final ListView listContainerResult;

  @NonNull
  public final ImageView listImg;

  @NonNull
  public final LinearLayout participantContainer;

  @NonNull
  public final TbxTextView participantTitle;

  /**
   * The field is named recyclerView while its layout id is recycler_view, so any lookup by id must
   * use the id form.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TbxTextView searchNotFound;

  @NonNull
  public final LinearLayout searchNotFoundContainer;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View searchNotFoundDivider;

  @NonNull
  public final TbxTextView searchNotFoundSuggestsContent;

  @NonNull
  public final TbxTextView searchNotFoundSuggestsTitle;

  @NonNull
  public final TbxTextView sortAlphabetic;

  @NonNull
  public final TbxTextView sortPopularity;

  @NonNull
  public final TbxTextView sortRecently;

  /**
   * The arguments follow alphabetical field order, not slot order. For example, filter comes first
   * here but sits in slot 7, so a subclass must match each slot to its parameter by name.
   */
  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TbxTextView filter, ImageView gridImg, RelativeLayout idFilter, ListView listContainerResult,
      ImageView listImg, LinearLayout participantContainer, TbxTextView participantTitle,
      RecyclerView recyclerView, TbxTextView searchNotFound, LinearLayout searchNotFoundContainer,
      View searchNotFoundDivider, TbxTextView searchNotFoundSuggestsContent,
      TbxTextView searchNotFoundSuggestsTitle, TbxTextView sortAlphabetic,
      TbxTextView sortPopularity, TbxTextView sortRecently) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filter = filter;
    this.gridImg = gridImg;
    this.idFilter = idFilter;
    this.listContainerResult = listContainerResult;
    this.listImg = listImg;
    this.participantContainer = participantContainer;
    this.participantTitle = participantTitle;
    this.recyclerView = recyclerView;
    this.searchNotFound = searchNotFound;
    this.searchNotFoundContainer = searchNotFoundContainer;
    this.searchNotFoundDivider = searchNotFoundDivider;
    this.searchNotFoundSuggestsContent = searchNotFoundSuggestsContent;
    this.searchNotFoundSuggestsTitle = searchNotFoundSuggestsTitle;
    this.sortAlphabetic = sortAlphabetic;
    this.sortPopularity = sortPopularity;
    this.sortRecently = sortRecently;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still lets the root view take its layout params from
    // that parent.
    return ViewDataBinding.<SearchBinding>inflateInternal(inflater, R.layout.search, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller is responsible for placing
    // getRoot() in the hierarchy.
    return ViewDataBinding.<SearchBinding>inflateInternal(inflater, R.layout.search, null, false, component);
  }

  public static SearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view bound from the search layout, because bind resolves the
    // binding class from R.layout.search.
    return (SearchBinding)bind(component, view, R.layout.search);
  }
}
