/*
 * Declares the cell, chevron and title views and the bindable style manager of a settings list
 * row, with factory methods that inflate its layout or bind a view that is already inflated.
 * Overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the deprecated ones, which pass the layout id to ViewDataBinding. setStyleManager is
 * implemented by the subclass.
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
 * Binding for R.layout.view_settings_index_cell: a row of the settings lists: title and chevron.
 */
public abstract class ViewSettingsIndexCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView title;

  /**
   * Null until the subclass's setter stores a value; getStyleManager returns it unchanged.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The views arrive already located; the subclass picks them out of its slot array.
   */
  protected ViewSettingsIndexCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cell, ImageView chevron, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.chevron = chevron;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewSettingsIndexCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingsIndexCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent only lends layout parameters.
    return ViewDataBinding.<ViewSettingsIndexCellBinding>inflateInternal(inflater, R.layout.view_settings_index_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSettingsIndexCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingsIndexCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment.
    return ViewDataBinding.<ViewSettingsIndexCellBinding>inflateInternal(inflater, R.layout.view_settings_index_cell, null, false, component);
  }

  @NonNull
  public static ViewSettingsIndexCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingsIndexCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from view_settings_index_cell.
    return (ViewSettingsIndexCellBinding)bind(component, view, R.layout.view_settings_index_cell);
  }
}
