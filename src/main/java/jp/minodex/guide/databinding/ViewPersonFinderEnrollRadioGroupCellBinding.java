/*
 * Declares the binding for a radio group row of the enroll form. It gives public handles to the
 * row's views and holds a bindable style manager that the concrete subclass applies. Its static
 * entry points inflate the layout resource or wrap a view that is already inflated. Overloads
 * without a component argument pass DataBindingUtil's default component to their deprecated twins,
 * so every path ends in inflateInternal or bind for this layout id.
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

/**
 * Binding for R.layout.view_person_finder_enroll_radio_group_cell: a radio group row of the
 * person-finder enroll form; the fragment adds the choices.
 */
public abstract class ViewPersonFinderEnrollRadioGroupCellBinding extends ViewDataBinding {
  /**
   * The concrete binding styles only this container's margins and adds no children to it.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView title;

  /**
   * Read by getStyleManager and by the subclass's binding pass. setStyleManager stores it and
   * marks it dirty.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected ViewPersonFinderEnrollRadioGroupCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.title = title;
  }

  /**
   * Abstract because storing the manager must also flag the binding dirty and request a rebind. A
   * null manager is accepted.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewPersonFinderEnrollRadioGroupCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEnrollRadioGroupCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout parameters but the caller adds the row.
    return ViewDataBinding.<ViewPersonFinderEnrollRadioGroupCellBinding>inflateInternal(inflater, R.layout.view_person_finder_enroll_radio_group_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPersonFinderEnrollRadioGroupCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEnrollRadioGroupCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout attributes are not turned into layout parameters.
    return ViewDataBinding.<ViewPersonFinderEnrollRadioGroupCellBinding>inflateInternal(inflater, R.layout.view_person_finder_enroll_radio_group_cell, null, false, component);
  }

  @NonNull
  public static ViewPersonFinderEnrollRadioGroupCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEnrollRadioGroupCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already tagged on the view, or creates one. The view must be this
    // layout's root.
    return (ViewPersonFinderEnrollRadioGroupCellBinding)bind(component, view, R.layout.view_person_finder_enroll_radio_group_cell);
  }
}
