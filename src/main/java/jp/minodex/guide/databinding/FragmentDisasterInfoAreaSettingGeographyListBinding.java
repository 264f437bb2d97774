/*
 * Declares the binding for the geography list layout; unlike the other bindings here, it exposes
 * no view fields, only a bindable StyleManager whose setter a subclass supplies. The inflate
 * overloads end in ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind,
 * each with R.layout.fragment_disaster_info_area_setting_geography_list. They use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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

public abstract class FragmentDisasterInfoAreaSettingGeographyListBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and returned as-is by getStyleManager; null until set.
   */
  @Bindable
  protected jp.minodex.java.ui.model.StyleManager mStyleManager;

  /**
   * Takes no view arguments, so callers reach the layout's views only through getRoot() on
   * ViewDataBinding.
   */
  protected FragmentDisasterInfoAreaSettingGeographyListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager);

  @Nullable
  public jp.minodex.java.ui.model.StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingGeographyListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether LayoutInflater adds the new view to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingGeographyListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDisasterInfoAreaSettingGeographyListBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area_setting_geography_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingGeographyListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingGeographyListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller must place the returned root
    // view.
    return ViewDataBinding.<FragmentDisasterInfoAreaSettingGeographyListBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area_setting_geography_list, null, false, component);
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingGeographyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingGeographyListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of a fragment_disaster_info_area_setting_geography_list layout for
    // this cast to hold.
    return (FragmentDisasterInfoAreaSettingGeographyListBinding)bind(component, view, R.layout.fragment_disaster_info_area_setting_geography_list);
  }
}
