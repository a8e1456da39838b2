/*
 * Declares the carousel section binding: six view references fixed at construction, a component
 * and a see-more flag with getters and abstract setters, and inflate and bind factories. Overloads
 * without a component argument pass DataBindingUtil's default component. The other overloads
 * inflate or bind R.layout.unity_component_carousel through ViewDataBinding. The concrete binding
 * writes only the title text and the see-more visibility; the error text, row, progress bar and
 * barrier are exposed for callers to drive.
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

public abstract class UnityComponentCarouselBinding extends ViewDataBinding {
  @NonNull
  public final TbxTextView UCCarouselError;

  /**
   * No binding expression touches this row, the progress bar or the error text; callers set them
   * directly.
   */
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
   * Only its title is read during binding; a null component clears the title text.
   */
  @Bindable
  protected Component mComponent;

  /**
   * A null or false value hides the see-more button.
   */
  @Bindable
  protected Boolean mShowSeeMore;

  protected UnityComponentCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TbxTextView UCCarouselError, RecyclerView UCCarouselRow, ProgressBar UCCarouselRowProgressBar,
      TbxMaterialButton UCCarouselSeeMore, TbxTextView UCCarouselTitle, Barrier UCCarouselTitleBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.UCCarouselError = UCCarouselError;
    this.UCCarouselRow = UCCarouselRow;
    this.UCCarouselRowProgressBar = UCCarouselRowProgressBar;
    this.UCCarouselSeeMore = UCCarouselSeeMore;
    this.UCCarouselTitle = UCCarouselTitle;
    this.UCCarouselTitleBarrier = UCCarouselTitleBarrier;
  }

  @Nullable
  public Component getComponent() {
    return mComponent;
  }

  public abstract void setComponent(@Nullable Component component);

  @Nullable
  public Boolean getShowSeeMore() {
    return mShowSeeMore;
  }

  public abstract void setShowSeeMore(@Nullable Boolean showSeeMore);

  @NonNull
  public static UnityComponentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnityComponentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater, so with attachToRoot true the layout is added to
    // root at once.
    return ViewDataBinding.<UnityComponentCarouselBinding>inflateInternal(inflater, R.layout.unity_component_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static UnityComponentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnityComponentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is returned detached.
    return ViewDataBinding.<UnityComponentCarouselBinding>inflateInternal(inflater, R.layout.unity_component_carousel, null, false, component);
  }

  @NonNull
  public static UnityComponentCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnityComponentCarouselBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result.
    return (UnityComponentCarouselBinding)bind(component, view, R.layout.unity_component_carousel);
  }
}
