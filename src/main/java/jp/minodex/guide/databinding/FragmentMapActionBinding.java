/*
 * Declares the binding type for the map action layout. It exposes five nested button bindings, for
 * compass, hazard, marker, risk info and tile, plus a bindable StyleManager that the subclass
 * passes on to each of them. Every static inflate and bind overload ends in ViewDataBinding with
 * the fragment_map_action layout id, using DataBindingUtil's default component when none is given.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentMapActionBinding extends ViewDataBinding {
  /**
   * Each button field is a nested binding rather than a View, so the button's views are reached
   * through that binding.
   */
  @NonNull
  public final ViewMapActionButtonBinding compassButton;

  @NonNull
  public final ViewMapActionButtonBinding hazardButton;

  @NonNull
  public final ViewMapActionButtonBinding markerButton;

  @NonNull
  public final ViewMapActionButtonBinding riskInfoButton;

  @NonNull
  public final ViewMapActionButtonBinding tileButton;

  /**
   * Null until setStyleManager is called; getStyleManager returns it as stored.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The subclass here passes 5 as _localFieldCount, one slot for each nested button binding it
   * observes.
   */
  protected FragmentMapActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewMapActionButtonBinding compassButton, ViewMapActionButtonBinding hazardButton,
      ViewMapActionButtonBinding markerButton, ViewMapActionButtonBinding riskInfoButton,
      ViewMapActionButtonBinding tileButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compassButton = compassButton;
    this.hazardButton = hazardButton;
    this.markerButton = markerButton;
    this.riskInfoButton = riskInfoButton;
    this.tileButton = tileButton;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentMapActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fragment_map_action id decides which layout is inflated and which binding is produced.
    return ViewDataBinding.<FragmentMapActionBinding>inflateInternal(inflater, R.layout.fragment_map_action, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller places the returned root.
    return ViewDataBinding.<FragmentMapActionBinding>inflateInternal(inflater, R.layout.fragment_map_action, null, false, component);
  }

  @NonNull
  public static FragmentMapActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type.
    return (FragmentMapActionBinding)bind(component, view, R.layout.fragment_map_action);
  }
}
