/*
 * Declares the binding type for the home safety layout: the search and enroll buttons plus a
 * bindable StyleManager whose setter each subclass implements. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with the fragment_home_safety layout
 * id. The overloads without a component argument pass DataBindingUtil's default component.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentHomeSafetyBinding extends ViewDataBinding {
  @NonNull
  public final Button enrollButton;

  @NonNull
  public final Button searchButton;

  /**
   * Written by the subclass's setStyleManager and returned unchanged by getStyleManager; it is
   * null until a manager is set.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * _localFieldCount is passed straight to the base class; the subclass in this package passes 0
   * because it observes no fields.
   */
  protected FragmentHomeSafetyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button enrollButton, Button searchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enrollButton = enrollButton;
    this.searchButton = searchButton;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentHomeSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so attaching is left to the base
    // inflation.
    return ViewDataBinding.<FragmentHomeSafetyBinding>inflateInternal(inflater, R.layout.fragment_home_safety, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the returned root is detached and the caller must add it to
    // a hierarchy.
    return ViewDataBinding.<FragmentHomeSafetyBinding>inflateInternal(inflater, R.layout.fragment_home_safety, null, false, component);
  }

  @NonNull
  public static FragmentHomeSafetyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeSafetyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout the view came from; the result is cast to
    // this type.
    return (FragmentHomeSafetyBinding)bind(component, view, R.layout.fragment_home_safety);
  }
}
