/*
 * Declares the typed binding for the heads-up banner layout. The factories inflate or bind
 * R.layout.view_h_u_n through ViewDataBinding and hand the root LinearLayout and its TextView to
 * the protected constructor. The style manager lives in a bindable field that the implementation's
 * setter fills; the implementation then reads it to style both views.
 */
package jp.minodex.java.ui.databinding;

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

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.view_h_u_n: the heads-up notification banner.
 */
public abstract class ViewHUNBinding extends ViewDataBinding {
  /**
   * The banner's root view; the implementation sets its padding from the style manager.
   */
  @NonNull
  public final LinearLayout hUNLayout;

  /**
   * Receives the text size from the style manager when bindings run.
   */
  @NonNull
  public final TextView text;

  /**
   * Null until setStyleManager runs; while it is null, the bound sizes are all zero.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected ViewHUNBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout hUNLayout, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hUNLayout = hUNLayout;
    this.text = text;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewHUNBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHUNBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated banner to root only when attachToRoot is true.
    return ViewDataBinding.<ViewHUNBinding>inflateInternal(inflater, R.layout.view_h_u_n, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHUNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHUNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ViewHUNBinding>inflateInternal(inflater, R.layout.view_h_u_n, null, false, component);
  }

  @NonNull
  public static ViewHUNBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHUNBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from the banner layout.
    return (ViewHUNBinding)bind(component, view, R.layout.view_h_u_n);
  }
}
