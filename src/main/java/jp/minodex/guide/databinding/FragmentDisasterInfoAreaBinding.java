/*
 * Gives typed access to the fragment_disaster_info_area layout, made up of a TabLayout and a
 * ViewPager, together with a bindable StyleManager. The inflate overloads without a component fill
 * in DataBindingUtil's default component and forward to deprecated overloads that inflate through
 * ViewDataBinding. The bind overloads wrap an existing view instead. The protected constructor
 * receives both views from a subclass and keeps them in final public fields, and the subclass
 * implements setStyleManager.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentDisasterInfoAreaBinding extends ViewDataBinding {
  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent and attach flag; with attachToRoot true the root is added to
    // the parent at once.
    return ViewDataBinding.<FragmentDisasterInfoAreaBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisasterInfoAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDisasterInfoAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument overload inflates with no parent and without attaching, so the caller
    // places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDisasterInfoAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDisasterInfoAreaBinding>inflateInternal(inflater, R.layout.fragment_disaster_info_area, null, false, component);
  }

  public static FragmentDisasterInfoAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDisasterInfoAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only for a view inflated from fragment_disaster_info_area, since that layout id is
    // fixed here.
    return bind(component, view, R.layout.fragment_disaster_info_area);
  }

  @NonNull
  public final TabLayout disasterInfoAreaTabLayout;

  @NonNull
  public final ViewPager pager;

  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Takes the tab layout first and then the pager; the two have different types, so a swapped call
   * would not compile.
   */
  protected FragmentDisasterInfoAreaBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull TabLayout disasterInfoAreaTabLayout,
      @NonNull ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disasterInfoAreaTabLayout = disasterInfoAreaTabLayout;
    this.pager = pager;
  }

  /**
   * Abstract so that the concrete binding decides whether a new manager marks the binding dirty
   * and schedules a rebind.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }
}
