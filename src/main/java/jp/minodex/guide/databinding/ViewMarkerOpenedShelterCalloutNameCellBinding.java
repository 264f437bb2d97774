/*
 * Abstract binding for the view_marker_opened_shelter_callout_name_cell layout. It holds the cell
 * container, an icon image, and title and description text views, plus a bindable StyleManager.
 * The inflate overloads build the layout through ViewDataBinding.inflateInternal, and bind wraps a
 * view already inflated. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to their siblings. A subclass implements setStyleManager
 * and stores into mStyleManager, which getStyleManager returns.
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

public abstract class ViewMarkerOpenedShelterCalloutNameCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Null until setStyleManager is called, so getStyleManager can return null.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Views are assigned purely by argument position: cell, description, icon, title.
   */
  protected ViewMarkerOpenedShelterCalloutNameCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell, TextView description, ImageView icon,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewMarkerOpenedShelterCalloutNameCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated cell is added to root as its child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMarkerOpenedShelterCalloutNameCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMarkerOpenedShelterCalloutNameCellBinding>inflateInternal(inflater, R.layout.view_marker_opened_shelter_callout_name_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMarkerOpenedShelterCalloutNameCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMarkerOpenedShelterCalloutNameCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the returned root is detached and its layout attributes are not
    // resolved against a parent.
    return ViewDataBinding.<ViewMarkerOpenedShelterCalloutNameCellBinding>inflateInternal(inflater, R.layout.view_marker_opened_shelter_callout_name_cell, null, false, component);
  }

  public static ViewMarkerOpenedShelterCalloutNameCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMarkerOpenedShelterCalloutNameCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding type built for the view; the cast narrows the base type
    // returned.
    return (ViewMarkerOpenedShelterCalloutNameCellBinding)bind(component, view, R.layout.view_marker_opened_shelter_callout_name_cell);
  }
}
