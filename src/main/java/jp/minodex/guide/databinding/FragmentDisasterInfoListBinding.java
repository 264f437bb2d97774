/*
 * Declares the binding for the fragment_disaster_info_list layout. It exposes no views as fields,
 * only the root through the base class, plus a StyleManager. Each inflate overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its deprecated twin, which calls
 * ViewDataBinding.inflateInternal with the layout resource. bind works the same way for a view
 * that is already inflated. The concrete subclass implements setStyleManager.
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

public abstract class FragmentDisasterInfoListBinding extends ViewDataBinding {
  /**
   * Read by getStyleManager and written by the subclass's setStyleManager.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Takes no view arguments, because the layout has no views worth exposing beyond the root.
   */
  protected FragmentDisasterInfoListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentDisasterInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated list is added to root as well as returned.
    return ViewDataBinding.<FragmentDisasterInfoListBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisasterInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated view detached; the caller must attach
    // binding.getRoot() itself.
    return ViewDataBinding.<FragmentDisasterInfoListBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_list, null, false, component);
  }

  @NonNull
  public static FragmentDisasterInfoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_disaster_info_list.
    return (FragmentDisasterInfoListBinding)bind(component, view, R.layout.fragment_disaster_info_list);
  }
}
