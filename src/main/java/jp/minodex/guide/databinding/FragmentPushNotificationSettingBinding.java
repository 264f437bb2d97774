/*
 * Gives typed access to the fragment_push_notification_setting layout, whose only exposed view is
 * a FrameLayout stored in rootLayout, and holds a bindable StyleManager. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with that layout id. Overloads
 * without a component argument pass DataBindingUtil's default component. The subclass supplies the
 * view through the constructor and implements setStyleManager.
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

public abstract class FragmentPushNotificationSettingBinding extends ViewDataBinding {
  /**
   * Filled once by the subclass from slot 0 of its bindings array, which is the layout's root
   * view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentPushNotificationSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract: the subclass decides whether a new style triggers any rebinding.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    // Returns the last stored manager, or null if none was set.
    return mStyleManager;
  }

  @NonNull
  public static FragmentPushNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lets the inflater size the view with the parent's layout params; attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.<FragmentPushNotificationSettingBinding>inflateInternal(inflater, R.layout.fragment_push_notification_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPushNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without container layout params.
    return ViewDataBinding.<FragmentPushNotificationSettingBinding>inflateInternal(inflater, R.layout.fragment_push_notification_setting, null, false, component);
  }

  @NonNull
  public static FragmentPushNotificationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushNotificationSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for an already inflated view of this layout, narrowed from the library's
    // general type.
    return (FragmentPushNotificationSettingBinding)bind(component, view, R.layout.fragment_push_notification_setting);
  }
}
