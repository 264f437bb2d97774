/*
 * Binds the fragment_other_setting_navigation_bar layout to a typed object with four views (close
 * button, bar, content container and title) and a style manager variable. The concrete subclass
 * maps the views and passes them to the constructor, so the public fields never change after
 * construction. The static inflate and bind overloads reach ViewDataBinding's inflateInternal or
 * bind, and the short forms fill in a null parent, false for attachToRoot, or the default
 * component.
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

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.fragment_other_setting_navigation_bar: the navigation bar with a close
 * button and a title.
 */
public abstract class FragmentOtherSettingNavigationBarBinding extends ViewDataBinding {
  /**
   * The subclass applies fontSize10 from the style manager to this button during a binding pass.
   */
  @NonNull
  public final Button closeButton;

  /**
   * The bar's root LinearLayout, taken from slot 0 of the mapped views.
   */
  @NonNull
  public final LinearLayout navigationBar;

  /**
   * Located by its id rather than by a binding tag, and given no binding expression by the
   * subclass.
   */
  @NonNull
  public final LinearLayout navigationBarContent;

  /**
   * The subclass sets this view's text size from fontSize11.
   */
  @NonNull
  public final TextView title;

  /**
   * Stored by the subclass's setStyleManager and read back by getStyleManager. Null until set.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * All four views arrive already resolved, so these fields are final and never null after
   * construction.
   */
  protected FragmentOtherSettingNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton, LinearLayout navigationBar,
      LinearLayout navigationBarContent, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.title = title;
  }

  /**
   * The subclass's setter marks the binding dirty so that the two text sizes are applied again.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentOtherSettingNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtherSettingNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, adding the root to the parent
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentOtherSettingNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_other_setting_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtherSettingNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtherSettingNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means layout parameters that depend on a container are not resolved here.
    return ViewDataBinding.<FragmentOtherSettingNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_other_setting_navigation_bar, null, false, component);
  }

  @NonNull
  public static FragmentOtherSettingNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtherSettingNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_other_setting_navigation_bar.
    return (FragmentOtherSettingNavigationBarBinding)bind(component, view, R.layout.fragment_other_setting_navigation_bar);
  }
}
