/*
 * Exposes the seven views of the geography navigation bar and holds the StyleManager that sizes
 * its text. Callers obtain it through inflate or bind. The short overloads add the default binding
 * component, and the component overloads inflate or bind the fixed layout id. The constructor
 * stores whatever views the subclass resolved from its slots. setStyleManager is left abstract, so
 * the subclass decides how a change leads to a rebind.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.fragment_radio_area_setting_geography_navigation_bar: the navigation bar
 * with back, translate and close buttons, a title and a spacer that stands in for the back button.
 */
public abstract class FragmentRadioAreaSettingGeographyNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button translateButton;

  /**
   * Returned by getStyleManager and set by the subclass, which marks the binding dirty when it
   * does.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Parameters run in alphabetical field order, not slot order; the subclass maps slots 1, 4, 0,
   * 5, 6, 2, 3 onto them.
   */
  protected FragmentRadioAreaSettingGeographyNavigationBarBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button backButton, Button closeButton,
      LinearLayout navigationBar, LinearLayout navigationBarContent, Space spacer, TextView title,
      Button translateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.spacer = spacer;
    this.title = title;
    this.translateButton = translateButton;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentRadioAreaSettingGeographyNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRadioAreaSettingGeographyNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the bar. With true, the bar is
    // added to root.
    return ViewDataBinding.<FragmentRadioAreaSettingGeographyNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_radio_area_setting_geography_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRadioAreaSettingGeographyNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRadioAreaSettingGeographyNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the bar gets no parent layout params and the caller must attach it.
    return ViewDataBinding.<FragmentRadioAreaSettingGeographyNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_radio_area_setting_geography_navigation_bar, null, false, component);
  }

  @NonNull
  public static FragmentRadioAreaSettingGeographyNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRadioAreaSettingGeographyNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a view inflated from this layout; the cast returns the matching
    // subclass.
    return (FragmentRadioAreaSettingGeographyNavigationBarBinding)bind(component, view, R.layout.fragment_radio_area_setting_geography_navigation_bar);
  }
}
