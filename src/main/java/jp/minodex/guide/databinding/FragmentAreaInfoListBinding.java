/*
 * Gives typed access to the fragment_area_info_list layout, which exposes no individual views,
 * only the root and a StyleManager variable. The static inflate and bind overloads without a
 * component fill in DataBindingUtil's default. They delegate to the ones that pass
 * R.layout.fragment_area_info_list to ViewDataBinding. The subclass implements setStyleManager and
 * decides whether a new value triggers a rebind.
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

public abstract class FragmentAreaInfoListBinding extends ViewDataBinding {

  /**
   * Written only by the subclass's setStyleManager; null until then, and returned unchanged by
   * getStyleManager.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentAreaInfoListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentAreaInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAreaInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; the binding wraps the
    // inflated root either way.
    return ViewDataBinding.<FragmentAreaInfoListBinding>inflateInternal(inflater, R.layout.fragment_area_info_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAreaInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAreaInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflate: the root comes back detached and without parent layout params.
    return ViewDataBinding.<FragmentAreaInfoListBinding>inflateInternal(inflater, R.layout.fragment_area_info_list, null, false, component);
  }

  public static FragmentAreaInfoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAreaInfoListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must already be the root of this layout; the cast narrows the general ViewDataBinding
    // result.
    return (FragmentAreaInfoListBinding)bind(component, view, R.layout.fragment_area_info_list);
  }
}
