/*
 * Gives typed access to the cell, title and description views of the
 * view_person_finder_detail_last_known_location_cell layout, and holds the StyleManager bound to
 * it. Callers get an instance from the static inflate or bind methods and then call
 * setStyleManager. The subclass implements that method, which schedules the view updates. The
 * overloads without a component argument supply DataBindingUtil's default component and forward to
 * the deprecated overloads, which hand this layout's id to ViewDataBinding.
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

public abstract class ViewPersonFinderDetailLastKnownLocationCellBinding extends ViewDataBinding {
  /**
   * Row container whose top and bottom padding follow the style manager. It is assigned once by
   * the subclass constructor.
   */
  @NonNull
  public final LinearLayout cell;

  /**
   * Body text whose size and start, top and end margins come from the style manager.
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

  protected ViewPersonFinderDetailLastKnownLocationCellBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout cell, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.description = description;
    this.title = title;
  }

  /**
   * The subclass implements this to store the value, set the dirty bit and request a rebind.
   * Setting the field directly skips the view update.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated view joins root.
   */
  @NonNull
  public static ViewPersonFinderDetailLastKnownLocationCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderDetailLastKnownLocationCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPersonFinderDetailLastKnownLocationCellBinding>inflateInternal(inflater, R.layout.view_person_finder_detail_last_known_location_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * root view.
   */
  @NonNull
  public static ViewPersonFinderDetailLastKnownLocationCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderDetailLastKnownLocationCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewPersonFinderDetailLastKnownLocationCellBinding>inflateInternal(inflater, R.layout.view_person_finder_detail_last_known_location_cell, null, false, component);
  }

  /**
   * The view must come from this layout, because the component overload binds it by this layout's
   * id.
   */
  public static ViewPersonFinderDetailLastKnownLocationCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPersonFinderDetailLastKnownLocationCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewPersonFinderDetailLastKnownLocationCellBinding)bind(component, view, R.layout.view_person_finder_detail_last_known_location_cell);
  }
}
