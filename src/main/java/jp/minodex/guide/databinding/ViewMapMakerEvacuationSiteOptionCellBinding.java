/*
 * Declares the views and the style variable of an option cell that holds four included option
 * buttons, along with the static entry points that inflate that layout or attach to a view already
 * inflated from it. A subclass constructor fills the button bindings and the cell container once,
 * as public final fields. Every inflate and bind overload ends in inflateInternal or bind with the
 * same layout resource. An overload without a component passes DataBindingUtil's default.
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

public abstract class ViewMapMakerEvacuationSiteOptionCellBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding button0;
  @NonNull
  public final jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding button1;
  @NonNull
  public final jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding button2;
  @NonNull
  public final jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding button3;
  @NonNull
  public final android.widget.LinearLayout cell;
  // variables
  @Bindable
  protected jp.minodex.java.ui.model.StyleManager mStyleManager;

  protected ViewMapMakerEvacuationSiteOptionCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding button0,
      jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding button1,
      jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding button2,
      jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBinding button3,
      android.widget.LinearLayout cell) {
    // The local field count tells the base class how many observed objects this binding tracks by
    // index.
    super(_bindingComponent, _root, _localFieldCount);
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.cell = cell;
  }

  /**
   * Get the jp.minodex.java.ui.model.StyleManager for the View.
   */
  @Nullable
  public jp.minodex.java.ui.model.StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * Sets the jp.minodex.java.ui.model.StyleManager for the View.
   */
  public abstract void setStyleManager(@Nullable jp.minodex.java.ui.model.StyleManager styleManager);

  @NonNull
  public static ViewMapMakerEvacuationSiteOptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers need none. The root and attachToRoot values
    // go on to inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMapMakerEvacuationSiteOptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMapMakerEvacuationSiteOptionCellBinding>inflateInternal(inflater, R.layout.view_map_maker_evacuation_site_option_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMapMakerEvacuationSiteOptionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMapMakerEvacuationSiteOptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the inflated root comes back detached. The
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ViewMapMakerEvacuationSiteOptionCellBinding>inflateInternal(inflater, R.layout.view_map_maker_evacuation_site_option_cell, null, false, component);
  }

  public static ViewMapMakerEvacuationSiteOptionCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMapMakerEvacuationSiteOptionCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this cell layout, since the layout id
    // passed in is fixed.
    return (ViewMapMakerEvacuationSiteOptionCellBinding)bind(component, view, R.layout.view_map_maker_evacuation_site_option_cell);
  }
}
