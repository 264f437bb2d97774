/*
 * Gives typed access to the views of the fragment_disaster_info_navigation_bar layout and to the
 * StyleManager bound to it. It exposes seven views: three buttons, the title, two LinearLayouts
 * and a spacer. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or bind
 * with that layout resource, and the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the view fields in its
 * constructor and implements setStyleManager to apply the StyleManager's font sizes.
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

public abstract class FragmentDisasterInfoNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final Button disasterInfoSettingButton;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final Button radioAreaSettingButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button translateButton;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Receives views the subclass has already cast from its bindings array; the subclass passes 0
   * for _localFieldCount.
   */
  protected FragmentDisasterInfoNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button disasterInfoSettingButton, LinearLayout navigationBar,
      LinearLayout navigationBarContent, Button radioAreaSettingButton, Space spacer, TextView title,
      Button translateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disasterInfoSettingButton = disasterInfoSettingButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.radioAreaSettingButton = radioAreaSettingButton;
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
  public static FragmentDisasterInfoNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload that delegates to the four-argument variant.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated bar is added to root as well as returned.
    return ViewDataBinding.<FragmentDisasterInfoNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisasterInfoNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the bar detached, so the caller must add binding.getRoot()
    // to a parent.
    return ViewDataBinding.<FragmentDisasterInfoNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_navigation_bar, null, false, component);
  }

  @NonNull
  public static FragmentDisasterInfoNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view came from fragment_disaster_info_navigation_bar, since bind
    // resolves the binding by that layout id.
    return (FragmentDisasterInfoNavigationBarBinding)bind(component, view, R.layout.fragment_disaster_info_navigation_bar);
  }
}
