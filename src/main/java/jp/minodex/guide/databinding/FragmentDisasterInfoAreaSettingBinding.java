/*
 * Declares the setting layout's binding, which exposes the root FrameLayout as rootLayout and
 * holds a bindable StyleManager whose setter a subclass must supply. Every inflate overload ends
 * in ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, both with
 * R.layout.fragment_disaster_info_area_setting. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentDisasterInfoAreaSettingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;

  /**
   * Protected so the subclass setter can write it; getStyleManager returns null until a
   * StyleManager has been set.
   */
  @Bindable
  protected jp.minodex.java.ui.model.StyleManager mStyleManager;

  protected FragmentDisasterInfoAreaSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager StyleManager);

  @Nullable
  public jp.minodex.java.ui.model.StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater adds the inflated view to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDisasterInfoAreaSettingBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentDisasterInfoAreaSettingBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area_setting, null, false, component);
  }

  @NonNull
  public static FragmentDisasterInfoAreaSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in should be the root of a fragment_disaster_info_area_setting layout for
    // the cast to this type to hold.
    return (FragmentDisasterInfoAreaSettingBinding)bind(component, view, R.layout.fragment_disaster_info_area_setting);
  }
}
