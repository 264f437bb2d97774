/*
 * Declares the map touch detector handle and the style-manager variable for the route map layout,
 * together with the static factories that inflate that layout or bind an inflated view to this
 * type. The overloads without a component add the default one and forward to the deprecated
 * overloads, which call ViewDataBinding with the layout id.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.guide.view.MapTouchDetector;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.fragment_route_map: the map host: a touch detector around the map fragment.
 */
public abstract class FragmentRouteMapBinding extends ViewDataBinding {
  /**
   * Set once by the protected constructor; the subclass finds this view by its id rather than by a
   * binding tag.
   */
  @NonNull
  public final MapTouchDetector mapTouchDetector;

  /**
   * Stored by setStyleManager and returned by getStyleManager; it is null until set.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentRouteMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapTouchDetector mapTouchDetector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapTouchDetector = mapTouchDetector;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentRouteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the new root view is added to it.
    return ViewDataBinding.<FragmentRouteMapBinding>inflateInternal(inflater, R.layout.fragment_route_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRouteMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent.
    return ViewDataBinding.<FragmentRouteMapBinding>inflateInternal(inflater, R.layout.fragment_route_map, null, false, component);
  }

  @NonNull
  public static FragmentRouteMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_route_map.
    return (FragmentRouteMapBinding)bind(component, view, R.layout.fragment_route_map);
  }
}
