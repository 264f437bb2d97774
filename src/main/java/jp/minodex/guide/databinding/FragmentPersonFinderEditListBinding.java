/*
 * Gives typed access to the fragment_person_finder_edit_list layout and to its StyleManager
 * variable. This binding exposes no view fields, so callers reach the layout only through the root
 * view. The inflate and bind overloads each delegate to a version that takes a component, which
 * passes this layout's id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * mStyleManager is written by the subclass's setter and returned unchanged by getStyleManager.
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

public abstract class FragmentPersonFinderEditListBinding extends ViewDataBinding {
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentPersonFinderEditListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view references are taken here; the subclass keeps the root LinearLayout privately.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses choose whether setting the value requests a rebind.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * Delegates with DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentPersonFinderEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonFinderEditListBinding>inflateInternal(inflater, R.layout.fragment_person_finder_edit_list, root, attachToRoot, component);
  }

  /**
   * No parent is given and attachToRoot is false, so the result is detached until the caller adds
   * it.
   */
  @NonNull
  public static FragmentPersonFinderEditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonFinderEditListBinding>inflateInternal(inflater, R.layout.fragment_person_finder_edit_list, null, false, component);
  }

  /**
   * Expects a view inflated from this same layout; uses the default component.
   */
  public static FragmentPersonFinderEditListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonFinderEditListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPersonFinderEditListBinding)bind(component, view, R.layout.fragment_person_finder_edit_list);
  }
}
