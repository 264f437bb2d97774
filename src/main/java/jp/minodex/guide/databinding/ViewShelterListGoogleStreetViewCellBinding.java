/*
 * Exposes the single cell LinearLayout and the StyleManager variable of
 * R.layout.view_shelter_list_google_street_view_cell. The inflate and bind factories create or
 * wrap that layout and cast the result to this type. A subclass implements setStyleManager and
 * applies the manager's margin to the cell.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.view_shelter_list_google_street_view_cell: the street view row of a shelter
 * list; the fragment fills the cell.
 */
public abstract class ViewShelterListGoogleStreetViewCellBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the mapped views. The subclass sets its start and end padding.
   */
  @NonNull
  public final LinearLayout cell;

  /**
   * Null until setStyleManager runs. The subclass then applies zero padding.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Receives the cell that the subclass has already located. _localFieldCount is 0 in the subclass
   * because nothing is observed.
   */
  protected ViewShelterListGoogleStreetViewCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
  }

  /**
   * Implementations mark the manager dirty and request a rebind, so the padding changes on the
   * next binding pass and not during this call.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated view is added to root.
   */
  @NonNull
  public static ViewShelterListGoogleStreetViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params even when attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static ViewShelterListGoogleStreetViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewShelterListGoogleStreetViewCellBinding>inflateInternal(inflater, R.layout.view_shelter_list_google_street_view_cell, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root gets no container layout params until it is added to one.
   */
  @NonNull
  public static ViewShelterListGoogleStreetViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShelterListGoogleStreetViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewShelterListGoogleStreetViewCellBinding>inflateInternal(inflater, R.layout.view_shelter_list_google_street_view_cell, null, false, component);
  }

  /**
   * The binding class is chosen by this layout's ID, so the view should have been inflated from
   * this layout.
   */
  @NonNull
  public static ViewShelterListGoogleStreetViewCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShelterListGoogleStreetViewCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewShelterListGoogleStreetViewCellBinding)bind(component, view, R.layout.view_shelter_list_google_street_view_cell);
  }
}
