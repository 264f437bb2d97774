/*
 * Exposes the list screen's message TextView and list LinearLayout, and holds the StyleManager
 * that the message's size and padding come from. Callers get an instance through inflate or bind.
 * The short overloads supply the default binding component to the component overloads, which use
 * the fixed layout id. The subclass provides setStyleManager and passes the two views to the
 * constructor from its slots.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.fragment_radio_area_setting_list: the list host: a message shown when no
 * area is set, and the layout that takes the list.
 */
public abstract class FragmentRadioAreaSettingListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView message;

  /**
   * Returned by getStyleManager and set by the subclass's setStyleManager, which marks the binding
   * dirty.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * listLayout comes from slot 2 and message from slot 1 in the subclass; the local field count is
   * 0.
   */
  protected FragmentRadioAreaSettingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout listLayout, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listLayout = listLayout;
    this.message = message;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentRadioAreaSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when the app never set one, and it is forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRadioAreaSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params. With true, the inflated layout is
    // added to root.
    return ViewDataBinding.<FragmentRadioAreaSettingListBinding>inflateInternal(inflater, R.layout.fragment_radio_area_setting_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRadioAreaSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRadioAreaSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentRadioAreaSettingListBinding>inflateInternal(inflater, R.layout.fragment_radio_area_setting_list, null, false, component);
  }

  @NonNull
  public static FragmentRadioAreaSettingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRadioAreaSettingListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the cast returns the subclass created for that
    // layout id.
    return (FragmentRadioAreaSettingListBinding)bind(component, view, R.layout.fragment_radio_area_setting_list);
  }
}
