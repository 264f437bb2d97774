/*
 * Declares the views and the bindable style manager of a list row layout, and the static ways to
 * get a binding for it: inflate with or without a parent, or bind a view that is already inflated.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * ones, which hand the layout id to ViewDataBinding. The concrete subclass implements
 * setStyleManager.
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
 * Binding for R.layout.view_person_finder_list_cell: a person row of the person-finder list: photo,
 * name and details.
 */
public abstract class ViewPersonFinderListCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setStyleManager and read by getStyleManager. It may be null, and
   * then the implementation binds every size as 0.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected ViewPersonFinderListCellBinding(Object _bindingComponent, View _root,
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
  public static ViewPersonFinderListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the root view is
    // returned unattached.
    return ViewDataBinding.<ViewPersonFinderListCellBinding>inflateInternal(inflater, R.layout.view_person_finder_list_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPersonFinderListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ViewPersonFinderListCellBinding>inflateInternal(inflater, R.layout.view_person_finder_list_cell, null, false, component);
  }

  @NonNull
  public static ViewPersonFinderListCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderListCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from view_person_finder_list_cell.
    return (ViewPersonFinderListCellBinding)bind(component, view, R.layout.view_person_finder_list_cell);
  }
}
