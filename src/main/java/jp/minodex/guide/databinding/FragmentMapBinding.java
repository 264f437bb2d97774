/*
 * Links the fragment_map layout to a binding object that exposes its root FrameLayout and holds
 * one bindable StyleManager. Callers get an instance from one of the static inflate or bind
 * methods. Each of these resolves R.layout.fragment_map through ViewDataBinding and casts the
 * result to this type. The concrete subclass supplies setStyleManager.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Read back by getStyleManager; subclasses write it through setStyleManager.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Receives the root FrameLayout already located by the subclass, so the public final field is
   * set once at construction.
   */
  protected FragmentMapBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Fills in the default binding component, making this the usual entry point when a parent
    // group is involved.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return (FragmentMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached: root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return (FragmentMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding bind(@NonNull final View view, @Nullable final Object component) {
    // Wraps a view already inflated from fragment_map, passing that layout id along with it
    // instead of inflating a new tree.
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
