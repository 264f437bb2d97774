/*
 * Declares the typed binding for the browser page layout. The inflate and bind factories resolve
 * the layout resource through ViewDataBinding and return the generated implementation, which fills
 * the final webView field through the protected constructor. The style manager sits in a bindable
 * field: the abstract setter writes it, getStyleManager reads it, and the subclass decides whether
 * setting it starts a rebind.
 */
package jp.minodex.java.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.fragment_browser_page: the root FrameLayout and the web view.
 */
public abstract class FragmentBrowserPageBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it names the same WebView for the whole life of the
   * binding.
   */
  @NonNull
  public final WebView webView;

  /**
   * Protected so the implementation's setter can write it; it stays null until a manager is set.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentBrowserPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentBrowserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrowserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the page layout and adds the result to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentBrowserPageBinding>inflateInternal(inflater, R.layout.fragment_browser_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBrowserPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrowserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentBrowserPageBinding>inflateInternal(inflater, R.layout.fragment_browser_page, null, false, component);
  }

  @NonNull
  public static FragmentBrowserPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrowserPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from this same layout.
    return (FragmentBrowserPageBinding)bind(component, view, R.layout.fragment_browser_page);
  }
}
