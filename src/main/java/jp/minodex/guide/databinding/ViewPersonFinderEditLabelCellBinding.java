/*
 * Declares what callers can use for the edit label cell layout: one public title view, a nullable
 * style manager, and static methods that inflate the layout or bind an existing view. Each short
 * overload adds the default binding component and forwards to its wider sibling, which passes this
 * layout resource to the data binding base class to get the matching concrete binding. The style
 * manager is set through the abstract setter, which the concrete class implements.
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

public abstract class ViewPersonFinderEditLabelCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * The concrete class's setStyleManager assigns this; getStyleManager returns it.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Stores the title view that the subclass located, so callers can use it without a lookup.
   */
  protected ViewPersonFinderEditLabelCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewPersonFinderEditLabelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component for callers that have none of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEditLabelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout resource into the binding type. root and attachToRoot behave as in
    // LayoutInflater.
    return ViewDataBinding.<ViewPersonFinderEditLabelCellBinding>inflateInternal(inflater, R.layout.view_person_finder_edit_label_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPersonFinderEditLabelCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEditLabelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the root element gets no layout params from a parent.
    return ViewDataBinding.<ViewPersonFinderEditLabelCellBinding>inflateInternal(inflater, R.layout.view_person_finder_edit_label_cell, null, false, component);
  }

  @NonNull
  public static ViewPersonFinderEditLabelCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEditLabelCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only valid for a view inflated from this layout; a view from another layout produces a
    // binding of another type.
    return (ViewPersonFinderEditLabelCellBinding)bind(component, view, R.layout.view_person_finder_edit_label_cell);
  }
}
