/*
 * Declares the navigation bar's views as public final fields, along with the style manager
 * variable that sizes their text. The static inflate and bind methods hand
 * R.layout.fragment_browser_navigation_bar to the data binding library, which builds the concrete
 * subclass. That subclass resolves each view and passes it into the protected constructor. Text
 * sizes reach the views only after the subclass's setStyleManager marks the binding dirty and a
 * rebind runs.
 */
package jp.minodex.java.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.fragment_browser_navigation_bar: the browser bar: close, back and forward
 * buttons, the page title and the load progress.
 */
public abstract class FragmentBrowserNavigationBarBinding extends ViewDataBinding {
  /**
   * Every view field is set once in the constructor and never reassigned, so references held by
   * callers stay valid for the binding's life.
   */
  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button goBackButton;

  @NonNull
  public final Button goForwardButton;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * Read by the subclass when it rebinds; while this is null, every text size is applied as 0.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Parameters follow field-name order rather than view position, so the subclass reorders its
   * slot array to match.
   */
  protected FragmentBrowserNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton, Button goBackButton, Button goForwardButton,
      LinearLayout navigationBar, LinearLayout navigationBarContent, ProgressBar progress,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.goBackButton = goBackButton;
    this.goForwardButton = goForwardButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.progress = progress;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentBrowserNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrowserNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component; the non-deprecated ones forward here
    // with the library's default component.
    return ViewDataBinding.<FragmentBrowserNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_browser_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBrowserNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrowserNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the bar is created detached and the caller must
    // add it to a container.
    return ViewDataBinding.<FragmentBrowserNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_browser_navigation_bar, null, false, component);
  }

  @NonNull
  public static FragmentBrowserNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrowserNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (FragmentBrowserNavigationBarBinding)bind(component, view, R.layout.fragment_browser_navigation_bar);
  }
}
