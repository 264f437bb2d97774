/*
 * Typed access to the advice web view layout's WebView and to a style manager variable. The
 * inflate methods build R.layout.fragment_chat_g_p_t_advice_web_view and bind wraps a view made
 * from it, returning the library's concrete subclass. The root FrameLayout has no field here; the
 * subclass keeps it privately. The getter reads back what that subclass's setter stored.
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

/**
 * Binding for R.layout.fragment_chat_g_p_t_advice_web_view: the root FrameLayout and the web view.
 */
public abstract class FragmentChatGPTAdviceWebViewBinding extends ViewDataBinding {
  /**
   * Passed in by the subclass from slot 1, which it finds by the web_view id.
   */
  @NonNull
  public final WebView webView;

  /**
   * No view in this layout reads it; it is held so getStyleManager can return it.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentChatGPTAdviceWebViewBinding(Object _bindingComponent, View _root,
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
  public static FragmentChatGPTAdviceWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component to the deprecated overload, which inflates the layout into or
    // against root depending on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatGPTAdviceWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatGPTAdviceWebViewBinding>inflateInternal(inflater, R.layout.fragment_chat_g_p_t_advice_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatGPTAdviceWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the returned root has no layout params from a
    // container yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatGPTAdviceWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatGPTAdviceWebViewBinding>inflateInternal(inflater, R.layout.fragment_chat_g_p_t_advice_web_view, null, false, component);
  }

  @NonNull
  public static FragmentChatGPTAdviceWebViewBinding bind(@NonNull View view) {
    // The view is expected to be this layout's root, because the bound result is cast to
    // FragmentChatGPTAdviceWebViewBinding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatGPTAdviceWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChatGPTAdviceWebViewBinding)bind(component, view, R.layout.fragment_chat_g_p_t_advice_web_view);
  }
}
