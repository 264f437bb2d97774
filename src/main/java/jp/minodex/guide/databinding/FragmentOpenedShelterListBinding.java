/*
 * Declares the binding for the fragment_opened_shelter_list layout; it has no public view fields,
 * only a bindable StyleManager. Static inflate and bind methods create an instance from a
 * LayoutInflater or from a view that already exists, and the concrete subclass supplies the
 * setter.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentOpenedShelterListBinding extends ViewDataBinding {
  /**
   * Stored by the subclass's setStyleManager and returned as is by getStyleManager.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentOpenedShelterListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view references are passed, because this layout exposes no views to callers.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentOpenedShelterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenedShelterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_opened_shelter_list into root, attaching the result only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentOpenedShelterListBinding>inflateInternal(inflater, R.layout.fragment_opened_shelter_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenedShelterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenedShelterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so no parent layout params are applied.
    return ViewDataBinding.<FragmentOpenedShelterListBinding>inflateInternal(inflater, R.layout.fragment_opened_shelter_list, null, false, component);
  }

  public static FragmentOpenedShelterListBinding bind(@NonNull View view) {
    // Delegates with the default DataBindingComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenedShelterListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_opened_shelter_list.
    return (FragmentOpenedShelterListBinding) bind(component, view, R.layout.fragment_opened_shelter_list);
  }
}
