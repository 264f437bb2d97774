/*
 * Abstract binding for the fragment_fake_location_map layout. It exposes no view fields, only a
 * StyleManager variable with an abstract setter and a getter. The static inflate methods inflate
 * the layout and return its binding, and bind wraps a view that was already inflated from it. The
 * overloads without a component fill in DataBindingUtil's default component.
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
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentFakeLocationMapBinding extends ViewDataBinding {
  /**
   * Null until a subclass setter stores a value.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentFakeLocationMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentFakeLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view. When it is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFakeLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFakeLocationMapBinding>inflateInternal(inflater, R.layout.fragment_fake_location_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFakeLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFakeLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root gets no parent layout parameters until
    // it is added somewhere.
    return ViewDataBinding.<FragmentFakeLocationMapBinding>inflateInternal(inflater, R.layout.fragment_fake_location_map, null, false, component);
  }

  public static FragmentFakeLocationMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFakeLocationMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class that the library builds for this view.
    return (FragmentFakeLocationMapBinding)bind(component, view, R.layout.fragment_fake_location_map);
  }
}
