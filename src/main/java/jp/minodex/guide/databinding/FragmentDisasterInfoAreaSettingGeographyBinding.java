/*
 * Declares the binding for the geography setting layout, which exposes its root FrameLayout as
 * rootLayout and a bindable StyleManager whose setter is left to a subclass. All inflate overloads
 * route to ViewDataBinding.inflateInternal, and all bind overloads to ViewDataBinding.bind, with
 * R.layout.fragment_disaster_info_area_setting_geography. The forms without a component argument
 * supply DataBindingUtil.getDefaultComponent().
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;

public abstract class FragmentDisasterInfoAreaSettingGeographyBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;

  /**
   * Written by the subclass setter; getStyleManager returns null until one has been set.
   */
  @Bindable
  protected jp.minodex.java.ui.model.StyleManager mStyleManager;

  protected FragmentDisasterInfoAreaSettingGeographyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // rootLayout is final and marked non-null, so the subclass must pass the root view at
    // construction.
    this.rootLayout = rootLayout;
  }

  public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager);

  @Nullable
  public jp.minodex.java.ui.model.StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingGeographyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether LayoutInflater adds the new view to root or only uses root for
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingGeographyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDisasterInfoAreaSettingGeographyBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area_setting_geography, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingGeographyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingGeographyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned view carries no parent layout parameters and must be
    // added by the caller.
    return ViewDataBinding.<FragmentDisasterInfoAreaSettingGeographyBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area_setting_geography, null, false, component);
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingGeographyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingGeographyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on view being the root of a fragment_disaster_info_area_setting_geography layout for
    // the cast to this type.
    return (FragmentDisasterInfoAreaSettingGeographyBinding)bind(component, view, R.layout.fragment_disaster_info_area_setting_geography);
  }
}
