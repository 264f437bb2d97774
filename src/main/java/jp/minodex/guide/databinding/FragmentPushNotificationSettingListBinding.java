/*
 * Binding type for fragment_push_notification_setting_list. It exposes no view fields, only a
 * bindable StyleManager with a plain getter and an abstract setter. The static factories differ
 * only in whether a parent, an attach flag and a binding component are given. The ones without a
 * component pass DataBindingUtil's default, and all of them end in ViewDataBinding's
 * inflateInternal or bind with the list layout id.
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

public abstract class FragmentPushNotificationSettingListBinding extends ViewDataBinding {
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Only the base arguments are passed, because the binding exposes no named views.
   */
  protected FragmentPushNotificationSettingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass decides what setting the style does; the list subclass only stores it.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentPushNotificationSettingListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushNotificationSettingListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout params to the inflated view; attachToRoot controls whether it is also
    // added to root.
    return ViewDataBinding.<FragmentPushNotificationSettingListBinding>inflateInternal(inflater, R.layout.fragment_push_notification_setting_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPushNotificationSettingListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushNotificationSettingListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so no layout params come from a container.
    return ViewDataBinding.<FragmentPushNotificationSettingListBinding>inflateInternal(inflater, R.layout.fragment_push_notification_setting_list, null, false, component);
  }

  @NonNull
  public static FragmentPushNotificationSettingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushNotificationSettingListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general binding type; the layout id tells the library which
    // binding to build.
    return (FragmentPushNotificationSettingListBinding)bind(component, view, R.layout.fragment_push_notification_setting_list);
  }
}
