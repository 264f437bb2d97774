/*
 * Declares the five views of a map risk-info cell and its bindable style variable, along with
 * static helpers that inflate that layout or bind a view already inflated from it. A subclass
 * constructor passes in all five views once as public final fields. The style variable changes
 * only through the subclass's setter. Every inflate and bind overload ends in inflateInternal or
 * bind with the same layout resource, and overloads without a component use DataBindingUtil's
 * default.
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

public abstract class ViewMapRiskInfoCellBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout cell;
  @NonNull
  public final android.widget.ImageView color;
  @NonNull
  public final android.widget.TextView description;
  @NonNull
  public final android.widget.ImageView indicator;
  @NonNull
  public final android.widget.TextView title;
  // variables
  @Bindable
  protected jp.minodex.java.ui.model.StyleManager mStyleManager;

  protected ViewMapRiskInfoCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout cell, android.widget.ImageView color,
      android.widget.TextView description, android.widget.ImageView indicator,
      android.widget.TextView title) {
    // The local field count tells the base class how many observed objects this binding tracks by
    // index.
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.color = color;
    this.description = description;
    this.indicator = indicator;
    this.title = title;
  }

  /**
   * Get the jp.minodex.java.ui.model.StyleManager for the View.
   */
  @Nullable
  public jp.minodex.java.ui.model.StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * Sets the jp.minodex.java.ui.model.StyleManager for the View.
   */
  public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager styleManager);

  @NonNull
  public static ViewMapRiskInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers need none. The root and attachToRoot values
    // go on to inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMapRiskInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMapRiskInfoCellBinding>inflateInternal(inflater, R.layout.view_map_risk_info_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMapRiskInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMapRiskInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and attachToRoot set to false, so the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ViewMapRiskInfoCellBinding>inflateInternal(inflater, R.layout.view_map_risk_info_cell, null, false, component);
  }

  public static ViewMapRiskInfoCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMapRiskInfoCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this risk-info layout, since the
    // layout id passed in is fixed.
    return (ViewMapRiskInfoCellBinding)bind(component, view, R.layout.view_map_risk_info_cell);
  }
}
