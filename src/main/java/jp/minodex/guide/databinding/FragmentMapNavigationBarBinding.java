/*
 * Links the fragment_map_navigation_bar layout to a binding object with two buttons, a title, the
 * bar itself and its content container, plus one bindable StyleManager. The subclass locates the
 * views and passes them to the constructor, which stores them in final public fields for fragment
 * code. The static inflate and bind methods resolve R.layout.fragment_map_navigation_bar through
 * ViewDataBinding and cast the result. The subclass supplies setStyleManager and uses the value to
 * size the text.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentMapNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final Button anotherSearchButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final TextView title;

  /**
   * Read back by getStyleManager; the subclass setter writes it and also queues a rebind.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The views arrive already located. The subclass picks them by slot, for example navigationBar
   * from slot 0 as the root and navigationBarContent from slot 4 by its id, so the parameter order
   * must stay in step with those casts.
   */
  protected FragmentMapNavigationBarBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final Button anotherSearchButton, final Button closeButton,
      final LinearLayout navigationBar, final LinearLayout navigationBarContent,
      final TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anotherSearchButton = anotherSearchButton;
    this.closeButton = closeButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentMapNavigationBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Usual entry point with a parent group; it fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapNavigationBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // When attachToRoot is true, the inflated bar is added to root, following LayoutInflater
    // rules.
    return (FragmentMapNavigationBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapNavigationBarBinding inflate(@NonNull final LayoutInflater inflater) {
    // Detached inflation: root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapNavigationBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return (FragmentMapNavigationBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map_navigation_bar, null, false, component);
  }

  @NonNull
  public static FragmentMapNavigationBarBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapNavigationBarBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Wraps a view already inflated from fragment_map_navigation_bar instead of inflating a new
    // one.
    return (FragmentMapNavigationBarBinding)bind(component, view, R.layout.fragment_map_navigation_bar);
  }
}
