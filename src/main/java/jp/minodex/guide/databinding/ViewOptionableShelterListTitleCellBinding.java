/*
 * Gives typed access to the cell and title views of the view_optionable_shelter_list_title_cell
 * layout, and holds the StyleManager bound to it. Callers get an instance from the static inflate
 * or bind methods and then call setStyleManager. The subclass implements that method and schedules
 * the view updates. The short inflate and bind overloads fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads, which take an explicit component and hand
 * the layout id to ViewDataBinding.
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

public abstract class ViewOptionableShelterListTitleCellBinding extends ViewDataBinding {
  /**
   * Row container that receives top and bottom padding from the style manager. It is set once by
   * the subclass constructor.
   */
  @NonNull
  public final LinearLayout cell;

  /**
   * Label whose text size and start and end margins follow the style manager.
   */
  @NonNull
  public final TextView title;

  @Bindable
  protected StyleManager mStyleManager;

  protected ViewOptionableShelterListTitleCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.title = title;
  }

  /**
   * The subclass implements this and also marks the binding dirty and requests a rebind. Assigning
   * mStyleManager directly would leave the views unchanged.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * Inflates with the default binding component. attachToRoot decides whether the new view is
   * added to root.
   */
  @NonNull
  public static ViewOptionableShelterListTitleCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOptionableShelterListTitleCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewOptionableShelterListTitleCellBinding>inflateInternal(inflater, R.layout.view_optionable_shelter_list_title_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * new root.
   */
  @NonNull
  public static ViewOptionableShelterListTitleCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOptionableShelterListTitleCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewOptionableShelterListTitleCellBinding>inflateInternal(inflater, R.layout.view_optionable_shelter_list_title_cell, null, false, component);
  }

  /**
   * The view must already be inflated from this layout, because the component overload looks up
   * the binding by this layout's id.
   */
  public static ViewOptionableShelterListTitleCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOptionableShelterListTitleCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewOptionableShelterListTitleCellBinding)bind(component, view, R.layout.view_optionable_shelter_list_title_cell);
  }
}
