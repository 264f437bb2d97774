/*
 * Gives typed access to the fragment_push_notification_setting_navigation_bar layout: a close
 * button, the bar, its content area and a title, plus a bindable StyleManager. The subclass looks
 * the views up and hands them to the constructor, which stores each one once in a final field. All
 * static inflate and bind overloads end in ViewDataBinding's inflateInternal or bind with that
 * layout id. Those without a component use DataBindingUtil's default. Unlike the waypoint bar,
 * this bar has no back button.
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

public abstract class FragmentPushNotificationSettingNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout navigationBar;

  /**
   * The subclass finds this view by its id rather than by a binding tag, so its tag is not
   * cleared.
   */
  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final TextView title;

  /**
   * Protected so the subclass setter can assign it; getStyleManager returns it unchanged.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * _localFieldCount is forwarded for the base class to size its tracking of observed fields; the
   * subclass passes 0.
   */
  protected FragmentPushNotificationSettingNavigationBarBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button closeButton, LinearLayout navigationBar,
      LinearLayout navigationBarContent, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.title = title;
  }

  /**
   * Implemented in the subclass, which also marks the text sizes dirty and requests a rebind.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentPushNotificationSettingNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushNotificationSettingNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root provides layout params for the inflated view; it is added to root only if attachToRoot
    // is true.
    return ViewDataBinding.<FragmentPushNotificationSettingNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_push_notification_setting_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPushNotificationSettingNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushNotificationSettingNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the view is detached and has no container layout params.
    return ViewDataBinding.<FragmentPushNotificationSettingNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_push_notification_setting_navigation_bar, null, false, component);
  }

  @NonNull
  public static FragmentPushNotificationSettingNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushNotificationSettingNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build; the cast narrows its general return
    // type.
    return (FragmentPushNotificationSettingNavigationBarBinding)bind(component, view, R.layout.fragment_push_notification_setting_navigation_bar);
  }
}
