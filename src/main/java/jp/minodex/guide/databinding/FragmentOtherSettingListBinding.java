/*
 * Binds the fragment_other_setting_list layout to a typed object that holds no view references of
 * its own, only a style manager variable. The inflate overloads that take fewer arguments fill in
 * a null parent, false for attachToRoot, or the default component, and then call the fuller
 * overload or inflateInternal. bind attaches a binding to a view that is already inflated.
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

/**
 * Binding for R.layout.fragment_other_setting_list: the root LinearLayout, into which the fragment
 * adds its list view.
 */
public abstract class FragmentOtherSettingListBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setStyleManager and returned by getStyleManager. Holds null until a
   * manager is set.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * No view is passed in, so the root is reached only through the base class's root view.
   */
  protected FragmentOtherSettingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass decides whether storing a manager marks the binding dirty.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentOtherSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Both short forms end with the default component, which is null unless one was registered
    // with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtherSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_other_setting_list and returns the binding for its root,
    // attaching the root to the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentOtherSettingListBinding>inflateInternal(inflater, R.layout.fragment_other_setting_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtherSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtherSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout parameters are not resolved against any container
    // here.
    return ViewDataBinding.<FragmentOtherSettingListBinding>inflateInternal(inflater, R.layout.fragment_other_setting_list, null, false, component);
  }

  @NonNull
  public static FragmentOtherSettingListBinding bind(@NonNull View view) {
    // Looks up or creates the binding for an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtherSettingListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to have been inflated from fragment_other_setting_list.
    return (FragmentOtherSettingListBinding)bind(component, view, R.layout.fragment_other_setting_list);
  }
}
