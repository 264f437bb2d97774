/*
 * Gives typed access to the caption row's cell, title and style manager, and creates this binding
 * by inflating view_disaster_info_area_setting_caption_cell or by wrapping a view already inflated
 * from it. Each factory ends in ViewDataBinding.inflateInternal or bind with that layout id, and
 * the short forms supply DataBindingUtil's default component. The style manager is stored here but
 * assigned only through the subclass's setStyleManager.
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
 * Binding for R.layout.view_disaster_info_area_setting_caption_cell: a caption row of the
 * disaster-info area setting list.
 */
public abstract class ViewDisasterInfoAreaSettingCaptionCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView title;

  /**
   * Null until setStyleManager runs; getStyleManager returns the last stored value, which may be
   * null.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected ViewDisasterInfoAreaSettingCaptionCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cell, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
    this.title = title;
  }

  /**
   * Implementations store the manager and schedule a rebind; null leaves every padding and the
   * text size at 0 in ViewDisasterInfoAreaSettingCaptionCellBindingImpl.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewDisasterInfoAreaSettingCaptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The app-wide default component from DataBindingUtil stands in when none is passed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDisasterInfoAreaSettingCaptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only lends layout params; the view comes back unattached.
    return ViewDataBinding.<ViewDisasterInfoAreaSettingCaptionCellBinding>inflateInternal(inflater, R.layout.view_disaster_info_area_setting_caption_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDisasterInfoAreaSettingCaptionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDisasterInfoAreaSettingCaptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so it gets no container layout params and is not attached.
    return ViewDataBinding.<ViewDisasterInfoAreaSettingCaptionCellBinding>inflateInternal(inflater, R.layout.view_disaster_info_area_setting_caption_cell, null, false, component);
  }

  @NonNull
  public static ViewDisasterInfoAreaSettingCaptionCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDisasterInfoAreaSettingCaptionCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from view_disaster_info_area_setting_caption_cell.
    return (ViewDisasterInfoAreaSettingCaptionCellBinding)bind(component, view, R.layout.view_disaster_info_area_setting_caption_cell);
  }
}
