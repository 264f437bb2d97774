/*
 * Declares the typed handle for the geography cell layout, whose four view fields are filled once
 * by a subclass constructor. The static inflate and bind methods all end in ViewDataBinding's
 * inflateInternal or bind with this layout's resource id. The short overloads fill in
 * DataBindingUtil's default component. Callers obtain a binding from one of them and then set the
 * style manager.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.view_disaster_info_area_setting_geography_cell: a prefecture or city row of
 * the disaster-info area selection.
 */
public abstract class ViewDisasterInfoAreaSettingGeographyCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView title;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The subclass has already located these views in the inflated tree, so each final field is
   * assigned exactly once here.
   */
  protected ViewDisasterInfoAreaSettingGeographyCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell, ImageView checkmark, ImageView chevron,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.checkmark = checkmark;
    this.chevron = chevron;
    this.title = title;
  }

  /**
   * The subclass stores the value and schedules a rebind instead of touching the views at once.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new root view is not
   * added to it.
   */
  @NonNull
  public static ViewDisasterInfoAreaSettingGeographyCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDisasterInfoAreaSettingGeographyCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDisasterInfoAreaSettingGeographyCellBinding>inflateInternal(inflater, R.layout.view_disaster_info_area_setting_geography_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout parameters until a caller adds
   * it somewhere.
   */
  @NonNull
  public static ViewDisasterInfoAreaSettingGeographyCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDisasterInfoAreaSettingGeographyCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDisasterInfoAreaSettingGeographyCellBinding>inflateInternal(inflater, R.layout.view_disaster_info_area_setting_geography_cell, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ViewDisasterInfoAreaSettingGeographyCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDisasterInfoAreaSettingGeographyCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewDisasterInfoAreaSettingGeographyCellBinding)bind(component, view, R.layout.view_disaster_info_area_setting_geography_cell);
  }
}
