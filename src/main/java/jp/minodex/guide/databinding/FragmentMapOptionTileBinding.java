/*
 * Declares the tile option layout's view fields and its static factories, with binding logic left
 * to a concrete subclass's setStyleManager and binding pass. The inflate overloads without a
 * component argument use DataBindingUtil's default component. Each inflate and bind path ends in
 * the library's inflateInternal or bind with R.layout.fragment_map_option_tile, so the result is
 * the binding the library builds for that layout.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.fragment_map_option_tile: the map option panel: a dimmed background, a close
 * button and the layout that takes the list.
 */
public abstract class FragmentMapOptionTileBinding extends ViewDataBinding {
  /**
   * The views are set once by the constructor and are final afterward.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout listLayout;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The subclass hands over views already cast from its slot array, and passes the count of
   * observable fields it watches.
   */
  protected FragmentMapOptionTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout background, Button closeButton, LinearLayout listLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.closeButton = closeButton;
    this.listLayout = listLayout;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    // Null until setStyleManager has stored a manager.
    return mStyleManager;
  }

  @NonNull
  public static FragmentMapOptionTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapOptionTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapOptionTileBinding>inflateInternal(inflater, R.layout.fragment_map_option_tile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapOptionTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view, so the root's XML layout params are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapOptionTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMapOptionTileBinding>inflateInternal(inflater, R.layout.fragment_map_option_tile, null, false, component);
  }

  @NonNull
  public static FragmentMapOptionTileBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_map_option_tile, which the cast in the
    // two-argument form relies on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapOptionTileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMapOptionTileBinding)bind(component, view, R.layout.fragment_map_option_tile);
  }
}
