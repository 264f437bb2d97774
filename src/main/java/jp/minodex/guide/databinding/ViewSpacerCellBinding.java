/*
 * Exposes a spacer cell view and a style holder, with inflate and bind helpers for the
 * view_spacer_cell layout. Helpers called without a component pass DataBindingUtil's default
 * component, and all of them hand the layout id to ViewDataBinding. The data binding runtime
 * chooses which concrete binding comes back for that layout.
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

public abstract class ViewSpacerCellBinding extends ViewDataBinding {
  @NonNull
  public final View cell;

  /**
   * Nullable. getStyleManager returns whatever the subclass last stored here.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected ViewSpacerCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell = cell;
  }

  /**
   * Abstract so the subclass decides whether storing a holder also schedules a rebind.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewSpacerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSpacerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated spacer is added to root; otherwise root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ViewSpacerCellBinding>inflateInternal(inflater, R.layout.view_spacer_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSpacerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSpacerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ViewSpacerCellBinding>inflateInternal(inflater, R.layout.view_spacer_cell, null, false, component);
  }

  public static ViewSpacerCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSpacerCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of view_spacer_cell.
    return (ViewSpacerCellBinding)bind(component, view, R.layout.view_spacer_cell);
  }
}
