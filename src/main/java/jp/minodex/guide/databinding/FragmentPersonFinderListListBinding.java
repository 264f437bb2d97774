/*
 * Abstract data-binding holder for the fragment_person_finder_list_list layout. It exposes no view
 * fields, only a style manager slot for the subclass. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout resource. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Callers reach
 * the inflated views through the root view.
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

import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentPersonFinderListListBinding extends ViewDataBinding {

  /**
   * Returned by getStyleManager; the subclass setter only stores it, and nothing here reads it to
   * change a view.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Takes no views, because this class exposes none as public fields.
   */
  protected FragmentPersonFinderListListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentPersonFinderListListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderListListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and attaches the result to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentPersonFinderListListBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.fragment_person_finder_list_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonFinderListListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderListListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view is returned detached and without container layout
    // params.
    return ViewDataBinding.<FragmentPersonFinderListListBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.fragment_person_finder_list_list, null, false, component);
  }

  public static FragmentPersonFinderListListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonFinderListListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast depends on the binding for this
    // layout being of this type.
    return (FragmentPersonFinderListListBinding)bind(component, view, jp.minodex.guide.R.layout.fragment_person_finder_list_list);
  }
}
