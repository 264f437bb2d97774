/*
 * Declares the typed handle for the opened-shelter info cell layout. It exposes the cell container
 * and its title and description text views as final fields, and keeps the bindable StyleManager
 * that drives their styling. Static factories either inflate the layout or attach to a view that
 * is already inflated, and every path ends in the library's inflateInternal or bind with this
 * layout's resource id. The concrete subclass implements setStyleManager, which is where a change
 * is recorded and a rebind scheduled.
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

public abstract class ViewOpenedShelterListInfoCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Read by the subclass each time bindings execute; while it is null, every size and spacing
   * applied to the views is zero.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Receives view references the subclass has already pulled out of the inflated hierarchy;
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ViewOpenedShelterListInfoCellBinding(Object _bindingComponent, View _root,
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

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout params
   * and the cell is not added to it.
   */
  @NonNull
  public static ViewOpenedShelterListInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOpenedShelterListInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOpenedShelterListInfoCellBinding>inflateInternal(inflater, R.layout.view_opened_shelter_list_info_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static ViewOpenedShelterListInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOpenedShelterListInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewOpenedShelterListInfoCellBinding>inflateInternal(inflater, R.layout.view_opened_shelter_list_info_cell, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one, using the
   * default component.
   */
  public static ViewOpenedShelterListInfoCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOpenedShelterListInfoCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewOpenedShelterListInfoCellBinding)bind(component, view, R.layout.view_opened_shelter_list_info_cell);
  }
}
