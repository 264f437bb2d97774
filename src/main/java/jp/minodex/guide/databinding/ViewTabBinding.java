/*
 * Exposes a tab's icon and auto-fitting title as typed fields, plus a style holder, with inflate
 * and bind helpers for the view_tab layout. Helpers called without a component fill in
 * DataBindingUtil's default component. Applying the holder to the views is left to a subclass
 * through setStyleManager.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

import me.grantland.widget.AutofitTextView;

public abstract class ViewTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AutofitTextView title;

  /**
   * Nullable. Subclasses read it when binding, and getStyleManager returns it unchanged.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected ViewTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, AutofitTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  /**
   * Abstract so the subclass controls how a new holder marks the views for rebinding.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static ViewTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tab is added to root; otherwise root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ViewTabBinding>inflateInternal(inflater, R.layout.view_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ViewTabBinding>inflateInternal(inflater, R.layout.view_tab, null, false, component);
  }

  public static ViewTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of view_tab.
    return (ViewTabBinding)bind(component, view, R.layout.view_tab);
  }
}
