/*
 * Declares the typed handle for the selection cell layout, exposing its row, delete button, plus
 * symbol and title as final fields that a subclass constructor fills once. The inflate and bind
 * factories all pass this layout's resource id to ViewDataBinding. The shorter overloads supply
 * DataBindingUtil's default component before delegating. After obtaining a binding, a caller sets
 * the style manager, and the subclass turns that into a pending rebind.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binding for R.layout.view_disaster_info_area_setting_selection_cell: a selected area row of the
 * disaster-info area setting list.
 */
public abstract class ViewDisasterInfoAreaSettingSelectionCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ImageView plusSymbol;

  @NonNull
  public final TextView title;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Takes views the subclass already found in the inflated tree, so none of the final fields can
   * change after this point.
   */
  protected ViewDisasterInfoAreaSettingSelectionCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell, Button deleteButton, ImageView plusSymbol,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.deleteButton = deleteButton;
    this.plusSymbol = plusSymbol;
    this.title = title;
  }

  /**
   * The implementing subclass records the value, marks its bindings dirty and requests a rebind.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the inflated view is left
   * detached.
   */
  @NonNull
  public static ViewDisasterInfoAreaSettingSelectionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to inflateInternal with this layout's id, and the component is handed to any binding
   * adapters the layout uses.
   */
  @NonNull
  @Deprecated
  public static ViewDisasterInfoAreaSettingSelectionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDisasterInfoAreaSettingSelectionCellBinding>inflateInternal(inflater, R.layout.view_disaster_info_area_setting_selection_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the root view has no parent layout
   * parameters yet.
   */
  @NonNull
  public static ViewDisasterInfoAreaSettingSelectionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDisasterInfoAreaSettingSelectionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDisasterInfoAreaSettingSelectionCellBinding>inflateInternal(inflater, R.layout.view_disaster_info_area_setting_selection_cell, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout instead of creating new views.
   */
  @NonNull
  public static ViewDisasterInfoAreaSettingSelectionCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDisasterInfoAreaSettingSelectionCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewDisasterInfoAreaSettingSelectionCellBinding)bind(component, view, R.layout.view_disaster_info_area_setting_selection_cell);
  }
}
