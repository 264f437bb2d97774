/*
 * Abstract binding for the fragment_fake_location_search_bar layout. It exposes the outer
 * navigation bar layout, its inner content layout and an appcompat SearchView, along with a
 * StyleManager variable whose setter a subclass supplies. The static inflate methods inflate the
 * layout and return its binding, and bind wraps a view that was already inflated from it.
 * Overloads without a component fill in DataBindingUtil's default component.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentFakeLocationSearchBarBinding extends ViewDataBinding {
  /**
   * The root of the layout, taken from binding slot 0.
   */
  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  /**
   * Found by its view id and assigned from slot 2.
   */
  @NonNull
  public final SearchView search;

  /**
   * Null until a subclass setter stores a value.
   */
  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentFakeLocationSearchBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout navigationBar, LinearLayout navigationBarContent,
      SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.search = search;
  }

  /**
   * In the subclass, this only stores the value and triggers no rebind.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentFakeLocationSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFakeLocationSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFakeLocationSearchBarBinding>inflateInternal(inflater, R.layout.fragment_fake_location_search_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFakeLocationSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFakeLocationSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentFakeLocationSearchBarBinding>inflateInternal(inflater, R.layout.fragment_fake_location_search_bar, null, false, component);
  }

  public static FragmentFakeLocationSearchBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFakeLocationSearchBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class built for the view.
    return (FragmentFakeLocationSearchBarBinding)bind(component, view, R.layout.fragment_fake_location_search_bar);
  }
}
