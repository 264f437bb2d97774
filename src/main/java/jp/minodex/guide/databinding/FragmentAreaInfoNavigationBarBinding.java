/*
 * Gives typed access to the fragment_area_info_navigation_bar layout: a title, a translate button,
 * a spacer and two LinearLayouts, with a StyleManager variable. Unlike the common navigation bar
 * binding, it has no back button field. Fields are assigned once in the constructor from views
 * that a subclass supplies. The inflate and bind overloads without a component pass
 * DataBindingUtil's default and delegate to those that hand
 * R.layout.fragment_area_info_navigation_bar to ViewDataBinding.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentAreaInfoNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button translateButton;

  /**
   * Null until setStyleManager is called; getStyleManager returns the stored reference.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Stores the given views as they are; the caller decides which mapped view lands in each final
   * field.
   */
  protected FragmentAreaInfoNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout navigationBar, LinearLayout navigationBarContent,
      Space spacer, TextView title, Button translateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.spacer = spacer;
    this.title = title;
    this.translateButton = translateButton;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentAreaInfoNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAreaInfoNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the inflated navigation bar is added to root; the binding wraps
    // the inflated layout root either way.
    return ViewDataBinding.<FragmentAreaInfoNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_area_info_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAreaInfoNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAreaInfoNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the navigation bar is inflated detached and without parent layout params.
    return ViewDataBinding.<FragmentAreaInfoNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_area_info_navigation_bar, null, false, component);
  }

  public static FragmentAreaInfoNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAreaInfoNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be an inflated root of this layout; the cast narrows the general ViewDataBinding
    // result.
    return (FragmentAreaInfoNavigationBarBinding)bind(component, view, R.layout.fragment_area_info_navigation_bar);
  }
}
