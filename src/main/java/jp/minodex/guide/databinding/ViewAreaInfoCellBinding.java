/*
 * Gives typed access to the info row's cell, icon, indicator and title plus its style manager, and
 * creates this binding by inflating view_area_info_cell or by wrapping a view already inflated
 * from it. Each factory ends in ViewDataBinding.inflateInternal or bind with that layout id; the
 * short forms fill in DataBindingUtil's default component first. The style manager is held here
 * but assigned only through the subclass's setStyleManager.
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
 * Binding for R.layout.view_area_info_cell: a row of the area and disaster information lists: icon,
 * title and indicator.
 */
public abstract class ViewAreaInfoCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView title;

  /**
   * Null until setStyleManager runs; getStyleManager returns the last stored value, null included.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected ViewAreaInfoCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cell, ImageView icon, ImageView indicator, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.icon = icon;
    this.indicator = indicator;
    this.title = title;
  }

  /**
   * Implementations store the manager and schedule a rebind; a null manager makes
   * ViewAreaInfoCellBindingImpl apply zero sizes.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewAreaInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Without an explicit component the app-wide default from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAreaInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params and the view is returned
    // unattached.
    return ViewDataBinding.<ViewAreaInfoCellBinding>inflateInternal(inflater, R.layout.view_area_info_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAreaInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAreaInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so there are no container layout params and nothing is attached.
    return ViewDataBinding.<ViewAreaInfoCellBinding>inflateInternal(inflater, R.layout.view_area_info_cell, null, false, component);
  }

  @NonNull
  public static ViewAreaInfoCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAreaInfoCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_area_info_cell.
    return (ViewAreaInfoCellBinding)bind(component, view, R.layout.view_area_info_cell);
  }
}
