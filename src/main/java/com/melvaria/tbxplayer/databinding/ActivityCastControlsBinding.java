/*
 * Gives typed access to the activity_cast_controls layout: fifteen final view references and a
 * bindable CastControlsViewModel. The abstract class stores the views handed to its constructor,
 * and a subclass implements setViewModel. The static inflate overloads pass
 * R.layout.activity_cast_controls to ViewDataBinding.inflateInternal. The bind overloads pass the
 * same id to ViewDataBinding.bind. In DataBinderMapperImpl that id leads to
 * ActivityCastControlsBindingImpl only when the root tag is "layout/activity_cast_controls_0".
 */
package com.melvaria.tbxplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvaria.tbxplayer.R;
import com.melvaria.tbxplayer.viemodel.CastControlsViewModel;
import com.melvaria.tbxplayer.view.ui.widget.SeekBarWithAdBreaks;

/**
 * Callers hold this abstract type; DataBinderMapperImpl returns the concrete
 * ActivityCastControlsBindingImpl for this layout.
 */
public abstract class ActivityCastControlsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actCastControlsBtnAudioSubs;

  @NonNull
  public final ImageView actCastControlsBtnForward;

  @NonNull
  public final ImageView actCastControlsBtnMute;

  @NonNull
  public final ImageView actCastControlsBtnPlay;

  @NonNull
  public final ImageView actCastControlsBtnRewind;

  @NonNull
  public final ConstraintLayout actCastControlsContainer;

  @NonNull
  public final ImageView actCastControlsContentBgImage;

  @NonNull
  public final ImageView actCastControlsContentImage;

  @NonNull
  public final ProgressBar actCastControlsLoading;

  @NonNull
  public final TextView actCastControlsReceiverName;

  @NonNull
  public final TextView actCastControlsStreamDuration;

  @NonNull
  public final TextView actCastControlsStreamPosition;

  /**
   * A project widget, SeekBarWithAdBreaks, rather than a platform SeekBar, so code that changes
   * this view's type must change the constructor parameter too.
   */
  @NonNull
  public final SeekBarWithAdBreaks actCastControlsStreamPositionSeekBar;

  @NonNull
  public final Toolbar actCastControlsToolbar;

  @NonNull
  public final ImageView brandPresence;

  /**
   * Holds the model read by getViewModel; this class never assigns it, so it stays null until a
   * subclass stores a value in setViewModel.
   */
  @Bindable
  protected CastControlsViewModel mViewModel;

  /**
   * Each parameter is stored in the field of the same name, so a subclass must pass the views in
   * this order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityCastControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actCastControlsBtnAudioSubs, ImageView actCastControlsBtnForward,
      ImageView actCastControlsBtnMute, ImageView actCastControlsBtnPlay,
      ImageView actCastControlsBtnRewind, ConstraintLayout actCastControlsContainer,
      ImageView actCastControlsContentBgImage, ImageView actCastControlsContentImage,
      ProgressBar actCastControlsLoading, TextView actCastControlsReceiverName,
      TextView actCastControlsStreamDuration, TextView actCastControlsStreamPosition,
      SeekBarWithAdBreaks actCastControlsStreamPositionSeekBar, Toolbar actCastControlsToolbar,
      ImageView brandPresence) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actCastControlsBtnAudioSubs = actCastControlsBtnAudioSubs;
    this.actCastControlsBtnForward = actCastControlsBtnForward;
    this.actCastControlsBtnMute = actCastControlsBtnMute;
    this.actCastControlsBtnPlay = actCastControlsBtnPlay;
    this.actCastControlsBtnRewind = actCastControlsBtnRewind;
    this.actCastControlsContainer = actCastControlsContainer;
    this.actCastControlsContentBgImage = actCastControlsContentBgImage;
    this.actCastControlsContentImage = actCastControlsContentImage;
    this.actCastControlsLoading = actCastControlsLoading;
    this.actCastControlsReceiverName = actCastControlsReceiverName;
    this.actCastControlsStreamDuration = actCastControlsStreamDuration;
    this.actCastControlsStreamPosition = actCastControlsStreamPosition;
    this.actCastControlsStreamPositionSeekBar = actCastControlsStreamPositionSeekBar;
    this.actCastControlsToolbar = actCastControlsToolbar;
    this.brandPresence = brandPresence;
  }

  /**
   * A subclass implements this and decides how a new model, or null, updates the views.
   */
  public abstract void setViewModel(@Nullable CastControlsViewModel viewModel);

  /**
   * Returns null before any model has been set or after null was passed to setViewModel.
   */
  @Nullable
  public CastControlsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component from DataBindingUtil; with attachToRoot true the new view is added
   * to root.
   */
  @NonNull
  public static ActivityCastControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCastControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return ActivityCastControlsBinding without a
    // cast at the call site.
    return ViewDataBinding.<ActivityCastControlsBinding>inflateInternal(inflater, R.layout.activity_cast_controls, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout params from a parent are not applied
   * to the root view.
   */
  @NonNull
  public static ActivityCastControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCastControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCastControlsBinding>inflateInternal(inflater, R.layout.activity_cast_controls, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_cast_controls layout; otherwise the mapper
   * returns null or throws because of the tag check.
   */
  public static ActivityCastControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCastControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for this layout id, because DataBinderMapperImpl builds
    // ActivityCastControlsBindingImpl for it, a subclass of this type.
    return (ActivityCastControlsBinding)bind(component, view, R.layout.activity_cast_controls);
  }
}
