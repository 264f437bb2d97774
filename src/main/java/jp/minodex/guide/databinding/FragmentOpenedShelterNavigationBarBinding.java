/*
 * Declares the binding for the fragment_opened_shelter_navigation_bar layout: public references to
 * a back button, a title and two LinearLayouts, plus a bindable StyleManager. Static inflate and
 * bind methods create an instance, either by inflating the layout or by binding a view that
 * already exists. The concrete subclass implements setStyleManager and decides what a new manager
 * changes in these views.
 */
package jp.minodex.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.minodex.guide.R;
import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentOpenedShelterNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setStyleManager and read by getStyleManager without locking.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * The four view references are assigned once from the mapped views and stay final.
   */
  protected FragmentOpenedShelterNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backButton, LinearLayout navigationBar,
      LinearLayout navigationBarContent, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.title = title;
  }

  /**
   * Implemented by the subclass, which decides whether a new manager marks the bindings dirty.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentOpenedShelterNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenedShelterNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_opened_shelter_navigation_bar into root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentOpenedShelterNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_opened_shelter_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenedShelterNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenedShelterNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root view gets no layout params from a parent.
    return ViewDataBinding.<FragmentOpenedShelterNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_opened_shelter_navigation_bar, null, false, component);
  }

  public static FragmentOpenedShelterNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenedShelterNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that already exists; the cast holds only if that view came from
    // fragment_opened_shelter_navigation_bar.
    return (FragmentOpenedShelterNavigationBarBinding) bind(component, view, R.layout.fragment_opened_shelter_navigation_bar);
  }
}
