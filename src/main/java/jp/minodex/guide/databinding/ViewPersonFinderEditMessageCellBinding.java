/*
 * Declares the binding for the message cell layout: it exposes the message TextView, holds the
 * StyleManager that a concrete subclass applies, and offers static inflate and bind entry points
 * that route through ViewDataBinding with the default DataBindingComponent. Subclasses must
 * implement setStyleManager so that changing the manager marks the binding for a rebind.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class ViewPersonFinderEditMessageCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @Bindable
  protected StyleManager mStyleManager;

  protected ViewPersonFinderEditMessageCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView message) {
    // _localFieldCount sizes the set of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    // Returns whatever was last set, or null before any StyleManager is set.
    return mStyleManager;
  }

  @NonNull
  public static ViewPersonFinderEditMessageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method that receives DataBindingComponent as a parameter.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ViewPersonFinderEditMessageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_person_finder_edit_message_cell and returns the binding
    // created for it, which the cast narrows to this type.
    return ((ViewPersonFinderEditMessageCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_person_finder_edit_message_cell, root, attachToRoot, component));
  }

  @NonNull
  public static ViewPersonFinderEditMessageCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not resolve the root's layout parameters, so whoever adds
    // the view must supply them.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method that receives DataBindingComponent as a parameter.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ViewPersonFinderEditMessageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ViewPersonFinderEditMessageCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_person_finder_edit_message_cell, null, false, component));
  }

  public static ViewPersonFinderEditMessageCellBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other bind method that receives DataBindingComponent as a parameter.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ViewPersonFinderEditMessageCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from view_person_finder_edit_message_cell.
    return (ViewPersonFinderEditMessageCellBinding)bind(component, view, R.layout.view_person_finder_edit_message_cell);
  }
}
