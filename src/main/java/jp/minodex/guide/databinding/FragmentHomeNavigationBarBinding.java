/*
 * Declares the home navigation bar's binding: final references to the bar, its content layout and
 * the title TextView, and a bindable StyleManager whose setter is left abstract for a subclass.
 * The static inflate and bind methods produce an instance for
 * R.layout.fragment_home_navigation_bar, and the shorter overloads use the default
 * DataBindingComponent.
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

public abstract class FragmentHomeNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final TextView title;

  /**
   * Protected so the subclass can store it when its setter runs. getStyleManager returns it
   * unchanged, and it is null until a manager is set.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Takes views already resolved by the subclass; they stay fixed because the fields are final.
   */
  protected FragmentHomeNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout navigationBar, LinearLayout navigationBarContent,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller attaches the
   * returned view.
   */
  @NonNull
  public static FragmentHomeNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_home_navigation_bar, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, using the default component.
   */
  @NonNull
  public static FragmentHomeNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_home_navigation_bar, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_home_navigation_bar and casts the result to this
   * type.
   */
  public static FragmentHomeNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHomeNavigationBarBinding)bind(component, view, R.layout.fragment_home_navigation_bar);
  }
}
