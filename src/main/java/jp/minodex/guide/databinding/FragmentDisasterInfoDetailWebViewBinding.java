/*
 * Gives typed access to the single WebView of the fragment_disaster_info_detail_web_view layout
 * and to a StyleManager held with it. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout resource. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(). setStyleManager is abstract, so
 * the subclass decides whether storing a StyleManager affects any view.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentDisasterInfoDetailWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * Read by getStyleManager and written by the subclass's setStyleManager.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The subclass resolves webView from its bindings array before calling this, and it passes 0
   * observable fields.
   */
  protected FragmentDisasterInfoDetailWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentDisasterInfoDetailWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoDetailWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root as well as returned.
    return ViewDataBinding.<FragmentDisasterInfoDetailWebViewBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_detail_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisasterInfoDetailWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoDetailWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated view detached, so the caller must add
    // binding.getRoot() to a parent.
    return ViewDataBinding.<FragmentDisasterInfoDetailWebViewBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_detail_web_view, null, false, component);
  }

  @NonNull
  public static FragmentDisasterInfoDetailWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoDetailWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this same layout resource.
    return (FragmentDisasterInfoDetailWebViewBinding)bind(component, view, R.layout.fragment_disaster_info_detail_web_view);
  }
}
