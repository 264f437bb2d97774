/*
 * Declares the binding for the fragment_my_home_setting_navigation_bar layout: public references
 * to the close button, the title and two LinearLayouts, plus a bindable StyleManager. Static
 * inflate and bind methods create an instance, either by inflating the layout or by binding a view
 * that already exists. The setter is left to the concrete subclass, which decides what a new
 * manager changes.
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

public abstract class FragmentMyHomeSettingNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setStyleManager and returned by getStyleManager without any locking.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The view references are assigned once here from the mapped view array and never change
   * afterwards.
   */
  protected FragmentMyHomeSettingNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton, LinearLayout navigationBar,
      LinearLayout navigationBarContent, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.title = title;
  }

  /**
   * The implementation stores the manager, marks it dirty and schedules a rebind of the text
   * sizes.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentMyHomeSettingNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyHomeSettingNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for the inflated tree.
    return ViewDataBinding.<FragmentMyHomeSettingNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_my_home_setting_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyHomeSettingNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyHomeSettingNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout params from a parent are not
    // applied to the root view.
    return ViewDataBinding.<FragmentMyHomeSettingNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_my_home_setting_navigation_bar, null, false, component);
  }

  public static FragmentMyHomeSettingNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyHomeSettingNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast holds only if the view came from
    // fragment_my_home_setting_navigation_bar.
    return (FragmentMyHomeSettingNavigationBarBinding) bind(component, view, R.layout.fragment_my_home_setting_navigation_bar);
  }
}
