/*
 * Abstract binding for the view_marker_opened_shelter_callout_info_cell layout. It holds the cell
 * container and its title and description text views, together with a bindable StyleManager. The
 * inflate overloads build the layout via ViewDataBinding.inflateInternal, and bind wraps an
 * existing view. Overloads lacking a component argument pass DataBindingUtil.getDefaultComponent()
 * to their siblings. setStyleManager is implemented by the subclass, which stores into
 * mStyleManager for getStyleManager.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class ViewMarkerOpenedShelterCalloutInfoCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Starts null; getStyleManager returns whatever setStyleManager last stored, null included.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The subclass passes slots 1, 3 and 2 in this order, so description comes from slot 3 and title
   * from slot 2.
   */
  protected ViewMarkerOpenedShelterCalloutInfoCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.description = description;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewMarkerOpenedShelterCalloutInfoCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the cell to root only when root is non-null and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMarkerOpenedShelterCalloutInfoCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMarkerOpenedShelterCalloutInfoCellBinding>inflateInternal(inflater, R.layout.view_marker_opened_shelter_callout_info_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMarkerOpenedShelterCalloutInfoCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMarkerOpenedShelterCalloutInfoCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller places the returned root itself.
    return ViewDataBinding.<ViewMarkerOpenedShelterCalloutInfoCellBinding>inflateInternal(inflater, R.layout.view_marker_opened_shelter_callout_info_cell, null, false, component);
  }

  public static ViewMarkerOpenedShelterCalloutInfoCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMarkerOpenedShelterCalloutInfoCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding type built for the view; the cast narrows the base type
    // returned.
    return (ViewMarkerOpenedShelterCalloutInfoCellBinding)bind(component, view, R.layout.view_marker_opened_shelter_callout_info_cell);
  }
}
