/*
 * Abstract data-binding holder for the fragment_person_finder_list_navigation_bar layout. It
 * exposes the back and close buttons, the title and two linear layouts as final fields, together
 * with the style manager that the subclass reads to size their text. Every static inflate and bind
 * method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout
 * resource. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The style manager is set after creation and applied on the next binding pass.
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

import jp.minodex.java.ui.model.StyleManager;

public abstract class FragmentPersonFinderListNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass setter before it flags a rebind; when it is null, the subclass binds
   * text sizes of 0.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Only stores views that the subclass has already mapped from the inflated layout;
   * _localFieldCount passes to ViewDataBinding unchanged.
   */
  protected FragmentPersonFinderListNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backButton, Button closeButton, LinearLayout navigationBar,
      LinearLayout navigationBarContent, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.title = title;
  }

  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  @NonNull
  public static FragmentPersonFinderListNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderListNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonFinderListNavigationBarBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.fragment_person_finder_list_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonFinderListNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderListNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view is returned detached and without container layout
    // params.
    return ViewDataBinding.<FragmentPersonFinderListNavigationBarBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.fragment_person_finder_list_navigation_bar, null, false, component);
  }

  public static FragmentPersonFinderListNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonFinderListNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast depends on the binding for this
    // layout resource being of this type.
    return (FragmentPersonFinderListNavigationBarBinding)bind(component, view, jp.minodex.guide.R.layout.fragment_person_finder_list_navigation_bar);
  }
}
