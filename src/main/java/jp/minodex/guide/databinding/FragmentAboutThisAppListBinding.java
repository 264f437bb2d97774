/*
 * Offers static factories that inflate fragment_about_this_app_list or bind a view to it, plus a
 * bindable style manager. It declares no view fields, so callers reach the layout only through
 * getRoot(). Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the ones with one, and FragmentAboutThisAppListBindingImpl implements setStyleManager.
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
 * Binding for R.layout.fragment_about_this_app_list: the root LinearLayout, into which the fragment
 * adds its list view.
 */
public abstract class FragmentAboutThisAppListBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setStyleManager stores a value; getStyleManager returns it as is.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * No views are passed in; the subclass keeps the root LinearLayout privately.
   */
  protected FragmentAboutThisAppListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentAboutThisAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutThisAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutThisAppListBinding>inflateInternal(inflater, R.layout.fragment_about_this_app_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutThisAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutThisAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and the caller adds it.
    return ViewDataBinding.<FragmentAboutThisAppListBinding>inflateInternal(inflater, R.layout.fragment_about_this_app_list, null, false, component);
  }

  @NonNull
  public static FragmentAboutThisAppListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutThisAppListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from fragment_about_this_app_list.
    return (FragmentAboutThisAppListBinding)bind(component, view, R.layout.fragment_about_this_app_list);
  }
}
