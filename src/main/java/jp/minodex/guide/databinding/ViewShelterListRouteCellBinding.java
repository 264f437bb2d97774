/*
 * Exposes the route cell layout's cell and route button as typed fields, plus a style holder, and
 * creates instances by inflating view_shelter_list_route_cell or binding a view that is already
 * inflated. Each overload without a component fills in DataBindingUtil's default component. All
 * paths then reach ViewDataBinding's inflateInternal or bind with the same layout id, so the data
 * binding runtime picks the concrete binding returned.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class ViewShelterListRouteCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final Button routeButton;

  /**
   * Nullable. The subclass reads it during its binding pass, and getStyleManager returns it as
   * stored.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected ViewShelterListRouteCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell, Button routeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.routeButton = routeButton;
  }

  /**
   * Abstract so the subclass decides how storing a new holder marks the views for rebinding.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewShelterListRouteCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShelterListRouteCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated cell is added to root; otherwise root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ViewShelterListRouteCellBinding>inflateInternal(inflater, R.layout.view_shelter_list_route_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewShelterListRouteCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShelterListRouteCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ViewShelterListRouteCellBinding>inflateInternal(inflater, R.layout.view_shelter_list_route_cell, null, false, component);
  }

  public static ViewShelterListRouteCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewShelterListRouteCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of view_shelter_list_route_cell.
    return (ViewShelterListRouteCellBinding)bind(component, view, R.layout.view_shelter_list_route_cell);
  }
}
