/*
 * Gives typed access to the area info layout's root view and to a style manager variable. The
 * static inflate methods create R.layout.fragment_area_info, and bind attaches to a view already
 * inflated from it. In both cases the data binding library returns the concrete subclass, which
 * fills rootLayout and implements setStyleManager. getStyleManager reads back the field that
 * setter writes.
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

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.fragment_area_info: the screen's root FrameLayout, which holds the
 * navigation bar and content fragments.
 */
public abstract class FragmentAreaInfoBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass maps as slot 0, which is the
   * layout's root.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentAreaInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentAreaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component set through DataBindingUtil. root supplies the layout params
    // and, when attachToRoot is true, also receives the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAreaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAreaInfoBinding>inflateInternal(inflater, R.layout.fragment_area_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAreaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until the
    // caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAreaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAreaInfoBinding>inflateInternal(inflater, R.layout.fragment_area_info, null, false, component);
  }

  @NonNull
  public static FragmentAreaInfoBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_area_info layout, because the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAreaInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAreaInfoBinding)bind(component, view, R.layout.fragment_area_info);
  }
}
