/*
 * Declares the binding for the text-field cell layout: it exposes an EditText and a title
 * TextView, and stores the StyleManager that a concrete subclass is to apply. Static inflate and
 * bind methods resolve the layout through ViewDataBinding with the default DataBindingComponent,
 * and setStyleManager is left abstract so that the subclass decides how a change schedules a
 * rebind.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class ViewPersonFinderEditTextFieldCellBinding extends ViewDataBinding {
  @NonNull
  public final EditText textField;

  @NonNull
  public final TextView title;

  @Bindable
  protected StyleManager mStyleManager;

  protected ViewPersonFinderEditTextFieldCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText textField, TextView title) {
    // _localFieldCount sizes the observable-field tracking in the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.textField = textField;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    // Null before any StyleManager is set.
    return mStyleManager;
  }

  @NonNull
  public static ViewPersonFinderEditTextFieldCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method that receives DataBindingComponent as a parameter.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ViewPersonFinderEditTextFieldCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_person_finder_edit_text_field_cell and returns the binding
    // created for it.
    return ((ViewPersonFinderEditTextFieldCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_person_finder_edit_text_field_cell, root, attachToRoot, component));
  }

  @NonNull
  public static ViewPersonFinderEditTextFieldCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are left to whoever attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other inflate method that receives DataBindingComponent as a parameter.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ViewPersonFinderEditTextFieldCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // attachToRoot must be false here because there is no parent.
    return ((ViewPersonFinderEditTextFieldCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_person_finder_edit_text_field_cell, null, false, component));
  }

  public static ViewPersonFinderEditTextFieldCellBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other bind method that receives DataBindingComponent as a parameter.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ViewPersonFinderEditTextFieldCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from view_person_finder_edit_text_field_cell.
    return (ViewPersonFinderEditTextFieldCellBinding)bind(component, view, R.layout.view_person_finder_edit_text_field_cell);
  }
}
