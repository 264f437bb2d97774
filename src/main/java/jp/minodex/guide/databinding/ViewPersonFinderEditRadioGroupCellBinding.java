/*
 * Declares the binding for the radio-group cell layout: it exposes a title TextView and a
 * LinearLayout that holds the buttons, and stores the StyleManager that a concrete subclass
 * applies. Static inflate and bind methods route through ViewDataBinding using the default
 * DataBindingComponent, and subclasses must implement setStyleManager so that changing the manager
 * triggers a rebind.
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

public abstract class ViewPersonFinderEditRadioGroupCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView title;

  @Bindable
  protected StyleManager mStyleManager;

  protected ViewPersonFinderEditRadioGroupCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonLayout, TextView title) {
    // The local field count sizes the observable-field tracking in the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    // Null until a StyleManager is set.
    return mStyleManager;
  }

  @NonNull
  public static ViewPersonFinderEditRadioGroupCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method that receives DataBindingComponent as a parameter.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ViewPersonFinderEditRadioGroupCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_person_finder_edit_radio_group_cell and returns the binding
    // created for it.
    return ((ViewPersonFinderEditRadioGroupCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_person_finder_edit_radio_group_cell, root, attachToRoot, component));
  }

  @NonNull
  public static ViewPersonFinderEditRadioGroupCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are left for whoever attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method that receives DataBindingComponent as a parameter.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ViewPersonFinderEditRadioGroupCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // attachToRoot is false because there is no parent to attach to.
    return ((ViewPersonFinderEditRadioGroupCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_person_finder_edit_radio_group_cell, null, false, component));
  }

  public static ViewPersonFinderEditRadioGroupCellBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other bind method that receives DataBindingComponent as a parameter.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ViewPersonFinderEditRadioGroupCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from view_person_finder_edit_radio_group_cell.
    return (ViewPersonFinderEditRadioGroupCellBinding)bind(component, view, R.layout.view_person_finder_edit_radio_group_cell);
  }
}
