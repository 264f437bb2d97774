/*
 * Declares the binding type for the enroll info cell layout, holding a description TextView and a
 * title TextView given by a subclass constructor, plus a bindable StyleManager. The static inflate
 * and bind factories all target layout view_person_finder_enroll_info_cell. The overloads without
 * a component supply DataBindingUtil's default component and delegate to the deprecated variants,
 * which call ViewDataBinding. Writing the StyleManager and rebinding are left to subclasses, and
 * getStyleManager returns whatever was last stored.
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

public abstract class ViewPersonFinderEnrollInfoCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Views arrive already mapped from the layout, and the local field count sets how many
   * observable fields the base class watches.
   */
  protected ViewPersonFinderEnrollInfoCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewPersonFinderEnrollInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root may be null, and the view is attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEnrollInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewPersonFinderEnrollInfoCellBinding>inflateInternal(inflater, R.layout.view_person_finder_enroll_info_cell, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewPersonFinderEnrollInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEnrollInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and no attaching, so adding the returned root view is up to the caller.
    return ViewDataBinding.<ViewPersonFinderEnrollInfoCellBinding>inflateInternal(inflater, R.layout.view_person_finder_enroll_info_cell, null, false, bindingComponent);
  }

  @NonNull
  public static ViewPersonFinderEnrollInfoCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEnrollInfoCellBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Whatever binding the library returns for this layout id and view is cast to this type.
    return (ViewPersonFinderEnrollInfoCellBinding)bind(bindingComponent, view, R.layout.view_person_finder_enroll_info_cell);
  }
}
