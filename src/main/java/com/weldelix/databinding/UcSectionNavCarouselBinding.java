/*
 * Declares the binding for a navigation carousel section: public references to its error text,
 * item row, progress bar, see-more button, title and title barrier. It also holds two bindable
 * values, a component and a show-see-more flag, with abstract setters for a concrete subclass. The
 * static factories inflate or bind the uc_section_nav_carousel layout, and the non-deprecated
 * overloads supply DataBindingUtil's default component.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxMaterialButton;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.model.Component;

/**
 * Callers reach the section's views through these final fields, which are set once in the
 * constructor.
 */
public abstract class UcSectionNavCarouselBinding extends ViewDataBinding {
  @NonNull
  public final TbxTextView UCCarouselError;

  @NonNull
  public final RecyclerView UCCarouselRow;

  @NonNull
  public final ProgressBar UCCarouselRowProgressBar;

  @NonNull
  public final TbxMaterialButton UCCarouselSeeMore;

  @NonNull
  public final TbxTextView UCCarouselTitle;

  @NonNull
  public final Barrier UCCarouselTitleBarrier;

  /**
   * Holds the last component passed to setComponent; getComponent returns it unchanged, or null if
   * none was set.
   */
  @Bindable
  protected Component mComponent;

  /**
   * This is a boxed Boolean, so null stands apart from false until a subclass unboxes it.
   */
  @Bindable
  protected Boolean mShowSeeMore;

  /**
   * The views arrive already cast by the subclass, in this fixed parameter order.
   */
  protected UcSectionNavCarouselBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TbxTextView UCCarouselError, RecyclerView UCCarouselRow,
      ProgressBar UCCarouselRowProgressBar, TbxMaterialButton UCCarouselSeeMore,
      TbxTextView UCCarouselTitle, Barrier UCCarouselTitleBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.UCCarouselError = UCCarouselError;
    this.UCCarouselRow = UCCarouselRow;
    this.UCCarouselRowProgressBar = UCCarouselRowProgressBar;
    this.UCCarouselSeeMore = UCCarouselSeeMore;
    this.UCCarouselTitle = UCCarouselTitle;
    this.UCCarouselTitleBarrier = UCCarouselTitleBarrier;
  }

  /**
   * Setting a value through the subclass records it for the next binding pass; assigning the field
   * directly would not.
   */
  public abstract void setComponent(@Nullable Component component);

  @Nullable
  public Component getComponent() {
    return mComponent;
  }

  public abstract void setShowSeeMore(@Nullable Boolean showSeeMore);

  @Nullable
  public Boolean getShowSeeMore() {
    return mShowSeeMore;
  }

  /**
   * Delegates with the default component; attachToRoot decides whether the inflated section is
   * added to root.
   */
  @NonNull
  public static UcSectionNavCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.uc_section_nav_carousel,
   * root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static UcSectionNavCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates uc_section_nav_carousel and returns the binding tied to its root
    // view.
    return ViewDataBinding.<UcSectionNavCarouselBinding>inflateInternal(inflater, R.layout.uc_section_nav_carousel, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static UcSectionNavCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.uc_section_nav_carousel,
   * null, false, component)
   */
  @NonNull
  @Deprecated
  public static UcSectionNavCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UcSectionNavCarouselBinding>inflateInternal(inflater, R.layout.uc_section_nav_carousel, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static UcSectionNavCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static UcSectionNavCarouselBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class; the cast holds only for views inflated from
    // uc_section_nav_carousel.
    return (UcSectionNavCarouselBinding)bind(component, view, R.layout.uc_section_nav_carousel);
  }
}
