/*
 * Declares the binding type for the enroll button cell layout. It keeps the Button and description
 * TextView passed in by a subclass constructor, together with a bindable StyleManager. The static
 * inflate and bind factories all resolve to layout view_person_finder_enroll_button_cell. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones,
 * which call into ViewDataBinding. Subclasses decide how a new StyleManager is stored and rebound,
 * and getStyleManager returns the stored field.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class ViewPersonFinderEnrollButtonCellBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Receives views already mapped from the layout, plus the number of observable fields the base
   * class should track.
   */
  protected ViewPersonFinderEnrollButtonCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.description = description;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewPersonFinderEnrollButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root may be null, and the view is added to it only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEnrollButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewPersonFinderEnrollButtonCellBinding>inflateInternal(inflater, R.layout.view_person_finder_enroll_button_cell, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewPersonFinderEnrollButtonCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEnrollButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the caller attaches the returned root view.
    return ViewDataBinding.<ViewPersonFinderEnrollButtonCellBinding>inflateInternal(inflater, R.layout.view_person_finder_enroll_button_cell, null, false, bindingComponent);
  }

  @NonNull
  public static ViewPersonFinderEnrollButtonCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonFinderEnrollButtonCellBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result of the library's bind for this layout id is cast to this type.
    return (ViewPersonFinderEnrollButtonCellBinding)bind(bindingComponent, view, R.layout.view_person_finder_enroll_button_cell);
  }
}
