/*
 * Binds the area-setting navigation-bar layout to a StyleManager variable. It exposes the close
 * button, the outer and inner LinearLayouts and the title as final fields. The subclass
 * constructor fills these fields once from the views it maps, so callers can read them as soon as
 * inflate or bind returns. The inflate and bind overloads add the default binding component when
 * it is omitted, then hand the layout resource to ViewDataBinding. The setter for the style
 * variable is left to the subclass.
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

public abstract class FragmentDisasterInfoAreaSettingNavigationBarBinding extends ViewDataBinding {
  /**
   * The subclass sets this button's text size from the style variable during each binding pass.
   */
  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout navigationBar;

  /**
   * Found by its view id rather than a binding tag, and no expression writes to it.
   */
  @NonNull
  public final LinearLayout navigationBarContent;

  /**
   * Its text size is also set from the style variable in the subclass's binding pass.
   */
  @NonNull
  public final TextView title;

  /**
   * Protected so the subclass setter can write it before marking the binding dirty.
   */
  @Bindable
  protected jp.minodex.java.ui.model.StyleManager mStyleManager;

  protected FragmentDisasterInfoAreaSettingNavigationBarBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button closeButton, LinearLayout navigationBar,
      LinearLayout navigationBarContent, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingNavigationBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the overload that names the layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingNavigationBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDisasterInfoAreaSettingNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area_setting_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingNavigationBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingNavigationBarBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not attached anywhere.
    return ViewDataBinding.<FragmentDisasterInfoAreaSettingNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area_setting_navigation_bar, null, false, component);
  }

  public static FragmentDisasterInfoAreaSettingNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDisasterInfoAreaSettingNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for an already inflated view of this layout and narrows it to this
    // type.
    return (FragmentDisasterInfoAreaSettingNavigationBarBinding)bind(component, view, R.layout.fragment_disaster_info_area_setting_navigation_bar);
  }
}
