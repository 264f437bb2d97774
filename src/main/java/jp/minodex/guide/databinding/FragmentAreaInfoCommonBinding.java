/*
 * Gives typed access to the fragment_area_info_common layout: the root FrameLayout as a field and
 * a StyleManager variable. Its static factories either inflate the layout or attach to a view
 * already inflated from it. Each overload without a component argument passes DataBindingUtil's
 * default component and delegates to the overload that takes one, which hands the layout id to
 * ViewDataBinding. A concrete subclass provides setStyleManager and decides whether a new value
 * schedules a rebind.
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

public abstract class FragmentAreaInfoCommonBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Last value given to setStyleManager; getStyleManager returns it unchanged, and it stays null
   * until a value is set.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentAreaInfoCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static FragmentAreaInfoCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAreaInfoCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; when attachToRoot is false, root only supplies layout params and the
    // caller must add the returned root view itself.
    return ViewDataBinding.<FragmentAreaInfoCommonBinding>inflateInternal(inflater, R.layout.fragment_area_info_common, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAreaInfoCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAreaInfoCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout params and is left unattached.
    return ViewDataBinding.<FragmentAreaInfoCommonBinding>inflateInternal(inflater, R.layout.fragment_area_info_common, null, false, component);
  }

  public static FragmentAreaInfoCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAreaInfoCommonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout; the cast narrows the general ViewDataBinding result to
    // this type.
    return (FragmentAreaInfoCommonBinding)bind(component, view, R.layout.fragment_area_info_common);
  }
}
