/*
 * Binds the disaster-info category layout to a StyleManager variable and exposes its TabLayout and
 * its UnswipeableViewPager. The subclass constructor passes the two views it finds by id into the
 * final fields, so they are ready as soon as inflate or bind returns. The static overloads add the
 * default binding component when none is given and resolve to the category layout resource. The
 * setter is left abstract for the subclass.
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

import com.google.android.material.tabs.TabLayout;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.UnswipeableViewPager;

public abstract class FragmentDisasterInfoCategoryBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the mapped views; no binding expression writes to it.
   */
  @NonNull
  public final TabLayout disasterInfoCategoryTabLayout;

  /**
   * Taken from slot 2; like the tab layout, it is found by view id.
   */
  @NonNull
  public final UnswipeableViewPager pager;

  /**
   * Stored by the subclass setter and returned by getStyleManager.
   */
  @Bindable
  protected jp.minodex.java.ui.model.StyleManager mStyleManager;

  protected FragmentDisasterInfoCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout disasterInfoCategoryTabLayout,
      UnswipeableViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disasterInfoCategoryTabLayout = disasterInfoCategoryTabLayout;
    this.pager = pager;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentDisasterInfoCategoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component, then inflates through the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoCategoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDisasterInfoCategoryBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisasterInfoCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoCategoryBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement of the root to the
    // caller.
    return ViewDataBinding.<FragmentDisasterInfoCategoryBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_category, null, false, component);
  }

  public static FragmentDisasterInfoCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDisasterInfoCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view of the category layout and casts it to this type.
    return (FragmentDisasterInfoCategoryBinding)bind(component, view, R.layout.fragment_disaster_info_category);
  }
}
