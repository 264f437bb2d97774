/*
 * Gives typed access to the fragment_radio_area_setting layout, whose only exposed view is a
 * FrameLayout held in rootLayout, and holds a bindable StyleManager. The static inflate and bind
 * overloads pass that layout id to ViewDataBinding's inflateInternal or bind. Overloads lacking a
 * component fill in DataBindingUtil's default. The subclass supplies the view to the constructor
 * and implements setStyleManager.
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

public abstract class FragmentRadioAreaSettingBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the subclass passes in.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * _localFieldCount sizes the base class's tracking of observed fields.
   */
  protected FragmentRadioAreaSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract: the subclass chooses whether a new style schedules a rebind.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    // Null until a manager is set.
    return mStyleManager;
  }

  @NonNull
  public static FragmentRadioAreaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRadioAreaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the view; attachToRoot decides whether it is also added to
    // root.
    return ViewDataBinding.<FragmentRadioAreaSettingBinding>inflateInternal(inflater, R.layout.fragment_radio_area_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRadioAreaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRadioAreaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the view is returned detached and has no container layout
    // params.
    return ViewDataBinding.<FragmentRadioAreaSettingBinding>inflateInternal(inflater, R.layout.fragment_radio_area_setting, null, false, component);
  }

  @NonNull
  public static FragmentRadioAreaSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRadioAreaSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library's general binding type for a view already inflated from this layout.
    return (FragmentRadioAreaSettingBinding)bind(component, view, R.layout.fragment_radio_area_setting);
  }
}
