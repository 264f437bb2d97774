/*
 * Declares what callers can use for the detail name cell layout: four public view references, one
 * nullable style manager, and static methods that either inflate the layout or bind a view that
 * already exists. Each short inflate or bind overload adds the default binding component and
 * forwards to its wider sibling. The wider sibling passes this layout resource to the data binding
 * base class, which returns the matching concrete binding. Style values reach the views only
 * through the abstract setter, which the concrete class implements.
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

public abstract class ViewPersonFinderDetailNameCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Returned by getStyleManager. The subclass's setStyleManager writes it and then marks the
   * binding dirty, so assigning it directly would schedule no rebind.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The subclass locates these views in the inflated hierarchy and passes them in. They are stored
   * as given so callers can reach them without a lookup.
   */
  protected ViewPersonFinderDetailNameCellBinding(Object _bindingComponent, View _root,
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
  public static ViewPersonFinderDetailNameCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers with no custom component can skip that
    // argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderDetailNameCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout resource and casts the result to this binding type. root and
    // attachToRoot behave as they do in LayoutInflater.
    return ViewDataBinding.<ViewPersonFinderDetailNameCellBinding>inflateInternal(inflater, R.layout.view_person_finder_detail_name_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPersonFinderDetailNameCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderDetailNameCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root element gets no layout params
    // from a parent.
    return ViewDataBinding.<ViewPersonFinderDetailNameCellBinding>inflateInternal(inflater, R.layout.view_person_finder_detail_name_cell, null, false, component);
  }

  @NonNull
  public static ViewPersonFinderDetailNameCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderDetailNameCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout; a view from another layout
    // yields a different binding type.
    return (ViewPersonFinderDetailNameCellBinding)bind(component, view, R.layout.view_person_finder_detail_name_cell);
  }
}
