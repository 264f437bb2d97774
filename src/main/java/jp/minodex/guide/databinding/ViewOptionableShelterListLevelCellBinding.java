/*
 * Gives typed access to the level shelter list cell: the cell container, its title and description
 * text views, and a bindable StyleManager. Each inflate and bind overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its twin overload, which works on this
 * cell's layout resource. The concrete subclass supplies setStyleManager and applies the styles.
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

@SuppressWarnings("unchecked")
public abstract class ViewOptionableShelterListLevelCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Null until setStyleManager runs; the subclass writes it, and getStyleManager only reads it
   * back.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * _localFieldCount counts the observable fields the subclass watches; the views come already
   * resolved from the inflated layout.
   */
  protected ViewOptionableShelterListLevelCellBinding(Object _bindingComponent, View _root,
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
  public static ViewOptionableShelterListLevelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOptionableShelterListLevelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout params and the cell stays unattached.
    return ViewDataBinding.<ViewOptionableShelterListLevelCellBinding>inflateInternal(inflater, R.layout.view_optionable_shelter_list_level_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOptionableShelterListLevelCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOptionableShelterListLevelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attachment returns a cell that has no parent, and the caller must add it
    // to one.
    return ViewDataBinding.<ViewOptionableShelterListLevelCellBinding>inflateInternal(inflater, R.layout.view_optionable_shelter_list_level_cell, null, false, component);
  }

  public static ViewOptionableShelterListLevelCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOptionableShelterListLevelCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view is the root of this cell's layout, whose id picks the
    // binding class.
    return (ViewOptionableShelterListLevelCellBinding)bind(component, view, R.layout.view_optionable_shelter_list_level_cell);
  }
}
