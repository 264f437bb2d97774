/*
 * Gives typed access to the navigation bar layout for the edit screen: cancel and save buttons, a
 * title TextView, the outer bar and its content container. A StyleManager variable supplies font
 * sizes for the buttons and title. The subclass pulls each view out of a bindings array and passes
 * them to the constructor in declaration order. Every inflate and bind overload narrows to one
 * taking a component, which hands this layout's id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. mStyleManager is written by the subclass's setter, which also requests a
 * rebind, and read by getStyleManager.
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

public abstract class FragmentPersonFinderEditNavigationBarBinding extends ViewDataBinding {
  /**
   * Text size follows the StyleManager's getFontSize10 after each binding pass.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * Root LinearLayout of the layout, at binding index 0 in the subclass.
   */
  @NonNull
  public final LinearLayout navigationBar;

  /**
   * Located by its view id, not a binding tag; no expression sets anything on it.
   */
  @NonNull
  public final LinearLayout navigationBarContent;

  /**
   * Sized the same way as cancelButton, from getFontSize10.
   */
  @NonNull
  public final Button saveButton;

  /**
   * Sized from getFontSize11, so it can differ from the buttons.
   */
  @NonNull
  public final TextView title;

  @Bindable
  protected StyleManager mStyleManager;

  protected FragmentPersonFinderEditNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, LinearLayout navigationBar,
      LinearLayout navigationBarContent, Button saveButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.navigationBar = navigationBar;
    this.navigationBarContent = navigationBarContent;
    this.saveButton = saveButton;
    this.title = title;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setStyleManager(@Nullable StyleManager styleManager);

  @Nullable
  public StyleManager getStyleManager() {
    return mStyleManager;
  }

  /**
   * Resolves to the component-taking overload with the default component.
   */
  @NonNull
  public static FragmentPersonFinderEditNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderEditNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonFinderEditNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_person_finder_edit_navigation_bar, root, attachToRoot, component);
  }

  /**
   * Inflates detached (no parent, attachToRoot false), so the caller must add the root.
   */
  @NonNull
  public static FragmentPersonFinderEditNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonFinderEditNavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonFinderEditNavigationBarBinding>inflateInternal(inflater, R.layout.fragment_person_finder_edit_navigation_bar, null, false, component);
  }

  /**
   * Binds an already inflated navigation bar view with the default component.
   */
  public static FragmentPersonFinderEditNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonFinderEditNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPersonFinderEditNavigationBarBinding)bind(component, view, R.layout.fragment_person_finder_edit_navigation_bar);
  }
}
