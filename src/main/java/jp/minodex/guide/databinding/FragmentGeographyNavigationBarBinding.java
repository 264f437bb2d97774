/*
 * Binding type for the fragment_geography_navigation_bar layout, exposing five of its views as
 * final fields plus a style manager reference. A subclass maps the views and hands them to the
 * protected constructor, which stores each in the field of the same name. The static inflate and
 * bind overloads without a component fill in DataBindingUtil's default component and forward to
 * deprecated overloads that call ViewDataBinding with this layout id. Setting the style manager
 * goes through the abstract setter, whose implementation below applies font sizes to the back
 * button and title.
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

@SuppressWarnings("deprecation")
public abstract class FragmentGeographyNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  /**
   * Typed as the legacy support Space widget, so the subclass's cast of its mapped slot succeeds
   * only if the layout uses that class.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView title;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Views arrive already mapped from the inflated hierarchy; arguments are matched by position, so
   * swapping the two LinearLayout parameters would still compile.
   */
  protected FragmentGeographyNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backButton, LinearLayout navigationBar,
      LinearLayout navigationBarContent, Space spacer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.spacer = spacer;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentGeographyNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeographyNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGeographyNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_geography_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGeographyNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeographyNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the returned root view is left detached.
    return ViewDataBinding.<FragmentGeographyNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_geography_navigation_bar, null, false, component);
  }

  public static FragmentGeographyNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGeographyNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentGeographyNavigationBarBinding)bind(component, view, R.layout.fragment_geography_navigation_bar);
  }
}
