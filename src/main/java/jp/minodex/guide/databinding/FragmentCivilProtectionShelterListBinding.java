/*
 * Gives typed access to the fragment_civil_protection_shelter_list layout and to its one bindable
 * variable, a StyleManager. The inflate overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which inflate the
 * layout resource through ViewDataBinding. The bind overloads wrap a view that is already inflated
 * instead of creating a new one. A subclass implements setStyleManager and so decides whether
 * storing a manager leads to a rebind, while getStyleManager only reads the stored field.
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

public abstract class FragmentCivilProtectionShelterListBinding extends ViewDataBinding {
  @NonNull
  @Deprecated
  public static FragmentCivilProtectionShelterListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Does the inflation with the given parent and attach flag; the parent supplies layout
    // parameters even when attachToRoot is false, and with true the root is added to it at once.
    return ViewDataBinding.<FragmentCivilProtectionShelterListBinding>inflateInternal(inflater, R.layout.fragment_civil_protection_shelter_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCivilProtectionShelterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component set globally through DataBindingUtil still
    // reaches this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCivilProtectionShelterListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCivilProtectionShelterListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCivilProtectionShelterListBinding>inflateInternal(inflater, R.layout.fragment_civil_protection_shelter_list, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_civil_protection_shelter_list, since the layout
   * id passed on at the next level is fixed.
   */
  public static FragmentCivilProtectionShelterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCivilProtectionShelterListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return bind(component, view, R.layout.fragment_civil_protection_shelter_list);
  }

  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentCivilProtectionShelterListBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left abstract so each concrete binding chooses how a new manager is stored and whether it
   * schedules a rebind.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }
}
