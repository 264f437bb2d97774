/*
 * Declares typed references to the AR layout's views plus the bindable style manager, and offers
 * static factories that inflate fragment_a_r or bind an existing view to it. Each overload without
 * a component argument forwards to its twin with DataBindingUtil.getDefaultComponent(), and that
 * twin calls into ViewDataBinding. FragmentARBindingImpl supplies the views to the constructor and
 * implements setStyleManager.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

/**
 * Binding for R.layout.fragment_a_r: the AR view: the camera, the shelter and direction overlays
 * and the information texts.
 */
public abstract class FragmentARBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout camera;

  @NonNull
  public final FrameLayout directionLayout;

  @NonNull
  public final TextView informationDescription;

  @NonNull
  public final TextView informationTitle;

  @NonNull
  public final FrameLayout openedShelterLayout;

  @NonNull
  public final FrameLayout optionableShelterLayout;

  /**
   * Holds the last value given to setStyleManager; it is null until then, and getStyleManager
   * returns it as is.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The subclass passes views it has already located in the inflated layout; the fields are final
   * and stay fixed for the binding's lifetime.
   */
  protected FragmentARBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout camera, FrameLayout directionLayout, TextView informationDescription,
      TextView informationTitle, FrameLayout openedShelterLayout,
      FrameLayout optionableShelterLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.directionLayout = directionLayout;
    this.informationDescription = informationDescription;
    this.informationTitle = informationTitle;
    this.openedShelterLayout = openedShelterLayout;
    this.optionableShelterLayout = optionableShelterLayout;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentARBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentARBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentARBinding>inflateInternal(inflater, R.layout.fragment_a_r, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentARBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentARBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the caller to add the returned view.
    return ViewDataBinding.<FragmentARBinding>inflateInternal(inflater, R.layout.fragment_a_r, null, false, component);
  }

  @NonNull
  public static FragmentARBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentARBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_a_r rather than inflating a new one.
    return (FragmentARBinding)bind(component, view, R.layout.fragment_a_r);
  }
}
