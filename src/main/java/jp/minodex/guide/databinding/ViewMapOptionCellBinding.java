/*
 * Declares the container, icon and title views of a map option cell, together with its bindable
 * style variable. It also provides static helpers that inflate that layout or bind a view already
 * inflated from it. A subclass constructor supplies the three views once. The style variable
 * changes only through the subclass's setter. Every inflate and bind overload resolves to the same
 * layout resource, and overloads without a component use DataBindingUtil's default.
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

public abstract class ViewMapOptionCellBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout cell;
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final android.widget.TextView title;
  // variables
  @Bindable
  protected jp.minodex.java.ui.model.StyleManager mStyleManager;

  protected ViewMapOptionCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout cell, android.widget.ImageView icon, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.icon = icon;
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
  public static ViewMapOptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component so that callers need none. The root and attachToRoot values
    // reach inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMapOptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMapOptionCellBinding>inflateInternal(inflater, R.layout.view_map_option_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMapOptionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMapOptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and attachToRoot set to false, so the caller has to add
    // the result to a hierarchy.
    return ViewDataBinding.<ViewMapOptionCellBinding>inflateInternal(inflater, R.layout.view_map_option_cell, null, false, component);
  }

  public static ViewMapOptionCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMapOptionCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from this option-cell layout, since the layout id
    // passed in is fixed.
    return (ViewMapOptionCellBinding)bind(component, view, R.layout.view_map_option_cell);
  }
}
