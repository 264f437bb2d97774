/*
 * Binds the area-setting list layout to a StyleManager variable; the layout exposes no named child
 * views. The static inflate and bind methods are the entry points. Each shorter overload supplies
 * the default binding component and defers to a deprecated overload that names the layout
 * resource, so every path ends at the same layout id. The concrete subclass supplies
 * setStyleManager, and the getter here reads the protected field that setter writes.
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

public abstract class FragmentDisasterInfoAreaSettingListBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read by getStyleManager, so both see the same value.
   */
  @Bindable
  protected jp.minodex.java.ui.model.StyleManager mStyleManager;

  protected FragmentDisasterInfoAreaSettingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the work is done by the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDisasterInfoAreaSettingListBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area_setting_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingListBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached, so the caller must
    // add getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentDisasterInfoAreaSettingListBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area_setting_list, null, false, component);
  }

  public static FragmentDisasterInfoAreaSettingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDisasterInfoAreaSettingListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the given view under this layout's id and narrows the result to
    // this type.
    return (FragmentDisasterInfoAreaSettingListBinding)bind(component, view, R.layout.fragment_disaster_info_area_setting_list);
  }
}
