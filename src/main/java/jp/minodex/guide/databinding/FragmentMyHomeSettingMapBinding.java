/*
 * Gives access to R.layout.fragment_my_home_setting_map through a bindable style manager and
 * static factories, but exposes no view fields, so callers reach the views through getRoot() or
 * lookups on it. Each factory either inflates the layout via inflateInternal or wraps an existing
 * view via bind, passing DataBindingUtil.getDefaultComponent() when no component is given.
 * setStyleManager is left to the subclass.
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

/**
 * Binding for R.layout.fragment_my_home_setting_map: the map host with its caption.
 */
public abstract class FragmentMyHomeSettingMapBinding extends ViewDataBinding {
  /**
   * Null until setStyleManager stores a manager; getStyleManager returns it as is.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Takes no views, so this type holds only the root kept by ViewDataBinding and the manager.
   */
  protected FragmentMyHomeSettingMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentMyHomeSettingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyHomeSettingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyHomeSettingMapBinding>inflateInternal(inflater, R.layout.fragment_my_home_setting_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyHomeSettingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyHomeSettingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new root is detached and has no container layout parameters.
    return ViewDataBinding.<FragmentMyHomeSettingMapBinding>inflateInternal(inflater, R.layout.fragment_my_home_setting_map, null, false, component);
  }

  @NonNull
  public static FragmentMyHomeSettingMapBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyHomeSettingMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMyHomeSettingMapBinding)bind(component, view, R.layout.fragment_my_home_setting_map);
  }
}
