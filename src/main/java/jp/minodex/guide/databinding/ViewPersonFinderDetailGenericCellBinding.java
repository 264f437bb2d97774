/*
 * Gives typed access to the cell, title and description views of the
 * view_person_finder_detail_generic_cell layout, and holds the StyleManager bound to it. Callers
 * get an instance from the static inflate or bind methods and then call setStyleManager. The
 * subclass implements that method and schedules the view updates. The short overloads supply
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass this
 * layout's id to ViewDataBinding.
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

public abstract class ViewPersonFinderDetailGenericCellBinding extends ViewDataBinding {
  /**
   * Row container whose top and bottom padding come from the style manager. It is set once by the
   * subclass constructor.
   */
  @NonNull
  public final LinearLayout cell;

  /**
   * Body text. Its size, start and top margins and end margin follow the style manager.
   */
  @NonNull
  public final TextView description;

  /**
   * Heading text, sized from a different style value than the description.
   */
  @NonNull
  public final TextView title;

  @Bindable
  protected StyleManager mStyleManager;

  protected ViewPersonFinderDetailGenericCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.description = description;
    this.title = title;
  }

  /**
   * The subclass implements this and also sets the dirty bit and requests a rebind. Writing the
   * field alone would not update the views.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static ViewPersonFinderDetailGenericCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderDetailGenericCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPersonFinderDetailGenericCellBinding>inflateInternal(inflater, R.layout.view_person_finder_detail_generic_cell, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static ViewPersonFinderDetailGenericCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderDetailGenericCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewPersonFinderDetailGenericCellBinding>inflateInternal(inflater, R.layout.view_person_finder_detail_generic_cell, null, false, component);
  }

  /**
   * The view must have been inflated from this layout, since the lookup uses this layout's id.
   */
  public static ViewPersonFinderDetailGenericCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPersonFinderDetailGenericCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewPersonFinderDetailGenericCellBinding)bind(component, view, R.layout.view_person_finder_detail_generic_cell);
  }
}
