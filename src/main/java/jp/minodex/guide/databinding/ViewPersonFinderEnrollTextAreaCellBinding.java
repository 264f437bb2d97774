/*
 * Declares the binding for a text area row of the enroll form. It gives public handles to the
 * row's editable field and title, and holds a bindable style manager that a concrete subclass
 * applies. Its static entry points either inflate the layout resource or attach to a view that is
 * already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component to their deprecated twins, so every path ends in inflateInternal or bind for this
 * layout id.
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

/**
 * Binding for R.layout.view_person_finder_enroll_text_area_cell: a text area row of the
 * person-finder enroll form.
 */
public abstract class ViewPersonFinderEnrollTextAreaCellBinding extends ViewDataBinding {
  @NonNull
  public final EditText textField;

  @NonNull
  public final TextView title;

  /**
   * getStyleManager reads this field. setStyleManager in a subclass is what stores it and
   * schedules the restyle.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected ViewPersonFinderEnrollTextAreaCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText textField, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textField = textField;
    this.title = title;
  }

  /**
   * Abstract so the concrete binding can store the manager and also mark the binding dirty for its
   * next pass. A null manager is accepted.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewPersonFinderEnrollTextAreaCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEnrollTextAreaCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout parameters while the caller decides when to
    // add the row.
    return ViewDataBinding.<ViewPersonFinderEnrollTextAreaCellBinding>inflateInternal(inflater, R.layout.view_person_finder_enroll_text_area_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPersonFinderEnrollTextAreaCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEnrollTextAreaCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout attributes are not turned into layout parameters;
    // prefer the parent-taking form when the container is known.
    return ViewDataBinding.<ViewPersonFinderEnrollTextAreaCellBinding>inflateInternal(inflater, R.layout.view_person_finder_enroll_text_area_cell, null, false, component);
  }

  @NonNull
  public static ViewPersonFinderEnrollTextAreaCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEnrollTextAreaCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already tagged on the view, or builds one. The view must be the root of
    // this layout.
    return (ViewPersonFinderEnrollTextAreaCellBinding)bind(component, view, R.layout.view_person_finder_enroll_text_area_cell);
  }
}
