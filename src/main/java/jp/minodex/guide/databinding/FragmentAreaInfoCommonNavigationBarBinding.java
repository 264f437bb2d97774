/*
 * Gives typed access to the fragment_area_info_common_navigation_bar layout: a back button, a
 * title, a translate button, a spacer and the two LinearLayouts around them, plus a StyleManager
 * variable. Fields are assigned once in the constructor and are final, so a holder can keep them
 * for the binding's lifetime. Static inflate and bind overloads without a component supply
 * DataBindingUtil's default and delegate to the ones that pass the layout id to ViewDataBinding.
 * The subclass reacts to setStyleManager by resizing the text of the buttons and the title.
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

public abstract class FragmentAreaInfoCommonNavigationBarBinding extends
    ViewDataBinding {
  @NonNull
  public final Button backButton;

  /**
   * Root view of the layout; the subclass fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final LinearLayout navigationBar;

  /**
   * Carries no binding expression; the subclass finds it, like spacer, through its view id.
   */
  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button translateButton;

  /**
   * Source of the font sizes applied to the title and both buttons; null until setStyleManager is
   * called.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentAreaInfoCommonNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backButton, LinearLayout navigationBar,
      LinearLayout navigationBarContent, Space spacer, TextView title, Button translateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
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
  public static FragmentAreaInfoCommonNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAreaInfoCommonNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot chooses whether the inflated navigation bar is added to root; the binding wraps
    // the inflated layout root either way.
    return ViewDataBinding.<FragmentAreaInfoCommonNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_area_info_common_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAreaInfoCommonNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAreaInfoCommonNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the navigation bar is inflated detached and without parent layout params.
    return ViewDataBinding.<FragmentAreaInfoCommonNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_area_info_common_navigation_bar, null, false, component);
  }

  public static FragmentAreaInfoCommonNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAreaInfoCommonNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be an inflated root of this layout; the cast narrows the general result.
    return (FragmentAreaInfoCommonNavigationBarBinding)bind(component, view, R.layout.fragment_area_info_common_navigation_bar);
  }
}
