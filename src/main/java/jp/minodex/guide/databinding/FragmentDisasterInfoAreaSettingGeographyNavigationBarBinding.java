/*
 * Declares the binding for the geography navigation bar, exposing six of the bar's views plus a
 * bindable StyleManager whose setter a subclass supplies. The constructor only stores the views it
 * is handed. The static inflate and bind overloads route to ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind with R.layout.fragment_disaster_info_area_setting_geography_navigation_bar.
 * They fill in DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton;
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
   * Read by the subclass when it sizes the title and button text; null until set, and
   * getStyleManager returns this same reference.
   */
  @Bindable
  protected jp.minodex.java.ui.model.StyleManager mStyleManager;

  /**
   * The subclass passes slots 1, 0, 4, 5, 2 and 3 in this parameter order, so the order here does
   * not follow slot order and each view must go in the position named.
   */
  protected FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button backButton, LinearLayout navigationBar,
      LinearLayout navigationBarContent, Space spacer, TextView title, Button translateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.spacer = spacer;
    this.title = title;
    this.translateButton = translateButton;
  }

  public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager);

  @Nullable
  public jp.minodex.java.ui.model.StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether LayoutInflater adds the new bar to root or only borrows root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area_setting_geography_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the returned bar to a
    // hierarchy.
    return ViewDataBinding.<FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area_setting_geography_navigation_bar, null, false, component);
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding bind(
      @NonNull View view, @Nullable Object component) {
    // view should be the root of a fragment_disaster_info_area_setting_geography_navigation_bar
    // layout for the cast to this type to hold.
    return (FragmentDisasterInfoAreaSettingGeographyNavigationBarBinding)bind(component, view, R.layout.fragment_disaster_info_area_setting_geography_navigation_bar);
  }
}
