/*
 * Declares the binding type for the AR map layout. It exposes two frames, camera and compress, and
 * a bindable StyleManager whose setter the subclass implements. Every static inflate and bind
 * overload ends in ViewDataBinding with the fragment_map_ar layout id, using DataBindingUtil's
 * default component when none is given.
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

public abstract class FragmentMapArBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout camera;

  @NonNull
  public final FrameLayout compress;

  /**
   * Null until the subclass's setter stores a manager; getStyleManager returns it as stored.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * _localFieldCount is passed to the base class; the subclass in this package passes 0.
   */
  protected FragmentMapArBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout camera, FrameLayout compress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.compress = compress;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentMapArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fragment_map_ar id selects the layout that is inflated.
    return ViewDataBinding.<FragmentMapArBinding>inflateInternal(inflater, R.layout.fragment_map_ar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapArBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentMapArBinding>inflateInternal(inflater, R.layout.fragment_map_ar, null, false, component);
  }

  @NonNull
  public static FragmentMapArBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapArBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type.
    return (FragmentMapArBinding)bind(component, view, R.layout.fragment_map_ar);
  }
}
