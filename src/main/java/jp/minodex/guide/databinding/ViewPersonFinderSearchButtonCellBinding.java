/*
 * Declares the single button view and the bindable style manager of a search-form button row,
 * along with factory methods that inflate the layout or bind a view that is already inflated. Each
 * non-deprecated overload fills in DataBindingUtil's default component and delegates to its
 * deprecated counterpart, which passes the layout id to ViewDataBinding. setStyleManager is left
 * to the concrete subclass.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.view_person_finder_search_button_cell: a button row of the person-finder
 * search form.
 */
public abstract class ViewPersonFinderSearchButtonCellBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  /**
   * Null until it is set; the getter returns whatever the subclass's setter stored last.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected ViewPersonFinderSearchButtonCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewPersonFinderSearchButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderSearchButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, it supplies layout parameters even if attachToRoot is false.
    return ViewDataBinding.<ViewPersonFinderSearchButtonCellBinding>inflateInternal(inflater, R.layout.view_person_finder_search_button_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPersonFinderSearchButtonCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderSearchButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ViewPersonFinderSearchButtonCellBinding>inflateInternal(inflater, R.layout.view_person_finder_search_button_cell, null, false, component);
  }

  @NonNull
  public static ViewPersonFinderSearchButtonCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderSearchButtonCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from view_person_finder_search_button_cell.
    return (ViewPersonFinderSearchButtonCellBinding)bind(component, view, R.layout.view_person_finder_search_button_cell);
  }
}
