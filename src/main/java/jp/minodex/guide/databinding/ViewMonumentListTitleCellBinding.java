/*
 * Declares the binding for the monument list's title row. It gives public handles to the row's
 * views and holds a bindable style manager that a concrete subclass applies. Its static entry
 * points either inflate the layout resource or attach to a view that is already inflated. Each
 * entry point without a component argument passes DataBindingUtil's default component to its
 * deprecated twin, so every creation path ends in the library's inflateInternal or bind call for
 * this layout id.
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
 * Binding for R.layout.view_monument_list_title_cell: the title row of the monument list.
 */
public abstract class ViewMonumentListTitleCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView title;

  /**
   * getStyleManager reads this field, and the subclass's binding pass reads it when restyling.
   * setStyleManager in a subclass stores it and schedules that pass.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected ViewMonumentListTitleCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.title = title;
  }

  /**
   * Abstract because storing the manager must also mark the binding dirty and request a rebind. A
   * null manager is accepted.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewMonumentListTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMonumentListTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The data binding library creates the concrete binding for this layout id. With attachToRoot
    // false, the row takes its layout parameters from root but is left for the caller to add.
    return ViewDataBinding.<ViewMonumentListTitleCellBinding>inflateInternal(inflater, R.layout.view_monument_list_title_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMonumentListTitleCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMonumentListTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout attributes are not turned into layout
    // parameters. Use the three-argument form when the parent is known.
    return ViewDataBinding.<ViewMonumentListTitleCellBinding>inflateInternal(inflater, R.layout.view_monument_list_title_cell, null, false, component);
  }

  @NonNull
  public static ViewMonumentListTitleCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMonumentListTitleCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already tagged on the view, or builds a new one. The view must be the
    // root of this layout.
    return (ViewMonumentListTitleCellBinding)bind(component, view, R.layout.view_monument_list_title_cell);
  }
}
