/*
 * Binding type for the fragment_geography_list layout, holding one style manager reference and
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * overload without a component argument passes DataBindingUtil's default component to its
 * deprecated twin, which calls ViewDataBinding with the layout id. The setter is abstract, so the
 * concrete subclass decides whether assigning a style manager triggers a rebind.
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

@SuppressWarnings("deprecation")
public abstract class FragmentGeographyListBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and returned by the getter; stays null until a manager is set.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentGeographyListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentGeographyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeographyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGeographyListBinding>inflateInternal(inflater, R.layout.fragment_geography_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGeographyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeographyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGeographyListBinding>inflateInternal(inflater, R.layout.fragment_geography_list, null, false, component);
  }

  public static FragmentGeographyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGeographyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the cast holds only if view
    // came from fragment_geography_list.
    return (FragmentGeographyListBinding)bind(component, view, R.layout.fragment_geography_list);
  }
}
