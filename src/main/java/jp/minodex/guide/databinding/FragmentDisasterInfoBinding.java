/*
 * Binds the disaster-info fragment layout to a StyleManager variable and exposes the layout's root
 * FrameLayout as rootLayout. The subclass constructor fills rootLayout from the mapped views and
 * implements the setter. The getter here reads the protected field that setter writes. The static
 * inflate and bind overloads supply the default binding component when it is omitted, and all of
 * them resolve to the same layout resource.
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

public abstract class FragmentDisasterInfoBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from slot 0 of the mapped views, which is the root of the inflated
   * layout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Written by the subclass setter and returned unchanged by getStyleManager.
   */
  @Bindable
  protected jp.minodex.java.ui.model.StyleManager mStyleManager;

  protected FragmentDisasterInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentDisasterInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the overload that inflates the layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDisasterInfoBinding>inflateInternal(inflater, R.layout.fragment_disaster_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisasterInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout parameters from a container are not applied and the
    // view is not attached.
    return ViewDataBinding.<FragmentDisasterInfoBinding>inflateInternal(inflater, R.layout.fragment_disaster_info, null, false, component);
  }

  public static FragmentDisasterInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDisasterInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (FragmentDisasterInfoBinding)bind(component, view, R.layout.fragment_disaster_info);
  }
}
