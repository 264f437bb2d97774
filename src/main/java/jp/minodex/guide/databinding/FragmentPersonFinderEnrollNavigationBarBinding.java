/*
 * Abstract data-binding holder for the fragment_person_finder_enroll_navigation_bar layout. It
 * exposes that layout's two buttons, title and two linear layouts as final fields, and it keeps
 * the style manager that the generated subclass reads to size their text. Every static inflate and
 * bind method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout
 * resource. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The style manager is set after creation, and the subclass applies it when its pending bindings
 * run.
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

public abstract class FragmentPersonFinderEnrollNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout navigationBarContent;

  @NonNull
  public final TextView title;

  /**
   * Read back by getStyleManager and written by the subclass setter before it flags a rebind; it
   * may be null, in which case the subclass binds text sizes of 0.
   */
  @Bindable
  protected StyleManager mStyleManager;

  /**
   * Receives views the subclass has already pulled out of the inflated layout and only stores
   * them; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentPersonFinderEnrollNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, Button editButton, LinearLayout navigationBar,
      LinearLayout navigationBarContent, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.editButton = editButton;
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
  public static FragmentPersonFinderEnrollNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; attachToRoot decides
    // whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderEnrollNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonFinderEnrollNavigationBarBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.fragment_person_finder_enroll_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonFinderEnrollNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderEnrollNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new view is returned unattached and
    // no container layout params are applied.
    return ViewDataBinding.<FragmentPersonFinderEnrollNavigationBarBinding>inflateInternal(inflater, jp.minodex.guide.R.layout.fragment_person_finder_enroll_navigation_bar, null, false, component);
  }

  public static FragmentPersonFinderEnrollNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonFinderEnrollNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast depends on the binding created for
    // this layout resource being of this type.
    return (FragmentPersonFinderEnrollNavigationBarBinding)bind(component, view, jp.minodex.guide.R.layout.fragment_person_finder_enroll_navigation_bar);
  }
}
