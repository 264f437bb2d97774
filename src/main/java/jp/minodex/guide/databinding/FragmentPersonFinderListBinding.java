/*
 * Abstract data-binding holder for the fragment_person_finder_list layout, exposing its root
 * FrameLayout and a style manager slot. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout resource. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The subclass
 * supplies setStyleManager and the pending-binding logic.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentPersonFinderListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Read back by getStyleManager; the subclass setter only stores it, and no view in this binding
   * takes a value from it.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentPersonFinderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentPersonFinderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonFinderListBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.fragment_person_finder_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonFinderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view comes back detached and without container layout
    // params.
    return ViewDataBinding.<FragmentPersonFinderListBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.fragment_person_finder_list, null, false, component);
  }

  public static FragmentPersonFinderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonFinderListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast depends on the binding made for
    // this layout resource being of this type.
    return (FragmentPersonFinderListBinding)bind(component, view, jp.minodex.guide.R.layout.fragment_person_finder_list);
  }
}
